// Stand-in for the in-house applibs library: auto-scrolling image banner. Each entry of the list
// is {image URL, link}; the page's ImageView carries the link as its tag and a tap hands that view
// to the click listener.
package com.applibs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.applibs.adapter.ViewPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CarouselView extends AutoScrollViewPager implements View.OnClickListener {
	/** Tap on a banner image. */
	public interface OnImageViewClickListener {
		void onImageViewClick(View view);
	}

	private OnImageViewClickListener listener;

	public CarouselView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInterval(3000);
	}

	public void setOnImageViewClickListener(OnImageViewClickListener listener) {
		this.listener = listener;
	}

	public void setImageUrls(List<String[]> urls) {
		ArrayList<ImageView> pages = new ArrayList<ImageView>();
		for (int i = 0; urls != null && i < urls.size(); i++) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setTag(urls.get(i)[1]);
			image.setOnClickListener(this);
			ImageLoader.getInstance().displayImage(urls.get(i)[0], image);
			pages.add(image);
		}
		setAdapter(new ViewPagerAdapter<ImageView>(pages));
		startAutoScroll();
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onImageViewClick(v);
		}
	}
}
