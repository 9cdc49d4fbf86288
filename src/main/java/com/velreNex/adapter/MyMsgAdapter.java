/*
 * Renders each MyMessage as a row with its title, content, creation time and a marker image that
 * shows only when isNew() is true. newView inflates the row and caches its views in a
 * MsgViewHolder kept as the view's tag, and bindView fills them.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.MyMessage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class MyMsgAdapter extends BaseListAdapter<MyMessage, MyMsgAdapter.MsgViewHolder> {

    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
    .cacheInMemory(true).cacheOnDisk(true)
    .showImageForEmptyUri(R.drawable.empty_image)
    .showImageOnFail(R.drawable.fail_image)
    .displayer(new RoundedBitmapDisplayer(5))
    .build();

    public MyMsgAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        MsgViewHolder holder = new MsgViewHolder();
        View convertView1 = inflater.inflate(R.layout.frg_my_msg_item, null);
        holder.avatarView = (ImageView) convertView1.findViewById(R.id.pic_iv);
        holder.titleView = (TextView) convertView1.findViewById(R.id.title_tv);
        holder.contentView = (TextView) convertView1.findViewById(R.id.content_tv);
        holder.timeView = (TextView) convertView1.findViewById(R.id.datetime_tv);
        convertView1.setTag(holder);
        return convertView1;
    }

    @Override
    protected void bindView(int position, MyMessage item, MsgViewHolder holder) {
        // The three texts are set on every bind, so a recycled row never keeps a previous
        // message's values.
        holder.titleView.setText(item.getTitle());
        holder.contentView.setText(item.getContent());
        holder.timeView.setText(item.getCreateTime());
        // INVISIBLE keeps the marker's space, so the text stays aligned whether or not a message
        // is new.
        if(item.isNew())
            holder.avatarView.setVisibility(View.VISIBLE);
        else
            holder.avatarView.setVisibility(View.INVISIBLE);
    }

    class MsgViewHolder {
        ImageView avatarView;
        TextView titleView;
        TextView contentView;
        TextView timeView;
    }
    
}
