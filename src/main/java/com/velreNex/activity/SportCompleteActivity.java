/*
 * A post-workout screen where the user rates breathlessness and exhaustion, may enter blood
 * oxygen, and confirms the session. initViews chooses which sections to show from the sporttype
 * extra and starts a SportInfoRequest; the SportCommpletModel event stores the returned completion
 * data and shows the cup image. Confirm starts a chain: types 5 to 9 go straight to submitOrWait,
 * and other types call submitAppraise first, whose AppraiseSportModel event then calls
 * submitOrWait. submitOrWait either uploads the cached cup image or posts a delayed task. The
 * PariseFoundModel event clears submitting and calls finishSport, which opens the report for type
 * 1 or posts a finish task.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.mode.AppraiseSportModel;
import com.velreNex.mode.BleBandModel;
import com.velreNex.mode.PariseFoundModel;
import com.velreNex.mode.SportCommpletModel;
import com.velreNex.request.AppraiseSportRequest;
import com.velreNex.request.FileUploadRequest;
import com.velreNex.request.SportCommpleteRequest;
import com.velreNex.request.SportInfoRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 运动完成页
 */
public class SportCompleteActivity extends BaseActivity {

	private String tag = SportCompleteActivity.class.getSimpleName();

	private HeaderView headerView;

	private ImageView cupImageView;

	private TextView feelTextView;

	private TextView bloodOxygenTextView;

	private RadioGroup breathRadioGroup;

	private RadioGroup wearnessRadioGroup;

	private DisplayImageOptions imageOptions;

	private FileUploadRequest imageUploadRequest;

	private CheckBox dynamicsCheckBox;

	/**
	 * Starts true, so the checkbox begins checked; the ll_dynamics tap toggles the box from this
	 * field's value, so the field has to follow the box state.
	 */
	boolean dynamicsChecked = true;

	private View dividerView;

	private RelativeLayout aerobicLayout;

	private View wearinessView;

	private View ecphysesisView;

	private RelativeLayout impedancesLayout;

	private TextView impedanceUseTimeTextView;

	private SportCommpleteRequest commpleteRequest;

	private AppraiseSportRequest appraiseRequest;

	private TextView warmupMinutesTextView;

	private TextView midCostTextView;

	private TextView slowdownMinutesTextView;

	private long useTime;

	private BleBandModel bleBandModel;

	/**
	 * Tags the EditBloodOxygen launch; onActivityResult matches it through this.requestCode
	 * because its parameter has the same name.
	 */
	private final int requestCode = 281;

	private View bloodOxygenLayout;

	private SportInfoRequest sportInfoRequest;

	private int sportType;

	private String sportSubcode;

	private AppraiseSportModel appraiseSportModel = new AppraiseSportModel();

	/**
	 * Starts as an empty, non-null model, so the null checks pass and the screen works before the
	 * SportCommpletModel event replaces it.
	 */
	SportCommpletModel commpleteModel = new SportCommpletModel();

	/**
	 * Sent as imgNames only when the cup type is not 4; it is not assigned anywhere in this class.
	 */
	String imageNames = "";

	/**
	 * Blocks repeated Confirm taps while requests are running. It is set before each request and
	 * cleared when a PariseFoundModel arrives or a request reports failure.
	 */
	boolean submitting = false;

	float anhelationScore = 0;

	float exhaustionScore = 0;

	/** 气促等级 */
	int anhelationLevel = -1;

	/** 疲惫感等级 */
	int exhaustionLevel = -1;

	@Override
	protected int getLayoutId() {

		return R.layout.activity_sport_complete;
	}

	@Override
	protected void initData() {

		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.circle_default)
				.showImageOnFail(R.drawable.circle_default).considerExifParams(true).build();

		EventBus.getDefault().register(this);

		sportSubcode = getIntent().getStringExtra("sportsubcode");

		sportType = getIntent().getIntExtra("sporttype", 0);

		// Read as an int and widened to long; finishSport passes it on as a long extra, and it
		// defaults to 0.
		useTime = getIntent().getIntExtra("useTime", 0);

