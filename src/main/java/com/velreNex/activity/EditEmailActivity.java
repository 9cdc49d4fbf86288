/*
 * Edits an email address prefilled from the "email" extra. On confirm, an EmailEvent holding the
 * field's text is posted on the default EventBus and the screen closes. The text is not checked,
 * so an empty field is posted as an empty string.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.velreNex.R;
import com.velreNex.mode.EmailEvent;
import com.velreNex.widget.HeaderView;

import de.greenrobot.event.EventBus;

public class EditEmailActivity extends BaseActivity {
	private HeaderView headerView;
	private Button confirmButton;
	EditText emailEditText;
	EmailEvent emailModel;
	String email;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_editemail;
	}
	
	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		emailEditText = (EditText) findViewById(R.id.edit_email_et);
		confirmButton = (Button) findViewById(R.id.personal_confirm_bt);
		Intent intent = getIntent();
		email = intent.getStringExtra("email");
		emailEditText.setText(email);
		// The "email" extra must be present, because its length places the cursor at the end.
		emailEditText.setSelection(email.length());
	}
	
	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener(){
			@Override
			public void onBackClick() {
				finish();
			}
			
		});
		
		// One event object per screen, filled only when confirm is pressed.
		emailModel = new EmailEvent();
		confirmButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				emailModel.setEmail(emailEditText.getText().toString());
				// Posting comes before finish, so subscribers receive the new email as the screen
				// closes.
				EventBus.getDefault().post(emailModel);
				finish();
			}
			
		});
	}
}
