/*
 * Grades a single-choice test question against the current test of the hosting MyTaskActivity. It
 * maps the checked radio button to a letter A to D and compares it with the stored answer. It then
 * appends an AnswerRecord with both answers to the activity's taskItems and shows an
 * AnswerResultDialog with the solution. selectedIndex is advanced first, whether or not an answer
 * is chosen. Every cast assumes the fragment's context is a MyTaskActivity.
 */
package com.velreNex.activity.fragment;

import android.text.TextUtils;
import android.view.View;

import com.velreNex.R;
import com.velreNex.activity.MyTaskActivity;
import com.velreNex.dao.AnswerRecord;
import com.velreNex.widget.AnswerResultDialog;

class MyTaskAnswerClickListener implements View.OnClickListener {
    final MyTaskFragment fragment;

    MyTaskAnswerClickListener(MyTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MyTaskActivity) fragment.context).selectedIndex++;

        // getCheckedRadioButtonId returns -1 when nothing is checked. That case reaches default
        // and leaves answer empty, so an unanswered question is graded wrong and recorded with an
        // empty answer.
        int checkedId = fragment.testRadioGroup.getCheckedRadioButtonId();
        String answer = "";
        String dbAnswer = ((MyTaskActivity) fragment.context).currentTest.getAnswer();
        String solution = ((MyTaskActivity) fragment.context).currentTest.getSolution();
        switch (checkedId) {
            case R.id.button_a:
                answer = "A";
                break;
            case R.id.button_b:
                answer = "B";
                break;
            case R.id.button_c:
                answer = "C";
                break;
            case R.id.button_d:
                answer = "D";
                break;
            default:
                break;
        }

        // The isEmpty check means no selection is never counted right: with nothing checked and an
        // empty stored answer, the else branch still runs.
        if (!TextUtils.isEmpty(answer) && answer.equals(dbAnswer)) {
            // The correct case passes an empty string as the right answer, while the wrong case
            // below passes dbAnswer.
            AnswerResultDialog dialog = new AnswerResultDialog(fragment.context,
                    true, "", solution);
            AnswerRecord answerRecord = new AnswerRecord();
            answerRecord.rightAnswer = dbAnswer;
            answerRecord.myAnswer = answer;
            ((MyTaskActivity) fragment.context).taskItems.add(answerRecord);
            dialog.show();
        } else {

            AnswerResultDialog dialog = new AnswerResultDialog(fragment.context,
                    false, dbAnswer, solution);
            AnswerRecord answerRecord = new AnswerRecord();
            answerRecord.rightAnswer = dbAnswer;
            answerRecord.myAnswer = answer;
            ((MyTaskActivity) fragment.context).taskItems.add(answerRecord);
            dialog.show();
        }
    }
}
