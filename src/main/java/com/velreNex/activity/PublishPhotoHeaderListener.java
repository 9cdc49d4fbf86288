/*
 * Header actions for the photo preview screen. Back returns the remaining paths under "paths" with
 * result code 12. The right button removes the photo currently shown and refreshes the "n/total"
 * title.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

import com.velreNex.widget.HeaderView;

class PublishPhotoHeaderListener implements HeaderView.HeaderClickCallback {
	final CirclePublishPhotoActivity activity;
	
	PublishPhotoHeaderListener(CirclePublishPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick(View v) {
		//返回剩余的图片路径
		Intent i = new Intent();
		i.putStringArrayListExtra("paths", activity.photoPaths);
		activity.setResult(12, i);
		activity.finish();
	}

	@Override
	public void onRightClick(View v) {
		if(activity.photoPaths.size() == 0){
			return;
		}
		activity.photoPager.getCurrentItem();
		activity.photoPaths.remove(activity.photoPager.getCurrentItem());
		// The title uses the pager's index after removal. For example, deleting the second of
		// three photos at index 1 shows "2/2".
		activity.headerView.setTitle(activity.photoPager.getCurrentItem()+1 + "/" + activity.photoPaths.size());
		if(activity.photoPaths.size() == 0){
			activity.headerView.setTitle("0/" + activity.photoPaths.size());
			// Once the list is empty, the title becomes "0/0" and the remaining page view is
			// removed from the pager directly.
			activity.photoPager.removeViewAt(0);
		}
		activity.photoAdapter.notifyDataSetChanged();
	}

	@Override
	public void onTabSelected(int index) {
		
	}

	@Override
	public void onCenterClick(View v) {
		
	}

	@Override
	public void onExtraClick(View v) {
		
	}
}
