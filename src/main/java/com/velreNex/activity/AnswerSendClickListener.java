/*
 * Sends the text typed in replyEdit as a reply to the answer.
 */
package com.velreNex.activity;

import android.view.View;

/**
 * Send button click listener for MyAskAnswerDetailActivity
 */
class AnswerSendClickListener implements View.OnClickListener {

	final MyAskAnswerDetailActivity activity;

	AnswerSendClickListener(MyAskAnswerDetailActivity myAskAnswerDetailActivity) {
		this.activity = myAskAnswerDetailActivity;
	}

	@Override
	public void onClick(View view) {
		String content = activity.replyEdit.getText().toString();
		// Empty text is ignored. After a send, the field is cleared and replyToId is reset to 0
		// for the next reply.
		if (content != null && !"".equals(content)) {
			activity.sendReply(content);
			activity.replyEdit.setText(null);
			activity.replyToId = 0L;
		}
	}
}
