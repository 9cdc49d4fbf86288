/*
 * Shows the user's collected articles: each MyCollect row gets a rounded image, a title, a
 * subtitle, a date and, for some items, a read count. newView inflates frg_main_carticle_item and
 * stores the child views in a ViewHolder tag. bindView writes them for the current item and loads
 * the image.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.MyCollect;
import com.velreNex.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 说    明：我的收藏列表数据适配器
 */
public class MyCollectAdapter extends BaseListAdapter<MyCollect,MyCollectAdapter.ViewHolder> {

    /**
     * RoundedBitmapDisplayer(5) rounds the image corners with a 5-pixel radius, and circle_default
     * covers empty and failed URLs.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.circle_default)
            .showImageOnFail(R.drawable.circle_default).considerExifParams(true)
            .displayer(new RoundedBitmapDisplayer(5)).build();


    public MyCollectAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(int index, View view, ViewGroup viewGroup) {
        ViewHolder holder=new ViewHolder();
        View itemRoot= inflater.inflate(R.layout.frg_main_carticle_item,null);
        //图片
        holder.picImage =(ImageView) itemRoot.findViewById(R.id.pic_iv);
        //标题文本
        holder.titleText = (TextView) itemRoot.findViewById(R.id.title_tv);
        //内容文本
        holder.contentText = (TextView) itemRoot.findViewById(R.id.content_tv);
        //数据发布时间文本
        holder.dateText = (TextView) itemRoot.findViewById(R.id.datetime_tv);
        //阅读数文本
        holder.readCountText = (TextView) itemRoot.findViewById(R.id.readcount_tv);
        itemRoot.setTag(holder);
        return itemRoot;
    }

    @Override
    protected void bindView(int index, MyCollect item, ViewHolder holder) {
        holder.titleText.setText(item.getTitle());
        holder.contentText.setText(item.getSubTitle());
        holder.dateText.setText(item.getDateTime());
        // Only items with iscms 0 show a read count; for example, readCount 12 becomes "12阅读". Any
        // other value hides the view, and setting visibility in both branches keeps recycled rows
        // consistent.
        if (item.getIscms() == 0) {
            //设置阅读数
            holder.readCountText.setText(item.getReadCount() + "阅读");
            holder.readCountText.setVisibility(View.VISIBLE);
            } else {
            holder.readCountText.setVisibility(View.GONE);
            }
        String imageUrl = item.getImageUrl();
        // The image URL goes through getImageUrl before loading.
        ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(imageUrl), holder.picImage,
                imageOptions);    
    }

    
  class ViewHolder{
      //图片
      ImageView picImage;
      //标题文本
      TextView titleText ;
      //内容文本
      TextView contentText ;
      //数据发布时间文本
      TextView dateText;
      //阅读数文本
      TextView readCountText ;
      
  }

}
