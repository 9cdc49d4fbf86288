/*
 * Shows each question with the asker's name, date, text and avatar, plus how many doctors answered
 * it. The answer count also picks the message icon, and the avatar is fetched asynchronously by
 * the shared ImageLoader with this adapter's options.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.AskAnswer;
import com.velreNex.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 说    明：问答列表数据适配器
 */
public class CircleAskAnswerAdapter extends BaseListAdapter<AskAnswer, CircleAskAnswerAdapter.ViewHolder> {

    /**
     * Built once per adapter and reused for every row: images are cached in memory and on disk,
     * EXIF orientation is honoured, and an empty URI or a failed load both show the default user
     * photo.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true).showImageForEmptyUri(R.drawable.user_photo_default)
            .showImageOnFail(R.drawable.user_photo_default).build();

    public CircleAskAnswerAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(int index, View view, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View itemView = inflater.inflate(R.layout.frg_circle_askanswer_item_new, null);
        holder.avatarImage = (ImageView) itemView.findViewById(R.id.iv_title);
        holder.titleText = (TextView) itemView.findViewById(R.id.tv_title);
        holder.dateText = (TextView) itemView.findViewById(R.id.tv_date);
        holder.countText = (TextView) itemView.findViewById(R.id.tv_count);
        holder.questionText = (TextView) itemView.findViewById(R.id.tv_question);
        holder.messageIcon = (ImageView) itemView.findViewById(R.id.iv_message);
        itemView.setTag(holder);
        return itemView;
    }

    @Override
    protected void bindView(int index, AskAnswer item, ViewHolder holder) {
        // 回复数为回答的医生数
        int replyCount = item.getAnswerDoctoryList() == null ? 0 : item.getAnswerDoctoryList().size();
        holder.titleText.setText(item.getUsername());
        holder.dateText.setText(item.getDateTime());
        // The count is made a string first, since setText with an int would treat it as a resource
        // id.
        holder.countText.setText(replyCount + "");
        holder.questionText.setText(item.getContent());
        // Any answer switches to the havemessage icon; e.g. a null or empty doctor list gives 0
        // and the plain message icon.
        holder.messageIcon.setImageResource(replyCount > 0 ? R.drawable.havemessage : R.drawable.message);
        ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(item.getUserPhoto()), holder.avatarImage,
                imageOptions);
    }

    class ViewHolder {
        ImageView avatarImage;
        TextView titleText;
        TextView dateText;
        TextView countText;
        TextView questionText;
        ImageView messageIcon;
    }
}
