/*
 * Fills a FlowLayout with square thumbnails loaded through Universal Image Loader; tapping one
 * opens ImagePagerActivity on the whole list at that image.
 */
package com.velreNex.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.applibs.activity.ImagePagerActivity;
import com.applibs.widget.FlowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velreNex.R;

import java.util.List;

/**
 * 在FlowLayout中生成图片九宫格，点击图片打开大图浏览
 */
public class GenerateGridImageView {
	private Context context;
	/**
	 * Shared by every thumbnail: cached in memory and on disk, with one placeholder for loading,
	 * empty URL and failure.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.showImageOnLoading(R.drawable.circle_default)
			.showImageForEmptyUri(R.drawable.circle_default)
			.showImageOnFail(R.drawable.circle_default).build();

	public GenerateGridImageView(Context context) {
		this.context = context;
	}

	/**
	 * 清空layout后按顺序放入边长为size像素的正方形图片
	 */
	public void showImages(FlowLayout layout, List<String> urls, int size) {
		// Clearing first lets the same layout be filled again without stacking old images.
		layout.removeAllViews();
		for (int i = 0; i < urls.size(); i++) {
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// For example, size 200 makes each cell 200x200 pixels; CENTER_CROP fills the square
			// and cuts off the overflow.
			image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
			// Each listener keeps the full list and its own position, so the pager opens on the
			// tapped image.
			image.setOnClickListener(new ImageClickListener(urls, i));
			layout.addView(image);
			ImageLoader.getInstance().displayImage(urls.get(i), image, options);
		}
	}

	class ImageClickListener implements View.OnClickListener {
		final List<String> urls;
		final int index;

		ImageClickListener(List<String> urls, int index) {
			this.urls = urls;
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, ImagePagerActivity.class);
			// Extras read by ImagePagerActivity: every URL as an array, and the index to show
			// first.
			intent.putExtra("images", urls.toArray(new String[urls.size()]));
			intent.putExtra("image_index", index);
			context.startActivity(intent);
		}
	}
}
