/*
 * Shows the final score dialog for a task. The totals line is computed from the hosting
 * MyTaskActivity's tests list and its wrong-answer count, which AnswerResultDialog increments. A
 * fixed encouragement line follows, and TaskResultSubmitListener handles the submit button. The
 * context must be a MyTaskActivity.
 */
package com.velreNex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.activity.MyTaskActivity;

public class MyTaskResultDialog extends Dialog {

	private Context context;
	private TextView rightWrongText;
	private TextView contentText;
	private Button submitButton;

	public MyTaskResultDialog(Context context) {
		super(context, R.style.CustomTransparentDialog);
		setupViews(context);
	}

	public MyTaskResultDialog(Context context, int theme) {
		super(context, theme);
		setupViews(context);
	}

	private void setupViews(Context context) {
		this.context = context;

		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		this.setContentView(R.layout.widget_my_record_result_dialog_view);

		rightWrongText = (TextView) this.findViewById(R.id.right_wrong_tv);
		contentText = (TextView) this.findViewById(R.id.content_tv);
		// Right answers are the tests size minus count; e.g. 10 tests and a count of 3 read
		// "共10题，答对7题，答错3题".
		rightWrongText.setText("共" + ((MyTaskActivity) context).tests.size() + "题，答对" + (((MyTaskActivity) context).tests.size() - ((MyTaskActivity) context).count) + "题，答错"
				+ ((MyTaskActivity) context).count + "题");
		
		contentText.setText("继续努力！");

		submitButton = (Button) this.findViewById(R.id.submit_bt);
		submitButton.setOnClickListener(new TaskResultSubmitListener(this, context));

	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
