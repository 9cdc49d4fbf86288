/*
 * Handles an answer on the parent question view of the detection exam. It switches which reminder
 * texts are visible, reads the selected answer and position, and adds the score to the activity's
 * total. It then opens either the finish page or a new exam activity for the next question,
 * passing the score and position lists along. All state lives in the exam activity's fields, so
 * the order of reads and writes below decides what the next screen receives.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.fragment.RecordDetectionParentFragment;
import com.velreNex.selfdetection.Answer;
import com.velreNex.util.DialogUtils;

class RecordDetectionParentListener implements RecordDetectionParentFragment.OnSelectionListener {

	RecordDetectionParentListener(final RecordDetectionExamActivity activity) {
		this.activity = activity;
	}

	final RecordDetectionExamActivity activity;

	@Override
	public void onSelected() {
		
		Answer mAnswer = null;
		int answerPostion;
		// qType 2 shows the child reminders and hides the parent ones. Other types do the reverse.
		// This happens before the null check, so it also runs when nothing is selected.
		if (activity.currentQuestion.qType == 2) {
			mAnswer = activity.childFragment.getSelectedAnswer();
			answerPostion = activity.childFragment.getAnswerAdapter().getFirstSelectedPosition();
			activity.parentRemindText.setVisibility(View.GONE);
			activity.parentRemindText1.setVisibility(View.GONE);
			activity.childRemindText.setVisibility(View.VISIBLE);
			activity.childRemindText1.setVisibility(View.VISIBLE);
		} else {
			mAnswer = activity.parentFragment.getSelectedAnswer();
			answerPostion = activity.parentFragment.getAnswerAdapter().getFirstSelectedPosition();
			activity.parentRemindText.setVisibility(View.VISIBLE);
			activity.parentRemindText1.setVisibility(View.VISIBLE);
			activity.childRemindText.setVisibility(View.GONE);
			activity.childRemindText1.setVisibility(View.GONE);
		}
		// Stops before any score or list changes when no answer is chosen.
		if (mAnswer == null) {
			DialogUtils.showMessage(FeeDoctorApplication.getContext(),
					"请选择问题答案");
			return;
		}
		// A non-numeric score throws NumberFormatException here, before any list is touched.
		activity.totalScore = activity.totalScore
				+ Integer.parseInt(mAnswer.score);
		int beforescore = Integer.parseInt(mAnswer.score);
		// With 4 questions, answering question 4 gives 4 >= 4 and goes to the finish page.
		if (activity.questionNo >= activity.questions.size()) { // finish
			Intent intent = new Intent(activity,
					RecordDetectionFinishActivity.class);
			if (activity.isTask) {
				intent.putExtra("taskdetailid", activity.taskDetailId);
				intent.putExtra("startDate", activity.startDate);
			}
			intent.putExtra("istask", activity.isTask);
			intent.putExtra("totalScore", activity.totalScore);
			intent.putExtra("qType", activity.currentQuestion.qType);
			intent.putExtra("questions", activity.questions);
			intent.putExtra("nextQuestionNo", activity.questionNo);
			// nextPosition is read before the current position is stored, so it carries any
			// earlier position at this index or -1 when none exists.
			if (activity.positionList.size() >= activity.questionNo) {
				activity.nextPosition = activity.positionList
						.get(activity.questionNo - 1);
				intent.putExtra("nextPosition", activity.nextPosition);
			}else{
				
				intent.putExtra("nextPosition", -1);
			}
			activity.beforeScoreList.add(beforescore);// 存每道题对应的分数
			// Overwrites index questionNo - 1 when the list already reaches it, and otherwise
			// appends.
			if (activity.positionList.size() >= activity.questionNo) {
				activity.positionList.set(activity.questionNo - 1,
						answerPostion);
			} else {
				activity.positionList.add(answerPostion);
			}
			intent.putIntegerArrayListExtra("beforeScoreList",activity.beforeScoreList);
			intent.putIntegerArrayListExtra("positionArrayList",
					activity.positionList);

			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.activityenterright,
					R.anim.activityexitleft);
		} else {

			Intent intent = new Intent(activity,
					RecordDetectionExamActivity.class);
			if(activity.isTask){
				intent.putExtra("taskdetailid", activity.taskDetailId);
				intent.putExtra("startDate", activity.startDate);
			}
			
			intent.putExtra("istask", activity.isTask);
			intent.putExtra("questions", activity.questions);
			// Pre-increment: from here on questionNo names the next question.
			intent.putExtra("nextQuestionNo", ++activity.questionNo);
			intent.putExtra("totalScore", activity.totalScore);
			if (activity.positionList.size() >= activity.questionNo) {
				activity.nextPosition = activity.positionList
						.get(activity.questionNo - 1);
				intent.putExtra("nextPosition", activity.nextPosition);
			}else{
				
				intent.putExtra("nextPosition", -1);
			}
			activity.beforeScoreList.add(beforescore);
			// Removing and inserting at the same index replaces the entry. After answering
			// question 2, questionNo is 3, and with size 2, index 1 gets the new position.
			if (activity.positionList.size() >= activity.questionNo - 1) {
				activity.positionList.remove(activity.questionNo - 2);
				activity.positionList.add(activity.questionNo - 2,
						answerPostion);
			} else {
				activity.positionList.add(answerPostion);
			}
			intent.putIntegerArrayListExtra("beforeScoreList",activity.beforeScoreList);
			intent.putIntegerArrayListExtra("positionArrayList",activity.positionList);

			activity.startActivity(intent);
			activity.finish();
			// Slide animation here too, unlike the child listener's next-question branch.
			activity.overridePendingTransition(R.anim.activityenterright,
					R.anim.activityexitleft);
		}

	}

};
