/*
 * EditText subclass that adds nothing beyond the constructor used for XML inflation.
 */
package com.velreNex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 登录、找回密码、药品搜索的输入框
 */
public class ClearEditText extends EditText {

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
