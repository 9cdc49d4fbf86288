/*
 * Shows one question and its replies in a fragment, and lets the question's owner post replies.
 * The answer comes from the intent, or is built from notification extras, and reaches the fragment
 * through its arguments. The fragment reports a chosen reply through onDoctorSelected, which sets
 * replyToId and the input hint. sendReply then posts text against the answer with that id. Header
 * clicks and the send button go to listeners bound to this activity. sendReply, requestAnswer and
 * refreshFragment are left visible to other callers.
 */
package com.velreNex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velreNex.R;
import com.velreNex.activity.fragment.MyAskAnswerDetailFragment;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.AskReplyNew;
import com.velreNex.dao.MyAskAnswer;
import com.velreNex.request.AnswerActionRequest;
import com.velreNex.request.SendReplyRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.widget.HeaderView;

public class MyAskAnswerDetailActivity extends BaseActivity implements MyAskAnswerDetailFragment.OnDoctorSelectedListener {
	
	private FragmentManager fragmentManager;
	private MyAskAnswerDetailFragment answerFragment;
	private HeaderView headerView;
	EditText replyEdit;
	private Button sendButton;	
	private SendReplyRequest replyRequest;
	private int year;
	private long notiId;
	private LinearLayout replyLayout;
	private View splitLine;
	private String currentUserCode;
	/**
	 * Id of the reply being answered. It is 0 until a reply is chosen, and goes back to 0 when the
	 * fragment passes an item whose id is 0.
	 */
	long replyToId;
	MyAskAnswer answer;
	private AnswerActionRequest answerRequest;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_circle_askanswer_detail;
	}

	@Override
	protected void initData() {
		fragmentManager = getSupportFragmentManager();
		answerFragment = new MyAskAnswerDetailFragment();
		answer = (MyAskAnswer)getIntent().getSerializableExtra("askAnswer");
		year = getIntent().getIntExtra("year",-1);
		notiId = getIntent().getLongExtra("notiid",-1);
		// Both extras must differ from their -1 defaults. In that case the intent's answer is
		// replaced by one that holds only the current user's code and the notification id. For
		// example, year 1 with notiid 57 gives an answer with id 57, owned by the current user.
		if (-1!=year&&-1!=notiId) {//从消息界面跳转过来
			answer = new MyAskAnswer();
			answer.setUsercode(UserSession.getUserId());
			answer.setId(notiId);
		}
		currentUserCode = UserSession.getUserId();
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView)findViewById(R.id.headerView);
		headerView.setRightButtonText("删除");
		headerView.setRightButtonEnable(true);
		headerView.setRightButtonVisiable(true);
		replyEdit = (EditText)findViewById(R.id.reply_content_et);
		sendButton = (Button)findViewById(R.id.send_btn);
		replyLayout = (LinearLayout)findViewById(R.id.sendreply_ll);
		splitLine = findViewById(R.id.spliteline);
		// The reply bar and its divider are hidden when there is no current user or the user's
		// code differs from the answer's owner. This reads answer, so initData must already have
		// set it.
		if (null==currentUserCode||!currentUserCode.equals(answer.getUsercode())) {//如果不是自己的问題，不允許回復
			replyLayout.setVisibility(View.GONE);
			splitLine.setVisibility(View.GONE);
		}
		Bundle args = new Bundle();
		args.putSerializable("askAnswer", answer);
		answerFragment.setArguments(args);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.publish_fl,answerFragment);
		transaction.commit();
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new AskAnswerDetailHeaderListener(this));
		sendButton.setOnClickListener(new AnswerSendClickListener(this));
	}

	void sendReply(String content) {
		// Posts the text against the answer id, with replyToId naming the reply it answers. The
		// request is kept in a field so onDestroy can cancel it.
		replyRequest = new SendReplyRequest(this, answer.getId(), content, replyToId);
		replyRequest.execute();
	}

	public void refreshFragment() {
		answerFragment.loadDetail();
	}
	
	@Override
	protected void onDestroy() {
		if (null!=replyRequest) {
			replyRequest.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onDoctorSelected(AskReplyNew.DataEntity.AskReplyData doctor) {
		replyToId = doctor.id;
		System.out.println("回复id:"+replyToId);
		// An id of 0 clears the input and hides the keyboard. Any other id puts the author's name
		// in the hint, moves the cursor to the end and opens the keyboard.
		if(replyToId==0){
			replyEdit.setText(null);
			AppUtils.hideSoftInput(this);
		}else{
			replyEdit.setHint("回复" + doctor.userName + "：");
			replyEdit.setSelection(replyEdit.length());
			AppUtils.showKeyboard(this);
		}
	}

	final void requestAnswer(MyAskAnswer answer, int flag) {
		// flag is passed on unchanged together with the answer id; the request decides what it
		// means.
		answerRequest = new AnswerActionRequest(this, answer.getId(), flag);
		answerRequest.execute();
	}
	
	

}
