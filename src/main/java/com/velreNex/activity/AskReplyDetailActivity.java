/*
 * Shows one reply to a question and posts an answer to it. initData registers with EventBus and
 * reads the reply and the question id from the intent. The send button fires SendReplyRequest, and
 * the AskAnswerReplyModel event that follows closes the page on success. onDestroy unregisters.
 */
package com.velreNex.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.AskReplyNew;
import com.velreNex.mode.AskAnswerReplyModel;
import com.velreNex.request.SendReplyRequest;
import com.velreNex.widget.HeaderView;

import de.greenrobot.event.EventBus;

/**
 * One reply of a question ("replyData", question "id"): shows it and sends an answer to it.
 */
public class AskReplyDetailActivity extends BaseActivity {
	private HeaderView headerView;
	private EditText replyEdit;
	private AskReplyNew.DataEntity.AskReplyData replyData;
	private long answerId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ask_reply_detail;
	}

	@Override
	protected void initData() {
		EventBus.getDefault().register(this);
		replyData = (AskReplyNew.DataEntity.AskReplyData) getIntent().getSerializableExtra("replyData");
		// The "id" extra has to be a decimal string; a missing or non-numeric one throws
		// NumberFormatException.
		answerId = Long.parseLong(getIntent().getStringExtra("id"));
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		((TextView) findViewById(R.id.user_name_tv)).setText(replyData.userName);
		((TextView) findViewById(R.id.content_tv)).setText(replyData.content);
		replyEdit = (EditText) findViewById(R.id.reply_content_et);
		replyEdit.setHint("回复" + replyData.userName);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
			@Override
			public void onLeftClick(View view) {
				finish();
			}
		});
		findViewById(R.id.send_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String content = replyEdit.getText().toString().trim();
		// Blank or whitespace-only text sends nothing.
		if (v.getId() == R.id.send_btn && !TextUtils.isEmpty(content)) {
			// Answers this reply (replyData.id) within question answerId.
			new SendReplyRequest(this, answerId, content, replyData.id).execute();
		}
	}

	/**
	 * EventBus calls this on the main thread because of its name; a failed send leaves the page
	 * open so the text can be sent again.
	 */
	public void onEventMainThread(AskAnswerReplyModel model) {
		if (model.isSuccess) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
