/*
 * Shows a centered dialog after one answer: a result line, optional extra content, and a submit
 * button handled by TaskResultNextListener. A right answer shows a congratulation line. A wrong
 * answer shows the expected answer and increments the hosting MyTaskActivity's count, which
 * MyTaskResultDialog later reads as the number of wrong answers.
 */
package com.velreNex.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.activity.MyTaskActivity;

public class AnswerResultDialog extends Dialog {

	private String correctAnswer;
	private String content;
	private boolean correct;
	Context context;
	private TextView resultText;
	private TextView contentText;
	private Button submitButton;

	/**
	 * The fields must be assigned before setupViews, because setupViews reads them at once to fill
	 * the views.
	 */
	public AnswerResultDialog(Context context, boolean correct, String correctAnswer, String content) {
		super(context, R.style.CustomTransparentDialog);
		this.correct = correct;
		this.correctAnswer = correctAnswer;
		this.content = content;
		setupViews(context);
	}

	/**
	 * With this constructor, correct stays false and content stays null, so setupViews takes the
	 * wrong-answer branch.
	 */
	public AnswerResultDialog(Context context, int theme) {
		super(context, theme);
		setupViews(context);
	}

	public void setContent(String value) {
		this.content = value;
	}

	private void setupViews(Context context) {
		this.context = context;

		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		this.setContentView(R.layout.widget_my_record_dialog_view);

		resultText = (TextView) this.findViewById(R.id.right_wrong_tv);
		contentText = (TextView) this.findViewById(R.id.content_tv);
		// Empty or null content leaves the layout's own text in place.
		if (!TextUtils.isEmpty(content)) {
			contentText.setText(content);
		}

		if (correct)
			resultText.setText("恭喜您，答对了！");
		else {
			// The context must be a MyTaskActivity, since it is cast to reach count; count goes up
			// once per dialog built for a wrong answer.
			resultText.setText("正确答案：" + correctAnswer);
			((MyTaskActivity) context).count++;
		}

		submitButton = (Button) this.findViewById(R.id.submit_bt);
		submitButton.setOnClickListener(new TaskResultNextListener(this,context));
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
