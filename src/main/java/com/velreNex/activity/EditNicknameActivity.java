/*
 * Edits the nickname and saves it on the server before telling the rest of the app. Confirm stores
 * the text in a NicknameEvent and starts a NicknameRequest tagged with REQUEST_CODE. The outcome
 * returns as a RequestSuccessModel on the EventBus. Only a success carrying that code posts the
 * NicknameEvent and closes the screen. Registration in initData is paired with unregistering and
 * cancelling the request in onDestroy.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.velreNex.R;
import com.velreNex.mode.NicknameEvent;
import com.velreNex.request.NicknameRequest;
import com.velreNex.request.RequestSuccessModel;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

import de.greenrobot.event.EventBus;

public class EditNicknameActivity extends BaseActivity {
	private HeaderView headerView;
	private Button confirmButton;
	EditText nicknameEditText;
	NicknameEvent nicknameModel;
	String nickname;
	/**
	 * Marks this screen's request among RequestSuccessModel events; results with other codes are
	 * ignored here.
	 */
	private final int REQUEST_CODE = 1;
	private NicknameRequest nicknameRequest;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_editnickname;
	}
	
	@Override
	protected void initData() {
		super.initData();
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void initViews() {
		nicknameEditText = (EditText) findViewById(R.id.edit_nickname_et);
		confirmButton = (Button) findViewById(R.id.personal_confirm_bt);
		headerView = (HeaderView) findViewById(R.id.headerView);
		
		Intent intent = getIntent();
		nickname = intent.getStringExtra("nickname");
		nicknameEditText.setText(nickname);
		// The "nickname" extra must be present, because its length places the cursor at the end.
		nicknameEditText.setSelection(nickname.length());
	}
	
	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener(){
			@Override
			public void onBackClick() {
				finish();
			}
			
		});
		
		nicknameModel = new NicknameEvent();
		confirmButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				saveNickname(nicknameEditText.getText().toString());
			}
		});
	}
	
	/**
	 * The model gets the text before the request starts. The event posted on success therefore
	 * carries exactly the submitted nickname, even if the field changes meanwhile.
	 */
	void saveNickname(String nickname) {
		nicknameModel.setNickname(nickname);
		nicknameRequest = new NicknameRequest(this, nickname, REQUEST_CODE);
		nicknameRequest.execute();
	}
	
	/**
	 * On a failure with this screen's code, save_fail is shown and the screen stays open so the
	 * user can retry.
	 */
	public void onEventMainThread(RequestSuccessModel requestSuccess) {
		if (requestSuccess.isSuccess) {
			if (requestSuccess.requestCode == REQUEST_CODE) {
				EventBus.getDefault().post(nicknameModel);
				finish();
				AppUtils.hideSoftInput(this);
			}
		} else {
			if (requestSuccess.requestCode == REQUEST_CODE) {
				DialogUtils.showMessageRes(this, R.string.save_fail);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// A request exists only if confirm was pressed at least once.
		if (nicknameRequest != null) {
			nicknameRequest.cancel();
		}
	}
}
