/*
 * Shows one question of a self-assessment and moves between questions by starting a fresh copy of
 * itself, so all progress travels in Intent extras: the question list, the 1-based current number,
 * the running total and a stack of the scores already given. initData unpacks these extras.
 * initViews builds both answer fragments and shows the one that fits the question type, and
 * initListeners wires them, so the three must run in that order. submitAnswer pushes the chosen
 * score and goes forward, or opens RecordDetectionFinishActivity after the last question. goBack
 * pops the last score and opens the previous question.
 */
package com.velreNex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.velreNex.R;
import com.velreNex.activity.fragment.RecordDetectionChildFragment;
import com.velreNex.activity.fragment.RecordDetectionParentFragment;
import com.velreNex.dao.MyTask;
import com.velreNex.selfdetection.Answer;
import com.velreNex.selfdetection.Question;
import com.velreNex.selfdetection.ReadQuestion;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

import java.util.ArrayList;

/**
 * 问题答题页面
 * **/
public class RecordDetectionExamActivity extends BaseActivity {
	long taskDetailId;
	int nextPosition;
	RecordDetectionParentFragment parentFragment;
	RecordDetectionChildFragment childFragment;
	int beforePosition;
	ArrayList<Question> questions;
	/**
	 * 1-based number of the question on screen; the current question is questions.get(questionNo -
	 * 1).
	 */
	int questionNo;
	int totalScore;
	Question currentQuestion;
	private MyTask task;
	String startDate;
	boolean isTask;
	private String remarkText;
	private String extraLabel;
	private JSONArray answerArray;
	/**
	 * Each answered question's score in answer order. submitAnswer pushes onto it and goBack pops
	 * from it, each time adjusting totalScore by the same amount.
	 */
	ArrayList<Integer> beforeScoreList, positionList;
	private HeaderView headerView;
	private TextView questionText;
	private TextView tipText;
	private TextView indexText;
	private Button submitButton;
	TextView parentRemindText, parentRemindText1, childRemindText,
			childRemindText1;
	private FragmentManager fragmentManager;
	private ReadQuestion questionReader;
	private int lastScore;
	private int fileResId;
	/**
	 * A value of 1 makes initListeners show the dialog_exam dialog.
	 */
	private int enterType = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_record_detection_exam;
	}

	@Override
	protected void initData() {
		fragmentManager = getSupportFragmentManager();
		questionReader = new ReadQuestion(this);
		beforeScoreList = new ArrayList<Integer>();
		positionList = new ArrayList<Integer>();

		Intent intent = getIntent();
		// In task mode, taskdetailid and startDate are copied onto every Intent this class builds,
		// forward or back.
		isTask = intent.getBooleanExtra("istask", false);
		startDate = intent.getStringExtra("startDate");
		if (isTask) {
			startDate = intent.getStringExtra("startDate");
			taskDetailId = intent.getLongExtra("taskdetailid", 0l);
		}
		// Without a passed list, the questions are read from the resource id in fileResid. The
		// Intents this class builds always carry the list, so only an instance started from
		// elsewhere reads it.
		questions = (ArrayList<Question>) intent
				.getSerializableExtra("questions");
		if (questions == null) {
			fileResId = intent.getIntExtra("fileResid", 0);
			questions = questionReader
					.readQuestions(fileResId);
		}
		questionNo = intent.getIntExtra("nextQuestionNo", 0);
		// Past the first question, both lists come from the previous instance. On the first
		// question they are taken only when a non-empty position list is passed in; otherwise the
		// new empty lists stay.
		if (questionNo > 1) {
			beforeScoreList = intent.getIntegerArrayListExtra("beforeScoreList");
			positionList = intent.getIntegerArrayListExtra("positionArrayList");
		} else {
			if (intent.getIntegerArrayListExtra("positionArrayList") != null
					&& intent.getIntegerArrayListExtra("positionArrayList")
							.size() > 0) {
				beforeScoreList = intent
						.getIntegerArrayListExtra("beforeScoreList");
				positionList = intent
						.getIntegerArrayListExtra("positionArrayList");
			}
		}
		if (questionNo > 0) {
		}
		// -1 means no position was passed.
		beforePosition = intent.getIntExtra("beforePosition", -1);
		nextPosition = intent.getIntExtra("nextPosition", -1);
		System.out.println("beforePosition" + beforePosition);
		System.out.println("nextPosition" + nextPosition);
		totalScore = intent.getIntExtra("totalScore", 0);

		// nextQuestionNo must be at least 1 and at most questions.size(). The default of 0 would
		// ask for index -1 and throw IndexOutOfBoundsException.
		currentQuestion = questions.get(questionNo - 1);
		enterType = intent.getIntExtra("entername", 0);
	}

	public void updateView() {
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		questionText = (TextView) findViewById(R.id.question_tv);
		tipText = (TextView) findViewById(R.id.exam_tip_tv);
		indexText = (TextView) findViewById(R.id.exam_index_tv);
		submitButton = (Button) findViewById(R.id.submit_btn);

		parentRemindText = (TextView) findViewById(R.id.tv_parent_remind);
		parentRemindText1 = (TextView) findViewById(R.id.tv_parent_remind1);
		childRemindText = (TextView) findViewById(R.id.tv_child_remind);
		childRemindText1 = (TextView) findViewById(R.id.tv_child_remind1);
		// A question without a tip hides the tip line, so setting null text below shows nothing.
		if (currentQuestion.tip == null) {
			tipText.setVisibility(View.GONE);
		}
		questionText.setText(currentQuestion.content);
		tipText.setText(currentQuestion.tip);
		// For example, the third of ten questions shows 3/10.
		indexText.setText(questionNo + "/" + questions.size());
		// Both fragments get the same Bundle holding the current question, though only one of them
		// is shown.
		Bundle bundle = new Bundle();
		bundle.putSerializable("question", currentQuestion);

		parentFragment = new RecordDetectionParentFragment();
		parentFragment.setArguments(bundle);
		parentFragment
				.setDataReadyListener(new RecordDetectionExamParentCallback(
						RecordDetectionExamActivity.this));
		childFragment = new RecordDetectionChildFragment();
		childFragment.setArguments(bundle);
		childFragment
				.setDataReadyListener(new RecordDetectionExamChildCallback(
						RecordDetectionExamActivity.this));
		// Type 1 gets the adult title, and every other type gets the child title.
		if (currentQuestion.qType == 1) {
			headerView.setTitle(R.string.str_record_selfdetection_act);
			// the adult test is answered by the patient, not by a parent
			parentRemindText.setText("以下问题由您本人回答");
			parentRemindText1.setText("请根据您最近4周的情况选择");
		} else {
			headerView.setTitle(R.string.str_record_selfdetection_act_child);
		}
		FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		// Types 1 and 3 show the parent fragment, and every other type shows the child fragment.
		if (currentQuestion.qType == 1 || currentQuestion.qType == 3) {
			transaction.replace(R.id.container_fl, parentFragment);
		} else {
			transaction.replace(R.id.container_fl, childFragment);
		}
		transaction.commit();
	}

	@Override
	protected void initListeners() {
		// The content is set after show(), and a touch outside closes the dialog.
		if (enterType == 1) {
			AlertDialog dialog = (new AlertDialog.Builder(
					RecordDetectionExamActivity.this)).create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			dialog.getWindow().setContentView(R.layout.dialog_exam);

		}
		// Only outside task mode is there a right-hand exit button.
		if (isTask) {
			headerView.setRightButtonVisiable(false);
		} else {
			headerView.setRightButtonVisiable(true);
			headerView.setRightButtonText("退出");
			headerView.getRightBtnTv()
					.setOnClickListener(
							new RecordDetectionExamBackClickListener(
									RecordDetectionExamActivity.this));
		}
		headerView.setOnHeaderClickListener(new RecordDetectionExamBackListener(
				RecordDetectionExamActivity.this));
		RecordDetectionExamSubmitListener subListener = new RecordDetectionExamSubmitListener(
				RecordDetectionExamActivity.this,
				RecordDetectionExamActivity.this);
		setBackPressListener(new RecordDetectionExamRetryCallback(
				RecordDetectionExamActivity.this));
		// Both fragments were created in initViews, so these calls rely on it having run first.
		parentFragment
				.setSelectionListener(new RecordDetectionParentListener(
						RecordDetectionExamActivity.this));
		childFragment
				.setSelectionListener(new RecordDetectionChildListener(
						RecordDetectionExamActivity.this));

		submitButton.setOnClickListener(subListener);

	}

	/**
	 * Reads the answer from the child fragment for qType 2 and from the parent fragment for any
	 * other type. A null answer only shows a prompt, and the score state is left unchanged.
	 */
	final void submitAnswer() {
		Answer answer = null;
		if (currentQuestion.qType == 2) {
			answer = childFragment.getSelectedAnswer();
		} else {
			answer = parentFragment.getSelectedAnswer();
		}
		if (answer == null) {
			DialogUtils.showMessage(RecordDetectionExamActivity.this, "请选择问题答案");
		} else {
			// score is a String, and parseInt throws NumberFormatException if it is not a whole
			// number. For example, a total of 4 and a score of 2 give 6, and 2 is pushed onto
			// beforeScoreList.
			totalScore += Integer.parseInt(answer.score);
			beforeScoreList.add(Integer.parseInt(answer.score));
			// On the last question, the finish screen gets the full state, including
			// nextQuestionNo as the last number, so it can send the user back to that question.
			if (questionNo >= questions.size()) {
				Intent intent = new Intent(RecordDetectionExamActivity.this,
						RecordDetectionFinishActivity.class);
				if (isTask) {
					intent.putExtra("taskdetailid", taskDetailId);
					intent.putExtra("startDate", startDate);
				}
				intent.putExtra("istask", isTask);
				intent.putExtra("totalScore", totalScore);
				intent.putExtra("qType", currentQuestion.qType);
				intent.putExtra("questions", questions);
				intent.putExtra("nextQuestionNo", questionNo);
				intent.putIntegerArrayListExtra("beforeScoreList", beforeScoreList);
				intent.putIntegerArrayListExtra("positionArrayList", positionList);
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(RecordDetectionExamActivity.this,
						RecordDetectionExamActivity.class);
				intent.putExtra("questions", questions);
				// The pre-increment moves this instance's field and fills the extra in one step;
				// for example, question 3 of 5 sends 4.
				intent.putExtra("nextQuestionNo", ++questionNo);
				intent.putExtra("totalScore", totalScore);
				if (isTask) {
					intent.putExtra("taskdetailid", taskDetailId);
					intent.putExtra("startDate", startDate);
				}
				intent.putExtra("istask", isTask);
				intent.putIntegerArrayListExtra("beforeScoreList", beforeScoreList);
				intent.putIntegerArrayListExtra("positionArrayList", positionList);
				startActivity(intent);
				finish();
			}
		}
	}

	/**
	 * On the first question there is no score to undo. Task mode just finishes, and otherwise
	 * RecordDetectionActivity is opened again.
	 */
	public void goBack() {
		if (questionNo == 1) {
			if (isTask) {
				finish();
			} else {
				Intent intent = new Intent(RecordDetectionExamActivity.this,
						RecordDetectionActivity.class);
				if (isTask) {
					intent.putExtra("taskdetailid", taskDetailId);
					intent.putExtra("startDate", startDate);
				}
				intent.putExtra("istask", isTask);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.activityenterleft,
						R.anim.activityexitright);
			}
		} else {
			Intent intent = new Intent(RecordDetectionExamActivity.this,
					RecordDetectionExamActivity.class);
			if (isTask) {
				intent.putExtra("taskdetailid", taskDetailId);
				intent.putExtra("startDate", startDate);
			}
			intent.putExtra("istask", isTask);
			intent.putExtra("questions", questions);
			// Example: at question 3 with scores [2, 1] and a total of 3, the Intent asks for
			// question 2 with a total of 2, scores [2], and beforePosition from positionList index
			// 1.
			intent.putExtra("nextQuestionNo", questionNo - 1);
			--questionNo;
			totalScore = totalScore
					- beforeScoreList.get(beforeScoreList.size() - 1);
			lastScore = beforeScoreList.get(beforeScoreList.size() - 1);
			// positionList must have an entry at the new questionNo - 1, and beforeScoreList must
			// not be empty; otherwise get throws IndexOutOfBoundsException.
			beforePosition = positionList.get(questionNo - 1);
			beforeScoreList.remove(beforeScoreList.size() - 1);
			intent.putExtra("totalScore", totalScore);
			intent.putExtra("beforePosition", beforePosition);
			intent.putIntegerArrayListExtra("beforeScoreList", beforeScoreList);
			intent.putIntegerArrayListExtra("positionArrayList", positionList);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.activityenterleft,
					R.anim.activityexitright);
		}
	}
}
