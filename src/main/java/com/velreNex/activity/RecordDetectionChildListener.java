/*
 * Handles an answer on the child question view of the detection exam. It reads the selected answer
 * and its list position, adds the answer's score to the running total and records score and
 * position in the activity's lists. It then either opens the finish page after the last question
 * or starts a fresh exam activity for the next one. Every step reads and writes the exam
 * activity's fields directly, and those fields are carried forward in the intent.
 */
package com.velreNex.activity;

import android.content.Intent;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.fragment.RecordDetectionChildFragment;
import com.velreNex.selfdetection.Answer;
import com.velreNex.util.DialogUtils;

class RecordDetectionChildListener implements
		RecordDetectionChildFragment.OnSelectionListener {

	RecordDetectionChildListener(final RecordDetectionExamActivity activity) {
		this.activity = activity;
	}

	/**
	 * Exam activity whose counters, lists and fragments this listener reads and changes.
	 */
	final RecordDetectionExamActivity activity;

	@Override
	public void onSelected() {

		Answer mAnswer = null;
		int answerPostion;
		// qType 2 reads from the child fragment, and every other type reads from the parent
		// fragment.
		if (activity.currentQuestion.qType == 2) {
			mAnswer = activity.childFragment.getSelectedAnswer();
			answerPostion = activity.childFragment.getAnswerAdapter().getFirstSelectedPosition();
		} else {
			mAnswer = activity.parentFragment.getSelectedAnswer();
			answerPostion = activity.parentFragment.getAnswerAdapter().getFirstSelectedPosition();
		}
		// Nothing is scored or stored when no answer is selected.
		if (mAnswer == null) {
			DialogUtils.showMessage(FeeDoctorApplication.getContext(),"请选择问题答案");
			return;
		}
		// score must parse as a decimal int. A non-numeric value throws NumberFormatException
		// before either list changes.
		activity.totalScore = activity.totalScore
				+ Integer.parseInt(mAnswer.score);
		int beforescore = Integer.parseInt(mAnswer.score);

		// questionNo is 1-based: with 5 questions, answering question 5 gives 5 >= 5 and opens the
		// finish page.
		if (activity.questionNo >= activity.questions.size()) { // finish
			Intent intent = new Intent(activity,
					RecordDetectionFinishActivity.class);
			if(activity.isTask){
				intent.putExtra("taskdetailid", activity.taskDetailId);
				intent.putExtra("startDate", activity.startDate);
			}
			
			intent.putExtra("istask", activity.isTask);
			intent.putExtra("totalScore", activity.totalScore);
			intent.putExtra("qType", activity.currentQuestion.qType);
			intent.putExtra("questions", activity.questions);
			intent.putExtra("nextQuestionNo", activity.questionNo);
			// Read before the current answer is stored. -1 marks that no position is stored at
			// index questionNo - 1.
			if (activity.positionList.size() >= activity.questionNo) {
				activity.nextPosition = activity.positionList
						.get(activity.questionNo - 1);
				intent.putExtra("nextPosition", activity.nextPosition);
			}else{
				
				intent.putExtra("nextPosition", -1);
			}
			activity.beforeScoreList.add(beforescore);// 存每道题对应的分数
			// With size 3 and questionNo 2, index 1 is overwritten. With size 1 and questionNo 2,
			// the position is appended at index 1.
			if (activity.positionList.size() >= activity.questionNo) {
				activity.positionList.set(activity.questionNo - 1,
						answerPostion);
			} else {
				activity.positionList.add(answerPostion);
			}
			intent.putIntegerArrayListExtra("beforeScoreList",
					activity.beforeScoreList);
			intent.putIntegerArrayListExtra("positionArrayList",
					activity.positionList);

			activity.startActivity(intent);
			activity.finish();
			// Slide animation for the switch to the finish page.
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
			// Pre-increment, so the intent and the checks below see the next question's number.
			// Answering question 2 sends 3 and reads positionList index 2 as nextPosition.
			intent.putExtra("nextQuestionNo", ++activity.questionNo);
			intent.putExtra("totalScore", activity.totalScore);
			System.out.println("nextQuestionNo"+activity.questionNo);
			if (activity.positionList.size() >= activity.questionNo) {
				activity.nextPosition = activity.positionList
						.get(activity.questionNo - 1);
				intent.putExtra("nextPosition", activity.nextPosition);
			}else{
				
				intent.putExtra("nextPosition", -1);
			}
			activity.beforeScoreList.add(beforescore);
			// A position already stored for the question just answered is replaced, not appended.
			if (activity.positionList.size() >= activity.questionNo - 1) {
				// questionNo was already incremented, so questionNo - 2 is the index of the
				// question just answered. After answering question 2, questionNo is 3 and index 1
				// is set.
				activity.positionList.set(activity.questionNo - 2,
						answerPostion);
			} else {
				activity.positionList.add(answerPostion);
			}
			intent.putIntegerArrayListExtra("beforeScoreList",
					activity.beforeScoreList);
			intent.putIntegerArrayListExtra("positionArrayList",
					activity.positionList);

			activity.startActivity(intent);
			activity.finish();
		}

	}

}
