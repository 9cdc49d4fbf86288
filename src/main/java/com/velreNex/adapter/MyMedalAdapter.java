/*
 * Renders one medal per list row: an image loaded with rounded corners, the medal's condition text
 * and its reach time, styled by whether the medal has been reached. newView inflates the row
 * layout and caches its child views in a MedalViewHolder stored as the view's tag. bindView then
 * fills that holder from one MyMedal.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.MyMedal;
import com.velreNex.util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class MyMedalAdapter extends BaseListAdapter<MyMedal, MyMedalAdapter.MedalViewHolder> {

    private String title;
    /**
     * One option set is shared by all rows. The default medal drawable shows while loading, on
     * failure and for empty URLs. resetViewBeforeLoading clears a recycled image view first, so an
     * earlier medal does not stay visible while the new one loads.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.default_medle)
            .showImageOnFail(R.drawable.default_medle)
            .showImageOnLoading(R.drawable.default_medle)
            .displayer(new RoundedBitmapDisplayer(5))// 圆角图片
            .resetViewBeforeLoading(true).cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY).build();

    public MyMedalAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        MedalViewHolder holder = new MedalViewHolder();
        View convertView1 = inflater.inflate(R.layout.my_medal_item, null);
        holder.medalImage = (ImageView) convertView1.findViewById(R.id.iv_medal);
        holder.conditionView = (TextView) convertView1.findViewById(R.id.tv_name);
        holder.reachTimeView = (TextView) convertView1.findViewById(R.id.tv_reache_time);
        holder.itemView = convertView1;
        convertView1.setTag(holder);
        return convertView1;
    }

    @Override
    protected void bindView(int position, MyMedal item, MedalViewHolder holder) {
        ImageLoader.getInstance().displayImage(item.getMedalimageurl(), holder.medalImage, displayOptions);
        holder.conditionView.setText(item.getReachcondition());
        // Every row gets the plain time first. Reached rows replace it below with the suffixed
        // text, and unreached rows keep it but hidden.
        holder.reachTimeView.setText(item.getReachtime());
        if (item.isreachisreach()) {
            holder.reachTimeView.setText(item.getReachtime() + "获得");
            holder.reachTimeView.setVisibility(View.VISIBLE);
            holder.conditionView.setTextColor(context.getResources().getColor(R.color.grey_b7900b));
        } else {
            // INVISIBLE rather than GONE keeps the time's space, so reached and unreached rows
            // share one layout.
            holder.reachTimeView.setVisibility(View.INVISIBLE);
            holder.conditionView.setTextColor(context.getResources().getColor(R.color.color_grey_999999));
        }
        // The image is made square at one third of the screen width, so a 1080-pixel-wide screen
        // gives 360 by 360. These params assume the image sits inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) (ScreenUtil.getScreenWidth(context) / 3f),
                (int) (ScreenUtil.getScreenWidth(context) / 3f));
        holder.medalImage.setLayoutParams(layoutParams);
    }

    class MedalViewHolder {
        ImageView medalImage;
        TextView conditionView;
        TextView reachTimeView;
        View itemView;
    }
    
}
