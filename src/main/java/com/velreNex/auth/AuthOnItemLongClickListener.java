/*
 * Long-press listener for adapter items that forwards to the subclass only when logged in, and
 * otherwise redirects.
 */
package com.velreNex.auth;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * 与AuthOnClickListener类似。如果用户没有登录，则跳转到未登录页面并返回false
 */
public abstract class AuthOnItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private Context context;
	private Auth auth;

	public AuthOnItemLongClickListener(Context context) {
		this.context = context;
		this.auth = new Auth(this.context);
	}

	/**
	 * When logged out, the redirect happens and false is returned, so the AdapterView sees the
	 * long press as not consumed.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// 询问用户是否登录，否则跳转
		boolean doCont = !auth.redirectIfLoggedOut();
		// 调用具体的实现
		return doCont ? onAuthorizedItemLongClick(parent, view, position, id) : false;
	}

	/**
	 * Called only for logged-in users, and its return value becomes the listener's consumed flag.
	 */
	public abstract boolean onAuthorizedItemLongClick(AdapterView<?> parent, View view, int position, long id);
}
