/*
 * Screen for choosing the user's sex. Tapping the male text and tapping the female text go to two
 * different listener classes, and the header has its own listener. The "sex" extra is read unless
 * the "from" extra equals "PatientCorrectDataActivity".
 */
package com.velreNex.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.SexEvent;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.calendar.CalendarUtils;

/**
 * 修改性别画面
 *
 */
public class EditSexActivity extends BaseActivity{

	private HeaderView headerView;
	private Button confirmButton;
	String fromPage;
	String sex;
	SexEvent sexModel;

	TextView femaleText;
	TextView maleText;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_editsex;
	}

	@Override
	protected void initViews() {
		headerView= (HeaderView)findViewById(R.id. headerView);
		maleText=(TextView)findViewById(R.id.edit_sexm_tv);
		femaleText=(TextView)findViewById(R.id.edit_sexf_tv);
		confirmButton=(Button)findViewById(R.id.personal_confirm_bt);
		Intent intent=getIntent();
		fromPage=intent.getStringExtra("from");
		if(!CalendarUtils.isEqual(fromPage,"PatientCorrectDataActivity")){
			// Left null when opened from that page.
			sex=intent.getStringExtra("sex");
		}

	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new EditSexHeaderListener(this));
		// sexModel is created here, so it exists only once the listeners are set up.
		sexModel=new SexEvent();
		maleText.setOnClickListener(new EditSexSaveListener(this));
		femaleText.setOnClickListener(new EditSexAltSaveListener(this));
	}


}
