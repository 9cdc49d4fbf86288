/*
 * Holds the share arguments captured when the popup was shown. On a click it calls the Share
 * method whose target matches the clicked icon's id, using the popup's single Share instance.
 */
package com.velreNex.share;

import android.view.View;

import com.velreNex.R;
import com.umeng.socialize.UMShareListener;

class ShareClickListener implements View.OnClickListener {
	final SharePopup sharePopup;
	final String url;
	final String title;
	final String content;
	final String img;
	final UMShareListener umsl;

	ShareClickListener(final SharePopup sharePopup,
			final String url, final String title, final String content,final String img,final UMShareListener umsl) {
		this.sharePopup = sharePopup;
		this.url = url;
		this.title = title;
		this.content=content;
		this.img = img;
		this.umsl=umsl;
	}
	
	@Override
	public void onClick(View v) {
		// Ids outside these four fall through and do nothing.
		if (v.getId() == R.id.wx_circle_iv) {
			sharePopup.share.shareToWeixinCircle(url,title,content,img,umsl);
		}else if(v.getId()==R.id.wx_iv){
			sharePopup.share.shareToWeixin(url,title,content,img,umsl);
		}else if(v.getId()==R.id.qq_iv){
			sharePopup.share.shareToQq(url,title,content,img,umsl);
		}else if(v.getId()==R.id.qq_qzone_iv){
			sharePopup.share.shareToQzone(url,title,content,img,umsl);
		}
	}

}
