/*
 * Edits the height text taken from the "height" extra. On confirm, a HeightEvent holding the
 * field's text is posted on the default EventBus, and then the screen finishes. The text is sent
 * as typed; nothing here parses it or checks its range or units.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.velreNex.R;
import com.velreNex.mode.HeightEvent;
import com.velreNex.widget.HeaderView;

import de.greenrobot.event.EventBus;

public class EditHeightActivity extends BaseActivity {
	private HeaderView headerView;
	private Button confirmButton;
	EditText heightEditText;
	HeightEvent heightModel;
	String height;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_editheight;
	}
	
	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		heightEditText = (EditText) findViewById(R.id.edit_height_et);
		confirmButton = (Button) findViewById(R.id.personal_confirm_bt);
		Intent intent = getIntent();
		height = intent.getStringExtra("height");
		heightEditText.setText(height);
		// The "height" extra must be present, because its length places the cursor at the end.
		heightEditText.setSelection(height.length());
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
		heightModel = new HeightEvent();
		confirmButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The event is posted before finish, so subscribers get the value as the screen
				// closes.
				heightModel.setHeight(heightEditText.getText().toString());
				EventBus.getDefault().post(heightModel);
				finish();
			}
		});
	}
}
