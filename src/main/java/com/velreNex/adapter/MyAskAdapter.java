/*
 * Lists the user's own questions: each MyAskAnswer row shows the asker's avatar, the name as
 * title, the date, the reply count, the question text and a message icon. The icon's look reflects
 * replies and unread state. newView inflates frg_circle_askanswer_item_new and saves the child
 * views in a ViewHolder tag. bindView writes the text, loads the avatar, and then styles the row
 * in two passes: first by reply count, then by isRead.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.MyAskAnswer;
import com.velreNex.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 说    明：我的提问列表数据适配器
 */
public class MyAskAdapter extends BaseListAdapter<MyAskAnswer, MyAskAdapter.ViewHolder> {

    /** 图片加载设置类 */
    private DisplayImageOptions imageOptions =new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true).showImageForEmptyUri(R.drawable.user_photo_default)
            .showImageOnFail(R.drawable.user_photo_default).build();
    /** 用户id */
    private String userId = UserSession.getUserId();
    /** 项外部点击事件监听器 */
    private View.OnClickListener listener;

    public MyAskAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(int index, View view, ViewGroup parent) {
        //布局加载并完成viewHolder的初始化
        ViewHolder holder = new ViewHolder();
        View itemView = inflater.inflate(R.layout.frg_circle_askanswer_item_new, null);
        //我的头像
        holder.avatarImage = (ImageView) itemView.findViewById(R.id.iv_title);
        //标题
        holder.titleText = (TextView) itemView.findViewById(R.id.tv_title);
        //时间
        holder.dateText = (TextView) itemView.findViewById(R.id.tv_date);
        //回复数目
        holder.countText=(TextView)itemView.findViewById(R.id.tv_count);
        //内容文本(问题描述)
        holder.questionText = (TextView) itemView.findViewById(R.id.tv_question);
        //消息图标
        holder.messageIcon = (ImageView) itemView.findViewById(R.id.iv_message);
        itemView.setTag(holder);
        return itemView;
    }

    @Override
    protected void bindView(int index, MyAskAnswer item, ViewHolder holder) {
        item.getImageUrls();
        item.getDateTime();
        item.getUserPhoto();
        //添加数据
        holder.dateText.setText(item.getDateTime());
        // Appending an empty string turns the int into text; passing the int itself to setText
        // would be read as a string resource id.
        holder.countText.setText(item.getReplycounts()+"");
        System.out.println("item:"+item.getReplycounts());
        holder.titleText.setText(item.getUsername());
        holder.questionText.setText(item.getContent());
        System.out.println(item.isRead());
        // The avatar URL goes through AppUtils.getImageUrl, and empty or failed loads show
        // user_photo_default.
        ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(item.getUserPhoto()), holder.avatarImage,
                imageOptions);
        System.out.println("item.getUserPhoto():"+item.getUserPhoto());
        //判断是否有回复
        if (item.getReplycounts()>0) {
            //有回复
            holder.titleText.setTextColor(context.getResources().getColor(R.color.circle_title_havemsg));
            // Both reply branches set the title color, the icon and the count color together, so a
            // recycled row never keeps another item's styling. Only a reply count above 0 takes
            // the first branch.
            holder.messageIcon.setImageResource(R.drawable.havemessage);
            //回复数字体颜色
            holder.countText.setTextColor(context.getResources().getColor(R.color.circle_title_havemsg));
        } else {
            //无回复
            holder.titleText.setTextColor(context.getResources().getColor(R.color.circle_title_nomsg));
            holder.messageIcon.setImageResource(R.drawable.message);
            //回复数字体颜色
            holder.countText.setTextColor(context.getResources().getColor(R.color.circle_title_nomsg));
        }
        // This runs after the reply check and overrides it. An item with 3 replies and isRead true
        // ends red with have_new_message, while one with 0 replies and isRead false keeps the
        // nomsg colors and the plain message icon.
        if(item.isRead()){
            //有新信息,文字字体为红色
            holder.titleText.setTextColor(context.getResources().getColor(R.color.common_red));
            holder.messageIcon.setImageResource(R.drawable.have_new_message);
            //回复数字体颜色
            holder.countText.setTextColor(context.getResources().getColor(R.color.common_red));
        }

    }

    class ViewHolder{
        //头像
        ImageView avatarImage;
        //标题
        TextView titleText;
        //时间
        TextView dateText;
        //回复数目
        TextView countText;
        //文本内容
        TextView questionText;
        //消息图标
        ImageView messageIcon;
    }
}
