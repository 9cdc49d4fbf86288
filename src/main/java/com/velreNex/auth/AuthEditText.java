/*
 * Text field that checks login state each time it loses focus, through a focus listener bound to
 * an Auth built from its own context.
 */
package com.velreNex.auth;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 授权检查文本框
 */
public class AuthEditText extends EditText {
	private Context context;
	/**
	 * Package-private so AuthEditTextFocusListener can reach it through the view it holds.
	 */
	Auth auth;

	/**
	 * Constructor for inflation by android system.
	 *
	 * @param context
	 * @param attrs
	 */
	public AuthEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.auth = new Auth(this.context);
		setupFocusListener();
	}

	private void setupFocusListener() {
		this.setOnFocusChangeListener(new AuthEditTextFocusListener(this));
	}
}
