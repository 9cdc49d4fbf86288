/*
 * Lets the user pick a birth date, shows it as yyyy-MM-dd text, and on confirm posts a
 * BirthdayModel on the default EventBus, then closes the screen. initViews opens the date picker
 * at once and then fills the text view from the "birthday" extra. initListeners creates the model
 * and wires the back button, the confirm button and taps on the text view. The text view's tag
 * holds the last picked Calendar, and showDatePicker hands it back to the dialog on the next open.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.BirthdayModel;
import com.velreNex.util.AppUtils;
import com.velreNex.util.AppUtils.StringUtil;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class EditBirthdayActivity extends BaseActivity {
	private HeaderView headerView;
	private Button confirmButton;
	
	/**
	 * 用于显示出生年月日的组件
	 */
	TextView birthdayTextView;
	 /** 以（yyyy-MM-dd）格式来表示日期 */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
	
	BirthdayModel birthdayModel;
	String birthday;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_editbirthday;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		birthdayTextView = (TextView) findViewById(R.id.edit_birthday_tv);
		confirmButton = (Button) findViewById(R.id.personal_confirm_bt);
		// The picker opens before the extra is shown, and nothing in this class has set the tag
		// yet at this point.
		showDatePicker();
		Intent intent = getIntent();
		birthday = intent.getStringExtra("birthday");
		// A picked date replaces this text only when the dialog callback runs, which happens after
		// this line.
		birthdayTextView.setText(birthday);
	}
	
	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener(){
			@Override
			public void onBackClick() {
				AppUtils.hideSoftInput(EditBirthdayActivity.this);
				finish();
			}
		});
		
		birthdayModel = new BirthdayModel();
		confirmButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Only non-empty text is copied into the model. With empty text the model is still
				// posted, with no birthday set by this method.
				if(!StringUtil.isEmpty(birthdayTextView.getText().toString())) {
					birthdayModel.setBirthday(birthdayTextView.getText().toString());
				}
				// The event is posted before finish, so subscribers get the new date as this
				// screen closes.
				EventBus.getDefault().post(birthdayModel);
				finish();
				AppUtils.hideSoftInput(EditBirthdayActivity.this);
			}
			
		});
		//为日期选择控件添加点击事件
		birthdayTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDatePicker();
			}
		});
	}

  @SuppressWarnings("deprecation")
public void showDatePicker() {
	  // The Calendar cached by the previous selection, used as the dialog's starting date.
	  Calendar c = (Calendar) birthdayTextView.getTag();
      DialogUtils.showDatePicker(this, c, new DialogUtils.DialogOnDateSetListener() {
		@Override
		public void onselectedListener(DatePicker datePicker, int year, int month,
				int dayOfMonth) {
	    	// Hour and minute are zeroed, and the format ignores them anyway. Calendar months
	    	// count from 0, so year 1990, month 4, day 7 shows as 1990-05-07.
	    	Calendar c = Calendar.getInstance();
            c.set(year, month, dayOfMonth,0,0);
            // 设置日期显示
            birthdayTextView.setText(dateFormat.format(c.getTime()));
            // 设置Tag作为数据缓存
            birthdayTextView.setTag(c);
		}
      });
  }
  
}
