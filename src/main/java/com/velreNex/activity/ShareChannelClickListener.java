/*
 * Sends a tap on one of four share icons, chosen by the view's id, to the matching method of
 * ShareActivity's share object. Every call passes the activity's url, title and content, null in
 * the fourth slot, and shareListener, which receives the outcome. Views with any other id are
 * ignored.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.R;

class ShareChannelClickListener implements View.OnClickListener {
	final ShareActivity shareActivity;
	ShareChannelClickListener(ShareActivity shareActivity){
		this.shareActivity=shareActivity;
	}	
	@Override
	public void onClick(View v) {
			if(v.getId() == R.id.wx_circle_iv){
				shareActivity.share.shareToWeixinCircle(shareActivity.url, shareActivity.title, shareActivity.content, null, shareActivity.shareListener);
			}else if(v.getId() == R.id.wx_iv){
				shareActivity.share.shareToWeixin(shareActivity.url, shareActivity.title, shareActivity.content, null, shareActivity.shareListener);
			}else if(v.getId() == R.id.qq_iv){
				shareActivity.share.shareToQq(shareActivity.url, shareActivity.title, shareActivity.content, null, shareActivity.shareListener);
			}else if(v.getId() == R.id.qq_qzone_iv){
				shareActivity.share.shareToQzone(shareActivity.url, shareActivity.title, shareActivity.content, null, shareActivity.shareListener);
			}
	}

}
