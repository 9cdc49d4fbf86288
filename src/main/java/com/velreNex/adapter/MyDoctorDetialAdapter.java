/*
 * Shows a doctor's advice entries: each Doctoradvice is either text (type 0) or a single image
 * (type 1), shown with a date and the doctor's avatar. newView inflates frg_mydoctordetil_item and
 * stores its views in a ViewHolder tag. bindView picks text or image grid by type and loads the
 * avatar from the url set through setUrl, so setUrl must run before rows are bound for the avatar
 * to appear. Image grids are laid out by one GenerateGridImageView, created in the constructor and
 * shared by every row.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.FlowLayout;
import com.velreNex.R;
import com.velreNex.dao.Doctoradvice;
import com.velreNex.util.GenerateGridImageView;
import com.velreNex.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 说    明：我的医生医嘱列表数据适配器
 */
public class MyDoctorDetialAdapter extends BaseListAdapter<Doctoradvice, MyDoctorDetialAdapter.ViewHolder> {
    
    /**
     * Avatar address shared by all rows; it stays null until setUrl is called.
     */
    private String url;
    /** 图片加载设置器 */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
    .cacheInMemory(true).cacheOnDisk(true)
    .showImageForEmptyUri(R.drawable.user_photo_default)
    .showImageOnFail(R.drawable.user_photo_default)
    .displayer(new RoundedBitmapDisplayer(5)).build();

    /** 产生网格图标代理 */
    private GenerateGridImageView gridImageView;

    /**
     * 功能：设置url
     * 
     * @param url url
     */
    public void setUrl(String url)
    {
        this.url=url;
    }
    
    
    /**
     * 功能：构造函数
     * 
     * @param context 上下文
     */
    public MyDoctorDetialAdapter(Context context) {
        super(context);
        gridImageView = new GenerateGridImageView(context);
    }

    /**
     * Row views found once in newView; contentLayout and itemRoot are stored but not read in
     * bindView.
     */
    class ViewHolder {
        /** 头像显示控件 */
        CircleImageView avatarImage;
        /** 图像列表显示控件 */
        FlowLayout picList;
        /** 文本内容布局显示控件 */
        RelativeLayout contentLayout;
        /** 医嘱文本显示控件 */
        TextView adviceText;
        /** 时间文本显示控件 */
        TextView dateText;
        //根布局
        View itemRoot;
    }

    @Override
    protected void bindView(int index, Doctoradvice item, ViewHolder holder) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Type 0 shows only the text and hides the grid; type 1 hides the text and shows the
        // content as one image.
        if (item.getType() == 0) {
            // 无图的文本
            holder.adviceText.setText(item.getContent());
            // 设置无网格
            holder.adviceText.setVisibility(View.VISIBLE);
            holder.picList.setVisibility(View.GONE);
            holder.dateText.setText(item.getDate());
        } else if (item.getType() == 1) {
            // 设置时间
            holder.dateText.setText(item.getDate());
            holder.adviceText.setVisibility(View.GONE);
            // Inside this branch, the local list shadows the url field. It holds item.getContent()
            // as its only image address, so its size is always 1 and the grid is always shown.
            List<String> url = new ArrayList<String>();
            url.add(item.getContent());
            // 有图
            if (url.size() > 0) {
                // 产生网格
                holder.picList.setVisibility(View.VISIBLE);
                // getDimension returns the size in pixels as a float, and the cast truncates it to
                // an int for the grid cell width.
                int gridImageWidth=(int)context.getResources().getDimension(R.dimen.seedoctor_imag_size);
                gridImageView.showImages(holder.picList, url, gridImageWidth);
            } else {
                // 没有图片
                holder.picList.setVisibility(View.GONE);
            }
        }
        // Outside the branch, url refers again to the avatar field, not to the image list.
        System.out.println("url:"+url);
        // Every row loads the same avatar from url, passed as is without getImageUrl, and falls
        // back to user_photo_default.
        ImageLoader.getInstance().displayImage(url, holder.avatarImage, imageOptions);
    }
    @Override
    protected View newView(int index, View view, ViewGroup parent) {
        //布局加载并完成viewHolder的初始化
        ViewHolder holder = new ViewHolder();    
        view= inflater.inflate(R.layout.frg_mydoctordetil_item, null);
        holder.avatarImage = (CircleImageView) view.findViewById(R.id.civ_faceimage);
        holder.picList = (FlowLayout) view.findViewById(R.id.pic_list_gv);
        holder.contentLayout = (RelativeLayout) view.findViewById(R.id.text);
        holder.adviceText = (TextView) view.findViewById(R.id.tv_yizhu);
        holder.dateText = (TextView) view.findViewById(R.id.tv_data);
        view.setTag(holder);
        holder.itemRoot = view;
        return view;
    }


    class ImageAdviceType {

    }

    class TextAdviceType {

    }
}
