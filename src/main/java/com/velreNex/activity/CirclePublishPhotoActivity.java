/*
 * Shows full-size photos, taken from the "paths" extra, in a ViewPager that opens at the
 * "position" extra. The header shows the page as "current/total", and its clicks and page changes
 * go to separate listeners.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.velreNex.R;
import com.velreNex.widget.HeaderView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * @ClassName CirclePublishPhotoActivity
 * @Description 看大图
 */
public class CirclePublishPhotoActivity extends BaseActivity{
	
	HeaderView headerView;
	ArrayList<String> photoPaths;
	
	private int currentPosition;

	ViewPager photoPager;
	PagerAdapter photoAdapter;
	
	/**
	 * Caches in memory and on disk, shows the default user photo for an empty URI or a failed
	 * load, and applies EXIF orientation.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.showImageForEmptyUri(R.drawable.user_photo_default_man)
			.showImageOnFail(R.drawable.user_photo_default_man)
			.considerExifParams(true).build();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_circle_publish_photo;
	}

	@Override
	protected void initViews() {
		this.headerView = (HeaderView) rootView.findViewById(R.id.headerView);
		this.headerView.setRightButtonText("删除");
		
		photoAdapter = new PublishPhotoPagerAdapter(this);
		
		Intent intent = getIntent();
		photoPaths = intent.getStringArrayListExtra("paths");
		// The position arrives as a String. parseInt throws NumberFormatException if it is missing
		// or not numeric.
		String position = intent.getStringExtra("position");
		
		currentPosition = Integer.parseInt(position);
		
		photoPager = (ViewPager) rootView.findViewById(R.id.vp_circle_publish_photo);
		
	    // Writes 0 into the ViewPager class's static DEFAULT_OFFSCREEN_PAGES field, which is
	    // shared by every ViewPager in the process. Any exception is printed and ignored.
	    Class<?> clazz = photoPager.getClass();
	    try {
	        Field field = clazz.getDeclaredField("DEFAULT_OFFSCREEN_PAGES");
	        field.setAccessible(true);
	        field.setInt(null, 0);
	    	} catch (Exception e) {
	        e.printStackTrace();
	    }
	    
		photoPager.setAdapter(photoAdapter);
		photoPager.setCurrentItem(currentPosition);
		
		// Example: position 0 with 3 paths gives "1/3".
		headerView.setTitle((currentPosition + 1) + "/" + photoPaths.size());
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		headerView.setOnHeaderClickListener(new PublishPhotoHeaderListener(this));
		photoPager.setOnPageChangeListener(new PublishPhotoPageChangeListener(this));
	}
	
}
