/*
 * Edits a day's two blood-sugar readings, one before and one after eating. initData sets up the
 * shared-preferences helper and reads the "date" extra. initListeners must run after initData
 * because it fills both rows from the stored "bloodsugarfasting" and "bloodsugaraftereat" values.
 * Tapping a row opens DiaryEditActivity for a result, passing that row's key, type and unit, and
 * onActivityResult writes the returned "value" into the matching row. Leaving by either header
 * button or the back key calls saveResult, which sends both displayed texts back to the caller,
 * then finishes the screen.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.HeaderView.OnHeaderClickListener;
import com.velreNex.widget.calendar.CalendarUtils;

/**
 * 血糖
 */
public class BloodSugarActivity extends BaseActivity{
	private HeaderView headerView;
	private TextView tvBeforeEat;
	private TextView tvAfterEat;
	private RelativeLayout beforeLayout;
	private RelativeLayout afterLayout;

	private String date;

	private SharedPrefsHelper prefsHelper;
	/**
	 * 饭前血糖
	 */
	private final int BEFORE_EAT = 1;
	/**
	 * 饭后血糖
	 */
	private final int AFTER_EAT = 2;
	/**
	 * 血糖类型
	 */
	private final int TYPE_BEFORE_EAT = 1;
	private final int TYPE_AFTER_EAT = 2;

	/**
	 * Set by onClick just before startActivityForResult; onActivityResult matches on its own
	 * parameter of the same name, not on this field.
	 */
	private int requestCode;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_blood_sugar;
	}
	@Override
	protected void initData() {
		super.initData();
		prefsHelper = SharedPrefsHelper.getInstance(this);
		// May be null when the caller sent no date; it is passed on to the editor unchanged.
		date = this.getIntent().getStringExtra("date");
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		headerView.setRightButtonText("保存");
		tvBeforeEat = (TextView) findViewById(R.id.tv_blood_sugar_before);
		tvAfterEat = (TextView) findViewById(R.id.tv_blood_sugar_after);

		beforeLayout = (RelativeLayout) findViewById(R.id.rl_sugar_before);
		afterLayout = (RelativeLayout) findViewById(R.id.rl_sugar_after);
		
		beforeLayout.setOnClickListener(this);
		afterLayout.setOnClickListener(this);
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		headerView.setOnHeaderClickListener(new OnHeaderClickListener() {
			@Override
			public void onRightClick(View view) {
				saveResult();
				finish();
			}
			
			@Override
			public void onLeftClick(View view) {
				saveResult();
				finish();
			}

		});
		String beforeEat = prefsHelper.getString("bloodsugarfasting","");
		String afterEat = prefsHelper.getString("bloodsugaraftereat","");
		if(!CalendarUtils.isEmpty(beforeEat)){
			tvBeforeEat.setText(beforeEat+" mmol/L");
		}
		if(!CalendarUtils.isEmpty(afterEat)){
			tvAfterEat.setText(afterEat+" mmol/L");
		}
	}

	final void saveResult(){
		// Reads the displayed text, so a value set here comes back with its unit, e.g. "5.6
		// mmol/L" rather than "5.6".
		String beforeValue = tvBeforeEat.getText().toString();
		String afterValue = tvAfterEat.getText().toString();

		// Reuses the launching intent, so any extras the caller sent return alongside "before" and
		// "after".
		Intent intent = this.getIntent();
		intent.putExtra("before",beforeValue);
		intent.putExtra("after",afterValue);

		this.setResult(0,intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a missing data intent is skipped; the result code is not checked, so any returned
		// intent updates a row.
		if(data != null){
			if(requestCode == BEFORE_EAT){
				String value = data.getStringExtra("value");

				tvBeforeEat.setText(value+" mmol/L");

			}else if(requestCode == AFTER_EAT){
				String value = data.getStringExtra("value");
				tvAfterEat.setText(value+" mmol/L");
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Stays null for any other clicked view, so nothing is launched.
		Class goClazz = null;

		Intent intent = new Intent();
		intent.putExtra("date",date);
		switch (v.getId()) {
		case R.id.rl_sugar_before:
			goClazz = DiaryEditActivity.class;
			requestCode = BEFORE_EAT;
			intent.putExtra("key","bloodsugarfasting");
			intent.putExtra("type",TYPE_BEFORE_EAT);
			intent.putExtra("unit","mmol/L");
			break;
		case R.id.rl_sugar_after:
			goClazz = DiaryEditActivity.class;
			requestCode = AFTER_EAT;
			intent.putExtra("key","bloodsugaraftereat");
			intent.putExtra("type",TYPE_AFTER_EAT);
			intent.putExtra("unit","mmol/L");
			break;

		default:
			break;
		}
		if(goClazz != null){
			intent.setClass(this, goClazz);
			startActivityForResult(intent,requestCode);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Requiring repeat count 0 saves once per press rather than once per auto-repeat event;
		// other keys return false and are left unhandled here.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			saveResult();
			finish();
			return true;
		}
		return false;
	}
}
