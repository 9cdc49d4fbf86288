// Stand-in for the in-house applibs library: full-screen pager over the image URLs in extra
// "images", opened at extra "image_index"; tapping a picture closes it.
package com.applibs.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.applibs.adapter.ViewPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ImagePagerActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] images = getIntent().getStringArrayExtra("images");
		ArrayList<ImageView> pages = new ArrayList<ImageView>();
		for (int i = 0; images != null && i < images.length; i++) {
			ImageView image = new ImageView(this);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setOnClickListener(this);
			ImageLoader.getInstance().displayImage(images[i], image);
			pages.add(image);
		}
		ViewPager pager = new ViewPager(this);
		pager.setBackgroundColor(Color.BLACK);
		pager.setAdapter(new ViewPagerAdapter<ImageView>(pages));
		pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
		setContentView(pager);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
