/*
 * Shows a full-screen share panel at the bottom of the anchor view's window and routes icon clicks
 * to Share. The Share object is made once in the constructor, and ShareClickListener reads it
 * through the package-private field. Each show() inflates a fresh layout and popup, and binds one
 * listener holding that call's url, title, content, image and callback to four icons.
 */
package com.velreNex.share;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velreNex.R;
import com.umeng.socialize.UMShareListener;

public class SharePopup{


	private Context context;
	private View anchorView;
	
	
	Share share;
	
	public SharePopup(Context context,View anchorView) {
		this.context = context;
		this.anchorView = anchorView;
		share=new Share(context);
	}

	public void show(final String url,final String title,final String content,final String img,final UMShareListener umsl){
		
		View contentView = View.inflate(context, R.layout.view_share, null);
		contentView.setPadding(0, 0, 0, 0);
		LinearLayout contentPanel = (LinearLayout)contentView.findViewById(R.id.container_ll);
		contentPanel.setPadding(0, 0, 0, 20);
		// Filling the whole screen means touches above the panel land on contentView, where
		// TouchDismissListener closes the window.
		final PopupWindow popupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		
		// An alpha of 0xB0 gives a translucent black layer behind the panel.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
		popupWindow.setAnimationStyle(R.style.AnimationsPopMenuFromBottom);
		
		// With Gravity.BOTTOM and zero offsets, the anchor only supplies the window to attach to.
		popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		// 点击分享面板上方的区域时关闭弹窗
		contentView.setOnTouchListener(new TouchDismissListener(this, contentPanel, popupWindow));
		
		ImageView imgWxCircle = (ImageView)contentView.findViewById(R.id.wx_circle_iv);
		ImageView imgWx = (ImageView)contentView.findViewById(R.id.wx_iv);
		ImageView imgWxWindows = (ImageView)contentView.findViewById(R.id.xinlang_weibo_iv);
		ImageView imgQqZone = (ImageView)contentView.findViewById(R.id.qq_qzone_iv);
		ImageView imgQq = (ImageView)contentView.findViewById(R.id.qq_iv);
		
		// One listener serves every icon and tells them apart by view id.
		ShareClickListener clickListener = new ShareClickListener(this,url,title,content,img,umsl);
		imgWxCircle.setOnClickListener(clickListener);
		imgWx.setOnClickListener(clickListener);
		imgQqZone.setOnClickListener(clickListener);
		imgQq.setOnClickListener(clickListener);
		
	}
}
