/*
 * Shows one question-and-answer entry, passed in the "askAnswer" extra, by hosting
 * CircleAskAnswerDetailFragment with the same entry. Only the entry's owner gets the delete button
 * and the reply bar. The fragment reports a chosen reply through onReplySelected, which sets
 * replyToId. sendReply then posts the typed content against that id, and refreshFragment asks the
 * fragment to reload its replies.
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
import com.velreNex.activity.fragment.CircleAskAnswerDetailFragment;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.AskAnswer;
import com.velreNex.dao.AskReplyNew;
import com.velreNex.request.AnswerActionRequest;
import com.velreNex.request.SendReplyRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.widget.HeaderView;

/**
 * @ClassName CircleAskAnswerDetailActivity
 * @Description 问答圈问答详情界面
 */
public class CircleAskAnswerDetailActivity extends BaseActivity implements
        CircleAskAnswerDetailFragment.ReplySelectListener {

    /**
     * Read from the intent in initData. It must be non-null, since initViews calls getUsercode on
     * it.
     */
    AskAnswer askAnswer;
    int replyPosition;
    EditText replyEditText;
    private HeaderView headerView;
    private Button sendButton;
    private LinearLayout replyLayout;
    private View splitLine;

    private String currentUserCode;
    /**
     * Stays 0 until the fragment reports a selection. It is sent with every reply.
     */
    long replyToId;

    private FragmentManager fragmentManager;
    private CircleAskAnswerDetailFragment detailFragment;

    private SendReplyRequest replyRequest;
    private AnswerActionRequest answerRequest;

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        detailFragment = new CircleAskAnswerDetailFragment();

        askAnswer = (AskAnswer) getIntent().getSerializableExtra("askAnswer");
        replyPosition = getIntent().getIntExtra("position", -1);

        currentUserCode = UserSession.getUserId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_askanswer_detail;
    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        headerView.setRightButtonText("删除");

        replyEditText = (EditText) findViewById(R.id.reply_content_et);
        sendButton = (Button) findViewById(R.id.send_btn);
        replyLayout = (LinearLayout) findViewById(R.id.sendreply_ll);
        splitLine = findViewById(R.id.spliteline);

        // The owner is decided by comparing the logged-in user id with the entry's user code. A
        // null session id counts as not the owner.
        if (currentUserCode != null
                && currentUserCode.equals(askAnswer.getUsercode())) {
            headerView.setRightButtonEnable(true);
            headerView.setRightButtonVisiable(true);
        } else {
            // 否则不可以回复
            replyLayout.setVisibility(View.GONE);
            splitLine.setVisibility(View.GONE);
            headerView.setRightButtonEnable(false);
            headerView.setRightButtonVisiable(false);
        }

        // The fragment receives the same entry through its arguments. replace swaps out any
        // fragment already in publish_fl.
        Bundle bundle = new Bundle();
        bundle.putSerializable("askAnswer", askAnswer);
        detailFragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.publish_fl, detailFragment);
        transaction.commit();
    }

    @Override
    protected void initListeners() {
        headerView
                .setOnHeaderClickListener(new CircleDetailHeaderListener(this));
        sendButton.setOnClickListener(new CommentSendClickListener(this));
    }

    /**
     * The request is kept in a field so that onDestroy can release it.
     */
    void sendReply(String content) {
        replyRequest = new SendReplyRequest(this, askAnswer.getId(), content,
                replyToId);
        replyRequest.execute();
    }

    public void refreshFragment() {
        detailFragment.loadReplies();
    }

    @Override
    protected void onDestroy() {
        if (replyRequest != null) {
            replyRequest.release();
        }
        super.onDestroy();
    }

    @Override
    public void onReplySelected(AskReplyNew.DataEntity.AskReplyData reply) {
        replyToId = reply.id;
        System.out.println("回复id:" + replyToId);
        // An id of 0 clears the input and hides the keyboard. Any other id sets the hint to "回复"
        // plus the user's name, moves the cursor to the end and shows the keyboard.
        if (replyToId == 0) {
            replyEditText.setText(null);
            AppUtils.hideSoftInput(this);
        } else {
            replyEditText.setHint("回复" + reply.userName + "：");
            replyEditText.setSelection(replyEditText.length());
            AppUtils.showKeyboard(this);
        }
    }

    /**
     * Sends the entry's id with the list position, which is passed through unchanged.
     */
    final void sendAnswerRequest(AskAnswer askAnswer, final int position) {
        answerRequest = new AnswerActionRequest(this,
                askAnswer.getId(), position);
        answerRequest.execute();
    }
}