		// May be null; only the type 1 branch reads it, after a null check.
		bleBandModel = (BleBandModel) getIntent().getSerializableExtra("bleModel");

	}

	@Override
	protected void initViews() {

		headerView = (HeaderView) findViewById(R.id.hv_comple);

		breathRadioGroup = (RadioGroup) findViewById(R.id.rg_breath);

		wearnessRadioGroup = (RadioGroup) findViewById(R.id.rg_wearness);

		dynamicsCheckBox = (CheckBox) findViewById(R.id.cb_dynamics);

		cupImageView = (ImageView) findViewById(R.id.iv_cup);

		bloodOxygenTextView = (TextView) findViewById(R.id.tv_bloodOxygenPercent);

		aerobicLayout = (RelativeLayout) findViewById(R.id.rl_aerobic);

		impedancesLayout = (RelativeLayout) findViewById(R.id.ll_impedances);

		impedanceUseTimeTextView = (TextView) findViewById(R.id.tv_impedances_usetime);

		warmupMinutesTextView = (TextView) findViewById(R.id.tv_warmupMinutes);

		wearinessView = findViewById(R.id.ll_weariness);

		ecphysesisView = findViewById(R.id.ll_ecphysesis);

		feelTextView = (TextView) findViewById(R.id.tv_feel);

		dividerView = findViewById(R.id.v_divider);

		bloodOxygenLayout = findViewById(R.id.rl_bloodOxgen);

		dynamicsCheckBox.setChecked(dynamicsChecked);

		midCostTextView = (TextView) findViewById(R.id.tv_midCost);

		slowdownMinutesTextView = (TextView) findViewById(R.id.tv_slowdownMinutes);

		// Section layout by type: 1 shows aerobic data and blood oxygen; 2 to 4 show resistance
		// time and both ratings; 5 to 9 hide the ratings and the feel text; 10 to 12 show the
		// ratings and blood oxygen. Any other value leaves the layout defaults.
		if (sportType == 1) {

			aerobicLayout.setVisibility(View.VISIBLE);

			impedancesLayout.setVisibility(View.GONE);

			warmupMinutesTextView.setText(String.valueOf(useTime));

			// 设置血氧显示
			bloodOxygenLayout.setVisibility(View.VISIBLE);

			if (bleBandModel != null && bleBandModel.getBleSportData() != null) {

				midCostTextView.setText(String.valueOf(bleBandModel.getBleSportData().getKiloCalorie()));

				slowdownMinutesTextView.setText(String.valueOf(bleBandModel.getBleSportData().getDistanceByKiloMetre()));

			}

		} else if (sportType == 2 || sportType == 3 || sportType == 4) {

			aerobicLayout.setVisibility(View.GONE);

			impedancesLayout.setVisibility(View.VISIBLE);

			wearinessView.setVisibility(View.VISIBLE);

			ecphysesisView.setVisibility(View.VISIBLE);

			impedanceUseTimeTextView.setText(String.valueOf(useTime));

			bloodOxygenLayout.setVisibility(View.GONE);

		} else if (5 == sportType || 6 == sportType || 7 == sportType || 8 == sportType || 9 == sportType) {

			aerobicLayout.setVisibility(View.GONE);

			impedancesLayout.setVisibility(View.VISIBLE);

			wearinessView.setVisibility(View.GONE);

			ecphysesisView.setVisibility(View.GONE);

			feelTextView.setVisibility(View.GONE);

			dividerView.setVisibility(View.GONE);

			bloodOxygenLayout.setVisibility(View.GONE);

			impedanceUseTimeTextView.setText(String.valueOf(useTime));

		} else if (sportType == 10 || sportType == 11 || sportType == 12) {

			aerobicLayout.setVisibility(View.GONE);

			impedancesLayout.setVisibility(View.VISIBLE);

			wearinessView.setVisibility(View.VISIBLE);

			ecphysesisView.setVisibility(View.VISIBLE);

			feelTextView.setVisibility(View.VISIBLE);

			dividerView.setVisibility(View.VISIBLE);

			impedanceUseTimeTextView.setText(String.valueOf(useTime));

			bloodOxygenLayout.setVisibility(View.VISIBLE);

		}

		// showCupImage runs on the placeholder model first; it runs again once server data
		// arrives.
		requestSportInfo();

		showCupImage();
	}

	@Override
	protected void initListeners() {

		headerView.setOnHeaderClickListener(new SportCompleteHeaderListener(this));

		breathRadioGroup.setOnCheckedChangeListener(new BreathLevelCheckListener(this));

		wearnessRadioGroup.setOnCheckedChangeListener(new WearLevelCheckListener(this));

		findViewById(R.id.btn_confirm).setOnClickListener(this);

		dynamicsCheckBox.setOnCheckedChangeListener(new SwitchCheckedListener(this));

		findViewById(R.id.ll_dynamics).setOnClickListener(this);

		findViewById(R.id.rl_bloodOxgen).setOnClickListener(this);

	}

	// 完成按钮
	public void submitOrWait() {

		// 是否发布动态按钮
		if (dynamicsChecked) {

			// 上传图片
			uploadCupImage();

		} else {

			// With posting turned off, nothing is uploaded; a SportCompleteRefreshTask runs on the
			// main thread 600 ms later.
			new Handler().postDelayed(new SportCompleteRefreshTask(this), 600);

		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// 完成按钮
		case R.id.btn_confirm:

			// Blocks a second tap while a request chain is running. Types 5 to 9 skip
			// submitAppraise because their rating sections are hidden, and its -1 level checks
			// would otherwise never pass.
			if (!submitting) {

				// 先上传气促等级
				if (sportType == 5 || sportType == 6 || sportType == 7 || sportType == 8 || sportType == 9) {

					submitOrWait();

				} else {

					submitAppraise();

				}

			}

			break;

		// 发布动态按钮
		case R.id.ll_dynamics:

			// Sets the checkbox to the opposite of the current field value, so the whole row works
			// as a toggle.
			dynamicsCheckBox.setChecked(!dynamicsChecked);

			break;

		case R.id.rl_bloodOxgen:

			Intent intent = new Intent(this, EditBloodOxygen.class);

			// Prefills the editor with the current value only when one is present.
			if (AppUtils.StringUtil.isNotEmpty(bloodOxygenTextView.getText().toString())) {
				intent.putExtra("BloodOxygen", bloodOxygenTextView.getText().toString());
			}

			// The result comes back in onActivityResult under the extra key "bloodOxyegn".
			startActivityForResult(intent, requestCode);

			break;

		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		EventBus.getDefault().unregister(this);

	}

	final void uploadCommplete() {

		if (commpleteModel != null) {

			// Set again here because this method is also reached from the image-upload path.
			submitting = true;

			HashMap<String, Object> parames = new HashMap<String, Object>();

			// 用户唯一号
			parames.put("userCode", UserSession.getUserId());

			parames.put("content", buildSportDescription());

			parames.put("createdate", AppUtils.getCurrentDate());

			// Cup type 4 means no medal, per the note in uploadCupImage, so no image names are
			// attached.
			if (commpleteModel.getCuptype() != 4) {

				parames.put("imgNames", imageNames);

			}

			parames.put("tag", commpleteModel.getSporttype());

			commpleteRequest = new SportCommpleteRequest(this, parames);

			commpleteRequest.execute();

		}

	}

	/**
	 * Builds the post text from the completion count plus a category name. Example: sporttype "3"
	 * appends impedance_motion; 13 appends nothing. A non-numeric sporttype makes parseInt throw.
	 */
	final String buildSportDescription() {

		if (commpleteModel == null) {

			return "";

		} else {

			StringBuffer sportContentBuffer = new StringBuffer();

			sportContentBuffer.append(getString(R.string.commple_sport, commpleteModel.getCompletecount()));

			if (!TextUtils.isEmpty(commpleteModel.getSporttype())) {

				int type = Integer.parseInt(commpleteModel.getSporttype());

				// This compares the string, so "1" matches but "01" does not, even though it
				// parses to 1.
				if ("1".equals(commpleteModel.getSporttype())) {

					sportContentBuffer.append(getString(R.string.aerobic_exercise));

				} else if (type == 2 || type == 4 || type == 3) {

					sportContentBuffer.append(getString(R.string.impedance_motion));

				} else if (type == 5) {

					sportContentBuffer.append("柔韧运动");

				} else if (type == 6) {

					sportContentBuffer.append("平衡运动");

				} else if (type == 7 || type == 8 || type == 9) {

					sportContentBuffer.append("呼吸治疗");

				} else if (type == 10 || type == 11 || type == 12) {

					sportContentBuffer.append("中医养生运动");

				}

			}

			return sportContentBuffer.toString();

		}

	}

	public void onEventMainThread(PariseFoundModel model) {

		// Success needs both isSuccess and code 0; either way submitting is cleared so Confirm can
		// be tapped again.
		if (model.isSuccess && model.code == 0) {

			submitting = false;

			// 运动记录跳转
			finishSport();

		} else {

			submitting = false;

		}

	}

	final void finishSport() {

		// 有氧运动跳到运动报告界面
		if (sportType != 1) {

			// Other types close after a 600 ms delay through SportCompleteFinishTask instead of
			// opening the report.
			new Handler().postDelayed(new SportCompleteFinishTask(this), 600);

		} else {

			finish();

			Intent intent = new Intent(this, SportCommpletReport.class);

			// These levels are read by SportCommpletReport as fallbacks when the server returns no
			// breathlessness or exhaustion value.
			intent.putExtra("anhelationStand", anhelationLevel);

			intent.putExtra("extentionStand", exhaustionLevel);

			intent.putExtra("sportsubcode", commpleteModel.getSportsubcode());

			intent.putExtra("useTime", useTime);

			intent.putExtra("commpletModel", commpleteModel);

			startActivity(intent);

		}

	}

	public void onEventMainThread(AppraiseSportModel model) {

		// On success both branches continue to submitOrWait; the type 1 branch also fills the two
		// scores from the completion model first.
		if (model.isSuccess) {

			// 有氧运动的情况下完成按钮后续是跳转到运动报告界面
			if (sportType == 1) {

				if (!TextUtils.isEmpty(commpleteModel.getAnhelationstandard())) {

					anhelationScore = Float.parseFloat(commpleteModel.getAnhelationstandard());

				}

				if (!TextUtils.isEmpty(commpleteModel.getAnhelationstandard())) {

					exhaustionScore = Float.parseFloat(commpleteModel.getAnhelationstandard());

				}

				submitOrWait();

			} else {

				submitOrWait();

			}

		} else {

			// A failed appraisal ends the chain here, which lets Confirm start it again.
			submitting = false;

		}

	}

	public void onEventMainThread(SportCommpletModel v) {

		// Only a successful result replaces the model, so a failure keeps the previous data and
		// cup image.
		if (v.isSuccess) {

			this.commpleteModel = v;

			showCupImage();

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Forwards every result to the Umeng share API so its share flows receive their callbacks.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

		if (requestCode == this.requestCode) {

			if (data != null) {

				bloodOxygenTextView.setText(data.getStringExtra("bloodOxyegn"));

			}

		}

	}

	/** 提交运动评价和气促等级 */
	private void submitAppraise() {

		// Both ratings must be chosen; these early returns leave submitting false, so the user can
		// pick a rating and tap Confirm again.
		if (anhelationLevel == -1) {

			DialogUtils.showMessage(this, "请选择气促级别");

			return;

		}
		if (exhaustionLevel == -1) {

			DialogUtils.showMessage(this, "请选择疲惫感级别");

			return;

		}
		submitting = true;

		appraiseSportModel.setAnhelation(String.valueOf(anhelationLevel));

		appraiseSportModel.setSportsubcode(sportSubcode);

		appraiseSportModel.setExhaustion(String.valueOf(exhaustionLevel));

		// Sends whatever the blood-oxygen text shows, which may be empty.
		appraiseSportModel.setPatientspo2(bloodOxygenTextView.getText().toString());

		appraiseRequest = new AppraiseSportRequest(this, appraiseSportModel, sportType);

		appraiseRequest.execute();

	}

	private void requestSportInfo() {

		sportInfoRequest = new SportInfoRequest(this, sportSubcode);

		sportInfoRequest.execute();

	}

	/**
	 * Hides the cup with INVISIBLE rather than GONE, so its space stays in the layout.
	 */
	private void showCupImage() {

		if (commpleteModel != null) {

			if (!TextUtils.isEmpty(commpleteModel.getCupimage())) {

				cupImageView.setVisibility(View.VISIBLE);

				ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(commpleteModel.getCupimage()), cupImageView, imageOptions);

			} else {

				cupImageView.setVisibility(View.INVISIBLE);

			}

			// 如果满足血氧返回是空的话就不显示血氧布局
			if (sportType == 1 || sportType == 10 || sportType == 11 || sportType == 12) {

				// For types 1 and 10 to 12 this overrides the visibility set in initViews: an
				// empty spo2 hides the blood-oxygen row.
				bloodOxygenLayout.setVisibility(TextUtils.isEmpty(commpleteModel.getSpo2()) ? View.GONE : View.VISIBLE);

			}

		}

	}

	private void uploadCupImage() {

		// 如果获奖数据不是无奖章的话，就去上传奖章
		if (commpleteModel.getCuptype() != 4) {

			submitting = true;

			// 已经可以从磁盘缓存中获取开来

			File imageFile = ImageLoader.getInstance().getDiskCache().get(AppUtils.getImageUrl(commpleteModel.getCupimage()));

			// Reads the file from ImageLoader's disk cache using the same URL that showCupImage
			// displays; if the image was never cached, the method clears submitting and submits
			// nothing.
			if (imageFile == null) {

				submitting = false;

				return;

			}

			String path = imageFile.getAbsolutePath();

			ArrayList<String> paths = new ArrayList<String>();

			paths.add(path);

			imageUploadRequest = new FileUploadRequest(this, paths, 1);

			imageUploadRequest.execute();

			imageUploadRequest.setListener(new ImageDeleteCallback(this));

		} else {

			// Cup type 4 skips the image upload and posts the completion directly.
			uploadCommplete();

		}

	}

}
