/*
 * Lets the user set family asthma and allergy history and hands the result back over EventBus.
 * initListeners seeds the state from the launching intent. The two asthma rows toggle "0"/"1"
 * strings in place. The two allergy rows open ParentAllergyActivity or GrandpaAllergyActivity for
 * a result, and onActivityResult stores the returned text and written flag. onResume refreshes the
 * filled/unfilled labels. submit packs all six values into a HistoryFamilyModel, posts it on the
 * default EventBus and closes the screen.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.HistoryFamilyModel;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.calendar.CalendarUtils;

import de.greenrobot.event.EventBus;

/**
 * 家属史界面
 * 
 * 
 */
public class FamilyHistoryActivity extends BaseActivity implements
		View.OnClickListener {

	private HeaderView headerView;// 标题栏

	private RelativeLayout parentAsthmaLayout;// 父母哮喘布局
	private RelativeLayout grandpaAsthmaLayout;// 祖父母哮喘布局
	private RelativeLayout parentAllergyLayout;// 父母过敏史布局
	private RelativeLayout grandpaAllergyLayout;// 祖父母过敏史布局

	private TextView parentAllergyStatus;// 父母过敏史状态
	private TextView grandpaAllergyStatus;// 祖父母史状态
	private ImageView parentAsthmaIcon;
	private ImageView grandpaAsthmaIcon;

	private Button confirmButton;// 确认按钮

	/**
	 * The written flags and allergy texts start from the caller's extras and are replaced when a
	 * child screen returns.
	 */
	private boolean parentIsWritten = false;// 父母过敏史是否已经录入
	private boolean grandpaIsWritten = false;// 祖父母过敏史是否已经录入
	private String parentAllergy;// 父母过敏史
	private String grandpaAllergy;// 祖父母过敏史
	/**
	 * Request codes 1 and 2 let onActivityResult tell which child screen is answering.
	 */
	private final int parentRequestCode = 1;
	private final int grandpaRequestCode = 2;
	/**
	 * Kept as the strings "0" or "1", not booleans, and copied as strings into HistoryFamilyModel.
	 */
	private String parentAsthma = "0";//1:父母有哮喘；0:无
	private String grandpaAsthma = "0";//1：祖父母有哮喘；0.无

	@Override
	protected int getLayoutId() {
		return R.layout.familyhistory_activity;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		parentAsthmaLayout = (RelativeLayout) findViewById(R.id.parentAsthma_rl);
		grandpaAsthmaLayout = (RelativeLayout) findViewById(R.id.grandpaAsthma_rl);
		parentAllergyLayout = (RelativeLayout) findViewById(R.id.parentAllergy_rl);
		grandpaAllergyLayout = (RelativeLayout) findViewById(R.id.grandpaAllergy_rl);
		parentAllergyStatus = (TextView) findViewById(R.id.parentAllergy_isWritten_tv);
		grandpaAllergyStatus = (TextView) findViewById(R.id.graparentAllergy_isWritten_tv);
		parentAsthmaIcon = (ImageView) findViewById(R.id.parent_isChecked_iv);
		grandpaAsthmaIcon = (ImageView) findViewById(R.id.grandpa_isChecked_iv);
		confirmButton = (Button) findViewById(R.id.personal_confirm_bt);
	}

	@Override
	protected void initListeners() {
		Intent intent = getIntent();
		// A missing boolean extra reads as false and a missing string extra as null, so a caller
		// that passes nothing gets "not written" with null text.
		parentIsWritten = intent.getBooleanExtra("parentIsWritten", false);
		parentAllergy = intent.getStringExtra("parentAllergy");

		grandpaIsWritten = intent.getBooleanExtra("grandpaIsWritten", false);
		grandpaAllergy = intent.getStringExtra("grandpaAllergy");
		
		// The default "0" is replaced only when CalendarUtils.isEmpty does not report the extra
		// empty, so an absent value keeps "0".
		if(!CalendarUtils.isEmpty(intent.getStringExtra("parentAsthma"))){
			parentAsthma = intent.getStringExtra("parentAsthma");
		}
		if(!CalendarUtils.isEmpty(intent.getStringExtra("grandpaAsthma"))){
			grandpaAsthma = intent.getStringExtra("grandpaAsthma");
		}
		// An empty string is normalised to "0", so only "0" or "1" reach onClick, which flips only
		// those two values.
		if("0".equals(parentAsthma) || "".equals(parentAsthma)){
			parentAsthma = "0";
			parentAsthmaIcon.setBackgroundResource(R.drawable.not_check_yellow);
		}else if("1".equals(parentAsthma)){
			parentAsthmaIcon.setBackgroundResource(R.drawable.default_check_yellow);
		}
		if("0".equals(grandpaAsthma) || "".equals(grandpaAsthma)){
			grandpaAsthma = "0";
			grandpaAsthmaIcon.setBackgroundResource(R.drawable.not_check_yellow);
		}else if("1".equals(grandpaAsthma)){
			grandpaAsthmaIcon.setBackgroundResource(R.drawable.default_check_yellow);
		}
		headerView.setOnHeaderClickListener(new FamilyHistoryHeaderListener(
				this));

		parentAsthmaLayout.setOnClickListener(this);
		grandpaAsthmaLayout.setOnClickListener(this);
		parentAllergyLayout.setOnClickListener(this);
		grandpaAllergyLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Built for every click but only used by the two allergy cases.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.personal_confirm_bt:
			submit();
			break;
		case R.id.parentAsthma_rl:
			// The row works as a checkbox: "1" shows the unchecked icon and becomes "0", and "0"
			// shows the checked icon and becomes "1".
			if("1".equals(parentAsthma)){
				parentAsthmaIcon.setBackgroundResource(R.drawable.not_check_yellow);
				parentAsthma = "0";
			}else if("0".equals(parentAsthma)){
				parentAsthmaIcon.setBackgroundResource(R.drawable.default_check_yellow);
				parentAsthma = "1";
			}
			break;
		case R.id.grandpaAsthma_rl:
			if("1".equals(grandpaAsthma)){
				grandpaAsthmaIcon.setBackgroundResource(R.drawable.not_check_yellow);
				grandpaAsthma = "0";
			}else if("0".equals(grandpaAsthma)){
				grandpaAsthmaIcon.setBackgroundResource(R.drawable.default_check_yellow);
				grandpaAsthma = "1";
			}
			break;
		case R.id.parentAllergy_rl:
			if (ParentAllergyActivity.class != null) {
				intent.setClass(FamilyHistoryActivity.this,
						ParentAllergyActivity.class);
				// The current text goes to the child screen under the same key it is read back
				// with, so the child can show what was entered before.
				intent.putExtra("parentAllergy", parentAllergy);
				startActivityForResult(intent, parentRequestCode);
			}

			break;
		case R.id.grandpaAllergy_rl:
			intent.setClass(FamilyHistoryActivity.this,
					GrandpaAllergyActivity.class);
			intent.putExtra("grandpaAllergy", grandpaAllergy);
			startActivityForResult(intent, grandpaRequestCode);
			break;
		default:
			break;
		}
	}

	/**
	 * 保存输入
	 */
	public void submit() {
		// All six values are copied at submit time, including allergy text updated by
		// onActivityResult since launch.
		HistoryFamilyModel historyFamilyModel = new HistoryFamilyModel();
		historyFamilyModel.setParentAllergy(parentAllergy);
		historyFamilyModel.setParentIsWritten(parentIsWritten);
		historyFamilyModel.setGrandpaAllergy(grandpaAllergy);
		historyFamilyModel.setGrandpaIsWritten(grandpaIsWritten);
		historyFamilyModel.setParentAsthma(parentAsthma);
		historyFamilyModel.setGrandpaAsthma(grandpaAsthma);
		// Posting comes before finish, so any subscriber registered for HistoryFamilyModel gets
		// the data while this screen is still alive.
		EventBus.getDefault().post(historyFamilyModel);
		this.finish();
	}

	//页面显示的时候，根据父母、祖父母过敏史的录入状态显示已填写或未填写
	@Override
	protected void onResume() {
		super.onResume();
		// Android calls onActivityResult before onResume when a child screen returns, so these
		// labels already reflect the flag just set there.
		if (parentIsWritten) {
			parentAllergyStatus.setText("已填写");
		} else {
			parentAllergyStatus.setText("未填写");
		}
		if (grandpaIsWritten) {
			grandpaAllergyStatus.setText("已填写");
		} else {
			grandpaAllergyStatus.setText("未填写");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child screen that closes without a result Intent leaves the earlier text and flag
		// unchanged.
		if (data == null) {
			return;
		}
		// Both child screens return the flag under the shared key "isWritten", so only the request
		// code decides which pair is overwritten. resultCode is not checked.
		if (requestCode == parentRequestCode) {
			parentAllergy = data.getStringExtra("parentAllergy");
			parentIsWritten = data.getBooleanExtra("isWritten", false);
		} else if (requestCode == grandpaRequestCode) {
			grandpaAllergy = data.getStringExtra("grandpaAllergy");
			grandpaIsWritten = data.getBooleanExtra("isWritten", false);
		}
	}
}
