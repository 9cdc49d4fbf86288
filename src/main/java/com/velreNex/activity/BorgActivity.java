/*
 * Lets the user pick a Borg score from nine radio buttons, indexed 0 to 8 and labelled from the
 * borg_text_tipItems array. initData reads the previous score, result description, entry type,
 * task id and start date from the intent and registers with EventBus. initViews then checks the
 * button whose index equals that score. NavItemSelectedImpl either forwards the score to
 * RecordDetectionFinishActivity when the screen was entered from the record page, or returns it to
 * the caller as a result. Any RequestSuccessModel posted on the bus closes the screen, and back or
 * the header's left button leaves with a slide animation.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velreNex.R;
import com.velreNex.request.RequestSuccessModel;
import com.velreNex.util.AppUtils.StringUtil;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.HeaderView.OnHeaderClickListener;

import java.util.ArrayList;

public class BorgActivity extends BaseActivity {

	public static final String BROG_SCORE_KEY = "brog_score";
	public static final String BORG_RESULT_KEY = "borgtestresultdes";

	public static String MMRC_SCORE_KEY = "mmrc_socre";
	public static final String BORG_ENTER_KEY = "borgEnter";

	HeaderView headerView;
	ArrayList<RadioButton> radioList = new ArrayList<RadioButton>();
	final String[] socreStrings = { "0", "1", "2", "3", "4", "5", "6", "7",
			"8" };
	private int selection;
	/**
	 * Array order defines the score: button i is checked when the parsed score equals i, so "3"
	 * checks the fourth button and a value outside 0 to 8 checks none.
	 */
	private final int radios[] = new int[] { R.id.radioButonFrist,
			R.id.radioButonSecond, R.id.radioButonThird, R.id.radioButonFourth,
			R.id.radioButonFifth, R.id.radioButonSix, R.id.radioButonSeven,
			R.id.radioButonEight, R.id.radioButonNine };

	/**
	 * 进入类型值(目前进入有：1、记录页面)
	 */
	public final static int RECORD_ENTER_VALUE = 0x001;
	/**
	 * 进入类型
	 */
	private int enterType = 0;
	/**
	 * 任务id
	 */
	private Long taskDetailId = 0l;
	/**
	 * 开始日期
	 */
	private String startDate = "";
	
	String brogScore;
	String resultDescription;
	private RadioGroup mmrcRadioGroup;
	private ArrayList<Integer> selections;
	String[] tipItems;

	@Override
	protected void initData() {
		tipItems = getResources()
				.getStringArray(R.array.borg_text_tipItems);
		Intent preIntent = getIntent();
		brogScore = preIntent.getStringExtra(BROG_SCORE_KEY);
		resultDescription = preIntent.getStringExtra(BORG_RESULT_KEY);
		// 检查当前是否为记录检测进入
		if (preIntent.hasExtra(BORG_ENTER_KEY)) {
			enterType = preIntent.getIntExtra(BORG_ENTER_KEY, 0);
		}
		// Left at 0 when absent; NavItemSelectedImpl treats 0 as no task and forwards nothing.
		if (preIntent.hasExtra("taskdetailid")) {
			taskDetailId = preIntent.getLongExtra("taskdetailid", 0);
		}
		if (preIntent.hasExtra("startDate")) {
			startDate = preIntent.getStringExtra("startDate");
		}
		de.greenrobot.event.EventBus.getDefault().register(this);
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		for (int i = 0; i < radios.length; i++) {
			RadioButton button = (RadioButton) findViewById(radios[i]);
			radioList.add(button);
			button.setOnClickListener(new BorgItemClickListener(this, i));

			if (!TextUtils.isEmpty(brogScore)) {
				int score = Integer.parseInt(brogScore);
				if (score == i) {
					button.setChecked(true);
				}
			}
		}
		// tipItems needs at least nine entries, one per button, or this loop indexes past its end.
		for (int i = 0; i < radioList.size(); i++) {
			radioList.get(i).setText(tipItems[i]);
		}
		mmrcRadioGroup = (RadioGroup)findViewById(R.id.mmrcRadioGroup);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new OnHeaderClickListener() {
			@Override
			public void onRightClick(View view) {
			}

			@Override
			public void onLeftClick(View view) {
				exitPage();
			}

		});
		// The loop variable j changes, so an anonymous class cannot capture it; setIndex stores a
		// copy in each listener instead.
		for (int j = 0; j < mmrcRadioGroup.getChildCount(); j++) {
			View linearLayout = mmrcRadioGroup.getChildAt(j);
			linearLayout.setOnClickListener(new OnClickListener() {
				int index;

				@Override
				public void onClick(View v) {
					selection = index;
					for (int i = 0; i < radios.length; i++) {
						// Depends on each radio being child 1 of a LinearLayout parent; any other
						// layout would fail the casts here.
						LinearLayout l = (LinearLayout) findViewById(radios[i])
								.getParent();
						if (i == index) {
							((RadioButton) l.getChildAt(1)).setChecked(true);
						} else {
							((RadioButton) l.getChildAt(1)).setChecked(false);
						}
					}
				}

				public OnClickListener setIndex(int i) {
					this.index = i;
					return this;
				}
			}.setIndex(j));
		}
	}

	public void onEventMainThread(RequestSuccessModel event) {
		finish();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_borg;
	}

	final void NavItemSelectedImpl() {
		Intent intent = new Intent();

		if (enterType == RECORD_ENTER_VALUE) {
			intent.setClass(this, RecordDetectionFinishActivity.class);
			int mmrcTotal = 0;
			if (!TextUtils.isEmpty(brogScore)
					&& StringUtil.isNumeric(brogScore)) {
				mmrcTotal = Integer.parseInt(brogScore);
			} else {
				// -1 marks a missing or non-numeric score: null or "a" gives -1, while "4" gives
				// 4.
				mmrcTotal = -1;
			}
			intent.putExtra(CatTestActivity.TOTAL_SCORE_KEY, mmrcTotal);
			intent.putExtra(CatTestActivity.QTYPE_KEY, 6);
			if (taskDetailId != 0) {
				intent.putExtra("taskdetailid", taskDetailId);
			}
			if (!TextUtils.isEmpty(startDate)) {
				intent.putExtra("startDate", startDate);
			}
			intent.putExtra(BORG_RESULT_KEY, resultDescription);
			startActivity(intent);
		} else {
			// 跳回主页面
			intent.putExtra(BROG_SCORE_KEY, brogScore);
			intent.putExtra(BORG_RESULT_KEY, resultDescription);
			// Result code 0 carries the score and description back to the screen that started this
			// one for a result.
			setResult(0, intent);
			finish();
		}
	}

	final void exitPage() {
		finish();
		// Called after finish so the closing transition uses these slide animations instead of the
		// default.
		overridePendingTransition(R.anim.activityenterleft,R.anim.activityexitright );
	}

	@Override
	public void onBackPressed() {
		exitPage();
	}
}
