package com.velreNex.activity;

import android.support.v4.view.ViewPager;

class PublishPhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final CirclePublishPhotoActivity activity;
	
	PublishPhotoPageChangeListener(CirclePublishPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageSelected(int pos) {
		activity.headerView.setTitle(pos+1 + "/" + activity.photoPaths.size());
		activity.photoAdapter.notifyDataSetChanged();
	}
}
