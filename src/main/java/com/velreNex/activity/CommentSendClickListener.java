/*
 * Sends the reply typed on the detail screen, then clears the input box and its hint and resets
 * replyToId to 0 for the next send.
 */
package com.velreNex.activity;

import android.view.View;

class CommentSendClickListener implements View.OnClickListener{
	final CircleAskAnswerDetailActivity activity;
	
	CommentSendClickListener(CircleAskAnswerDetailActivity activity){
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
        String content = activity.replyEditText.getText().toString();
        // Empty text does nothing, but whitespace-only text is still sent.
        if (content == null || "".equals(content)) {
            return;
        }
        activity.sendReply(content);
        activity.replyEditText.setHint(null);
        activity.replyEditText.setText(null);
        activity.replyToId = 0;
    }
}
