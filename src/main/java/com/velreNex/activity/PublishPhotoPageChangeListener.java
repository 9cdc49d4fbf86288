/*
 * Keeps the photo preview title in step with the pager: each selected page shows its one-based
 * position over the photo count, so page 0 of 4 gives "1/4". The adapter is then refreshed.
 */
package com.velreNex.activity;

import android.support.v4.view.ViewPager;

class PublishPhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final CirclePublishPhotoActivity activity;
	
	PublishPhotoPageChangeListener(CirclePublishPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageSelected(int pos) {
		activity.headerView.setTitle(pos+1 + "/" + activity.photoPaths.size());
		activity.photoAdapter.notifyDataSetChanged();
	}
}
