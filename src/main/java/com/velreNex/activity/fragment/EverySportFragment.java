/*
 * Edits three daily step counts (actual, target and highest) that arrive as int arguments and go
 * back to the host activity as result extras under the same keys. onCreate reads the counts and
 * records a snapshot string, and onViewCreated shows them. onClick either opens a numeric edit
 * dialog for one row or returns the values and finishes. confirmExit compares a fresh snapshot
 * with the first one to decide whether leaving needs a confirmation.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;

public class EverySportFragment extends Fragment implements View.OnClickListener {
	int exerciseAmount;
	int exerciseAim;
	int exerciseMost;
	TextView targetStepView;
	TextView highestStepView;
	TextView realStepView;
	private TextView saveView;
	Context context;
	private LinearLayout targetStepLayout;
	private LinearLayout highestStepLayout;
	private RelativeLayout realStepLayout;
	private String initialState;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Bundle.getInt yields 0 for a missing key, so an absent count shows as 0 steps and an
		// absent target shows the set-up prompt.
		exerciseAmount = getArguments().getInt("EXERCISEAMOUNT");
		exerciseAim = getArguments().getInt("EXERCISEAIM");
		exerciseMost = getArguments().getInt("EXERCISEMOST");
		// Snapshot for confirmExit; with counts 1200, 5000 and 8000 it is "120050008000".
		initialState = buildState();
	}

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_copd_everysport, container, false);
		targetStepLayout = (LinearLayout) view.findViewById(R.id.target_stepnumber_ll);
		targetStepView = (TextView) view.findViewById(R.id.target_stepnumber_tv);

		highestStepLayout = (LinearLayout) view.findViewById(R.id.highest_stepnumber_ll);
		highestStepView = (TextView) view.findViewById(R.id.highest_stepnumber_tv);

		realStepLayout = (RelativeLayout) view.findViewById(R.id.real_stepnumber_rl);
		realStepView = (TextView) view.findViewById(R.id.real_stepnumber_tv);

		saveView = (TextView) view.findViewById(R.id.save_tv);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		targetStepLayout.setOnClickListener(this);
		highestStepLayout.setOnClickListener(this);
		realStepLayout.setOnClickListener(this);
		saveView.setOnClickListener(this);

		// Only a positive target is printed as steps; zero or below shows a prompt to set one.
		if (exerciseAim > 0) {
			targetStepView.setText(exerciseAim + "步");
		} else {
			targetStepView.setText("去设置");
		}
		realStepView.setText(exerciseAmount + "步");
		highestStepView.setText(exerciseMost + "步");
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		// Saving sends the current int fields back, not the text on screen, with result code 0 and
		// then closes the host activity, so only values already written into the fields are
		// returned.
		case R.id.save_tv:
			intent = new Intent();
			intent.putExtra("EXERCISEAMOUNT", exerciseAmount);
			intent.putExtra("EXERCISEAIM", exerciseAim);
			intent.putExtra("EXERCISEMOST", exerciseMost);
			((Activity) context).setResult(0, intent);
			((Activity) context).finish();
			break;
		case R.id.target_stepnumber_ll:
			showEditDialog(targetStepView);
			break;
		case R.id.real_stepnumber_rl:
			showEditDialog(realStepView);
			break;
		case R.id.highest_stepnumber_ll:
			showEditDialog(highestStepView);
			break;
		default:
			break;
		}
	}

	public void hideKeyboard() {
		AppUtils.hideSoftInput(getActivity());
	}


	/**
	 * Each tap builds a new dialog from dialog_editnumber. The row's TextView goes to
	 * StepTargetConfirmListener together with the entry field and the dialog, so this one method
	 * serves all three rows.
	 */
	public void showEditDialog(final TextView textView) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setOnDismissListener(new OnDismissCloseListener(this));
		View view = View.inflate(context, R.layout.dialog_editnumber, null);

		Button confirmButton = (Button) view.findViewById(R.id.bt_confirm);
		Button cancelButton = (Button) view.findViewById(R.id.bt_cancel);
		final TextView editTextView = (TextView) view.findViewById(R.id.tv_Pwd);

		// Zero spacing on all four sides lets the custom layout fill the dialog.
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		confirmButton.setOnClickListener(new StepTargetConfirmListener(this, editTextView, textView, dialog));
		cancelButton.setOnClickListener(new DialogCancelListener(this, dialog));
	}

	public int getExerciseAmount() {
		return exerciseAmount;
	}

	public int getExerciseAim() {
		return exerciseAim;
	}

	public int getExerciseMost() {
		return exerciseMost;
	}

	public String buildState() {
		return "" + exerciseAmount + exerciseAim + exerciseMost;
	}

	/**
	 * Unchanged counts finish the activity directly; otherwise a cancelable dialog warns of
	 * unsaved changes, and SportFinishCallback gets this fragment.
	 */
	public void confirmExit() {
		if (buildState().equals(initialState)) {
			getActivity().finish();
		} else {
			DialogUtils.showCancelableDialog(context, "提示信息", "修改尚未保存，确定退出？", new SportFinishCallback(this));
		}
	}
}
