/*
 * Sends a link share to one of four targets, WEIXIN, WEIXIN_CIRCLE, QQ or QZONE, through the
 * ShareAction builder. Each shareTo method runs the same steps: it chooses an image, builds the
 * action on the held context cast to Activity, and attaches the callback and target URL. It then
 * picks the body text, sets the title and media, and calls share(). The image falls back to the
 * launcher icon when img is null, and the text falls back to the title when content is null or
 * empty, so the constructor's context must be an Activity.
 */
package com.velreNex.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.velreNex.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Share
 * 
 * 通过友盟分享到微信、微信朋友圈、QQ和QQ空间。
 * 没有图片地址时使用应用图标，没有内容时使用标题作为分享文字。
 */
public class Share {
	/**
	 * Kept from construction for every share call; each method casts it to Activity, so a
	 * non-Activity context makes them throw ClassCastException.
	 */
	private Context context;
	
	public Share(Context context) {
		this.context = context;
		init();
	}

	private void init() {
	}

	private String wxAppId="YOUR_WX_APP_ID";
	private String wxAppSecret="YOUR_WX_APP_SECRET";	
	private String qqAppId="YOUR_QQ_APP_ID";
	private String qqAppKey="YOUR_QQ_APP_KEY";
	
	public void share2(String url,String title,String content,String img,UMShareListener umsl){
		
		
	}
	public void shareToWeixin(String url,String title,String content,String img,UMShareListener umsl){
		UMImage image;
		// Only null selects the launcher icon; an empty img string is still handed to UMImage,
		// unlike content below, which is tested with TextUtils.isEmpty.
		if(img!=null){
			image = new UMImage(context, img);
		}else{
			image = new UMImage(context, R.drawable.ic_launcher);
		}
		ShareAction shareAction = new ShareAction((Activity)context).setPlatform(SHARE_MEDIA.WEIXIN)
				.setCallback(umsl).withTargetUrl(url);
		// TextUtils.isEmpty is true for both null and "", so content "" shares the title as the
		// text.
		if(TextUtils.isEmpty(content)){
			shareAction=shareAction.withText(title);
		}else{
			shareAction=shareAction.withText(content);
		}
		// share() comes last so that the title and image are already on the action when it is
		// sent.
		shareAction.withTitle(title).withMedia(image).share();
	}
	/**
	 * Same steps as shareToWeixin; only the platform differs.
	 */
	public void shareToWeixinCircle(String url,String title,String content,String img,UMShareListener umsl){
		UMImage image;
		if(img!=null){
			image = new UMImage(context, img);
		}else{
			image = new UMImage(context, R.drawable.ic_launcher);
		}
		ShareAction shareAction = new ShareAction((Activity)context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
				.setCallback(umsl).withTargetUrl(url);
		if(TextUtils.isEmpty(content)){
			shareAction=shareAction.withText(title);
		}else{
			shareAction=shareAction.withText(content);
		}
		shareAction.withTitle(title).withMedia(image).share();
	}
	/**
	 * Same steps as shareToWeixin; only the platform differs.
	 */
	public void shareToQq(String url,String title,String content,String img,UMShareListener umsl){
		UMImage image;
		if(img!=null){
			image = new UMImage(context, img);
		}else{
			image = new UMImage(context, R.drawable.ic_launcher);
		}
		ShareAction shareAction = new ShareAction((Activity)context).setPlatform(SHARE_MEDIA.QQ)
				.setCallback(umsl).withTargetUrl(url);
		if(TextUtils.isEmpty(content)){
			shareAction=shareAction.withText(title);
		}else{
			shareAction=shareAction.withText(content);
		}
		shareAction.withTitle(title).withMedia(image).share();
	}
	/**
	 * Same steps as shareToWeixin; only the platform differs.
	 */
	public void shareToQzone(String url,String title,String content,String img,UMShareListener umsl){
		UMImage image;
		if(img!=null){
			image = new UMImage(context, img);
		}else{
			image = new UMImage(context, R.drawable.ic_launcher);
		}
		ShareAction shareAction = new ShareAction((Activity)context).setPlatform(SHARE_MEDIA.QZONE)
				.setCallback(umsl).withTargetUrl(url);
		if(TextUtils.isEmpty(content)){
			shareAction=shareAction.withText(title);
		}else{
			shareAction=shareAction.withText(content);
		}
		shareAction.withTitle(title).withMedia(image).share();
	}
}
