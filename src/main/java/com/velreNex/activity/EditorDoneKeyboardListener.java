/*
 * Hides the soft keyboard when an edit field on the bind-monitor screen reports the done action.
 */
package com.velreNex.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.velreNex.util.AppUtils;

class EditorDoneKeyboardListener
    implements android.widget.TextView.OnEditorActionListener
{

	final BindMonitorQuipMentActivity activity;

	EditorDoneKeyboardListener(BindMonitorQuipMentActivity activity)
    {
    	this.activity = activity;
    }

	/**
	 * 编辑框的回车事件
	 */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        // 6 即 EditorInfo.IME_ACTION_DONE
        if(actionId == 6)
            AppUtils.hideSoftInput(activity);
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
