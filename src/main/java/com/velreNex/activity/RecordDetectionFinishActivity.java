/*
 * Shows the result of a finished assessment. initData reads the total and the question state from
 * the Intent and picks a ResultFactory result by qType, and initViews shows the score, title and
 * text. submitCheckType and submitTaskResult send the result through two request types.
 * goToNextPage opens the test screen a type belongs to, or reopens the last self-assessment
 * question. The activity is registered on EventBus from initData until onDestroy, and
 * onEventMainThread receives the submit outcome.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.applibs.widget.roundcornerprogressbar.RoundCornerProgressBar;
import com.velreNex.R;
import com.velreNex.mode.ExameSuccessModel;
import com.velreNex.request.AgreementRequest;
import com.velreNex.request.CheckTypeRequest;
import com.velreNex.selfdetection.Question;
import com.velreNex.selfdetection.ResultFactory;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

import java.util.ArrayList;
import java.util.HashMap;

/***
 * 提示问题评估提交页面
 * **/
public class RecordDetectionFinishActivity extends BaseActivity {
	private HeaderView headerView;
	private RoundCornerProgressBar progressBar;
	private TextView scoreText;
	private TextView resultTitleText;
	private TextView resultContentText;
	private Button submitButton;
	private FrameLayout containerLayout;
	private CheckTypeRequest checkRequest;
	private AgreementRequest taskRequest;
	private ResultFactory.ResultInfo resultInfo;
	private int pendingCount;
	private int totalScore, nextQuestionNo;
	private String startDate;
	private long taskDetailId;
	private ArrayList<Question> questions;
	private int qType, beforePosition;
	/**
	 * Also set to true when a non-zero taskdetailid arrives.
	 */
	boolean isTask;
	private ArrayList<Integer> positionList, beforeScoreList;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_record_detection_finish;
	}

	@Override
	protected void initData() {
		de.greenrobot.event.EventBus.getDefault().register(this);
		Intent intent = getIntent();
		startDate = intent.getStringExtra("startDate");
		taskDetailId = intent.getLongExtra("taskdetailid", 0l);
		isTask = intent.getBooleanExtra("istask", false);
		// A non-zero taskdetailid alone turns on task mode, even if istask was false.
		if (taskDetailId != 0) {
			isTask = true;
		}
		// -1 when no total is passed, and that value then goes into the result lookup.
		totalScore = intent.getIntExtra("totalScore", -1);
		beforeScoreList = intent.getIntegerArrayListExtra("beforeScoreList");
		positionList = intent.getIntegerArrayListExtra("positionArrayList");
		// beforePosition is the last position entry, so a list that is present must not be empty.
		if (positionList != null) {
			beforePosition = positionList.get(positionList.size() - 1);
		}
		questions = (ArrayList<Question>) intent
				.getSerializableExtra("questions");
		nextQuestionNo = intent.getIntExtra("nextQuestionNo", 0);
		qType = intent.getIntExtra("qType", 0);
		// qType picks the result table: 2 forSpecialScore, 4 getCatResult, 5 getMmrcResult, 6
		// getBorgResult, 7 getCltResult, and any other type getDetectionResult.
		if (qType != 2) {
			if (qType == 4) {
				resultInfo = ResultFactory.getCatResult(totalScore);
			} else if (qType == 5) {
				resultInfo = ResultFactory.getMmrcResult(totalScore, this);
				// Types 5 and 6 replace the title with the level; for example, a total of 2 gives
				// 2级.
				resultInfo.title = totalScore + "级";
			} else if (qType == 6) {
				resultInfo = ResultFactory.getBorgResult(totalScore, this);
				resultInfo.title = totalScore + "级";
			} else if (qType == 7) {
				resultInfo = ResultFactory.getCltResult();
			} else {
				resultInfo = ResultFactory.getDetectionResult(totalScore);
			}
		} else {
			resultInfo = ResultFactory.forSpecialScore(totalScore);
		}
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		if (qType == 1) {
			headerView.setTitle(R.string.str_record_selfdetection_act);
		} else if (qType == 4) {
			headerView.setTitle(R.string.copd_cat_test);
		} else if (qType == 5) {
			headerView.setTitle(R.string.more_improveDifficultBreath);
		} else if (qType == 6) {
			headerView.setTitle(R.string.borg_evaluation_content);
		} else if (qType == 7) {
			headerView.setTitle(R.string.clt_answerTitle);
		} else {
			headerView.setTitle(R.string.str_record_selfdetection_act_child);
		}
		Color.parseColor(resultInfo.color);
		scoreText = (TextView) findViewById(R.id.score_nv);
		// Integer division applies, so a total of 10 shows 13 and a total of 3 shows 4.
		if (qType == 7) {
			scoreText.setText("" + totalScore * 4 / 3);
		} else {
			scoreText.setText("" + totalScore);
		}

		resultTitleText = (TextView) findViewById(R.id.result_tv);
		resultContentText = (TextView) findViewById(R.id.result_content_tv);
		submitButton = (Button) findViewById(R.id.submit_btn);
		resultTitleText.setText(resultInfo.title);
		resultContentText.setText(resultInfo.content);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new RecordDetectionFinishHeaderListener(
				RecordDetectionFinishActivity.this));
		setBackPressListener(new RecordDetectionFinishCallbackListener(
				RecordDetectionFinishActivity.this));
		RecordDetectionFinishClickListener listener = new RecordDetectionFinishClickListener(
				RecordDetectionFinishActivity.this);
		submitButton.setOnClickListener(listener);
	}

	/**
	 * 提交测评结果
	 * 
	 * **/
	final void submitCheckType() {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		// The sent checktype is not qType itself: 2 gives 1, 4 gives 2, 5 gives 3, 6 gives 5, 7
		// gives 6, and any other type gives 0.
		if (qType == 2) {
			dataMap.put("checktype", 1);
		} else if (qType == 4) {
			dataMap.put("checktype", 2);
		} else if (qType == 5) {
			dataMap.put("checktype", 3);
		} else if (qType == 6) {
			dataMap.put("checktype", 5);
		} else if (qType == 7) {
			dataMap.put("checktype", 6);
		} else {
			dataMap.put("checktype", 0);
		}
		// Type 7 sends the score shown, scaled by 4/3. The field keeps the raw score, so a retry
		// sends the same score again.
		dataMap.put("score", qType == 7 ? totalScore * 4 / 3 : totalScore);
		dataMap.put("resulttitle", resultInfo.title);
		dataMap.put("resultdesc", resultInfo.content);
		// Kept in a field so onDestroy can release it.
		checkRequest = new CheckTypeRequest(
				RecordDetectionFinishActivity.this, dataMap);
		checkRequest.execute();
	}

	@Override
	protected void onDestroy() {
		if (checkRequest != null) {
			checkRequest.release();
		}
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Sends the task detail id, the start date and a one-element JSON array string holding score,
	 * title and text. Unlike submitCheckType, this sends the raw total for every type, with no 4/3
	 * scaling.
	 */
	final void submitTaskResult() {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		JSONArray array = new JSONArray();
		JSONObject obj = new JSONObject();
		obj.put("score", totalScore);
		obj.put("resulttitle", resultInfo.title);
		obj.put("resultdesc", resultInfo.content);
		array.add(obj);
		dataMap.put("taskdetailid", taskDetailId);
		dataMap.put("startDate", startDate);
		dataMap.put("result", array.toJSONString());
		taskRequest = new AgreementRequest(this, dataMap);
		taskRequest.execute();

	}

	/**
	 * Types 4, 5, 6 and 7 go to their own test screen with the total. Any other type reopens the
	 * last question: its score comes off the total and is popped, while nextQuestionNo still names
	 * that question.
	 */
	public void goToNextPage() {
		Intent intent = null;
		if (qType == 4) {
			intent = new Intent(RecordDetectionFinishActivity.this,
					CatTestActivity.class);
			intent.putExtra(CatTestActivity.PAGE_KEY, 8);
			intent.putExtra(CatTestActivity.TOTAL_SCORE_KEY, totalScore);
		} else if (qType == 5) {
			intent = new Intent(RecordDetectionFinishActivity.this,
					MMRCActivity.class);
			intent.putExtra(MMRCActivity.MMRC_SCORE_KEY, totalScore);
		} else if (qType == 6) {
			intent = new Intent(RecordDetectionFinishActivity.this,
					BorgActivity.class);
			String result = getIntent().getStringExtra("borgtestresultdes");
			if (!TextUtils.isEmpty(result)) {
				intent.putExtra("borgtestresultdes", result);
			}
			intent.putExtra("brog_score", String.valueOf(totalScore));
		} else if (qType == 7) {
			intent = new Intent(RecordDetectionFinishActivity.this,
					CLTActivity.class);
			intent.putExtra(CLTActivity.PAGE_KEY, 15);
			intent.putExtra(CLTActivity.TOTAL_SCORE_KEY, totalScore);
		} else {
			intent = new Intent(RecordDetectionFinishActivity.this,
					RecordDetectionExamActivity.class);
			// Example: scores [2, 1, 3] with a total of 6 become [2, 1] with a total of 3.
			// beforeScoreList must be present and not empty.
			totalScore = totalScore
					- beforeScoreList.get(beforeScoreList.size() - 1);
			beforeScoreList.remove(beforeScoreList.size() - 1);
			intent.putExtra("questions", questions);
			intent.putExtra("nextQuestionNo", nextQuestionNo);
			intent.putExtra("totalScore", totalScore);
			intent.putIntegerArrayListExtra("beforeScoreList", beforeScoreList);
			intent.putIntegerArrayListExtra("positionArrayList", positionList);
			intent.putExtra("beforePosition", beforePosition);
		}
		// Task extras are added whichever screen comes next.
		if (isTask) {
			intent.putExtra("istask", isTask);
			intent.putExtra("taskdetailid", taskDetailId);
			intent.putExtra("startDate", startDate);
		}
		// For type 6 the Intent is built but never started, so the screen only closes.
		if (qType != 6) {
			startActivity(intent);
		}
		finish();
		overridePendingTransition(R.anim.activityenterleft,
				R.anim.activityexitright);
	}

	/** 测评结果提交回调 **/
	public void onEventMainThread(ExameSuccessModel model) {
		if (model.isSuccess) {
			this.finish();
		} else {
			DialogUtils.showCustomDialog(this, "温馨提示", "测试数据提交失败", false,
					new RecordDetectionFinishTaskListener(this),
					R.string.noretry, R.string.retry);
		}
	}
}
