/*
 * Handles the header of the record editing screen, which behaves according to activity.recordType:
 * 5 uses a symptom fragment, 1 an oxygen fragment and 2 a sport fragment. Back returns the current
 * values and finishes, except that type 5 defers to the fragment's confirmExit. The right button
 * saves or reports values but leaves the screen open. Selecting a tab stores the index, moves the
 * pager and calls afterLaunch.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.fragment.CopdTodySymptomFragment;
import com.velreNex.activity.fragment.EveryOxygenFragment;
import com.velreNex.activity.fragment.EverySportFragment;
import com.velreNex.widget.HeaderView;

/**
 * 点击headerView的相应事件
 */
class CompileCopdHeaderListener extends HeaderView.HeaderClickListener {
	final CompileCopdDiseaseActivity activity;
	
	CompileCopdHeaderListener(CompileCopdDiseaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTabSelected(int index) {
		activity.pendingIndex = index;
		activity.mainViewPager.setCurrentItem(index);
		activity.afterLaunch();
	}

	@Override
	public void onLeftClick(View v) {
		activity.hideSoftInput();
		if (activity.recordType == 5) {
			((CopdTodySymptomFragment) activity.recordFragment).confirmExit();
		} else if(activity.recordType == 1){
			// Each branch casts fragments.get(0), so the first fragment must match the record type
			// or the cast throws ClassCastException.
			String time = ((EveryOxygenFragment)activity.fragments.get(0)).getTimeValue();
			Intent i = new Intent();
			i.putExtra("OXYGENTIME", time);
			// Result code 0 equals Activity.RESULT_CANCELED, so the caller receives this intent
			// with that code.
			activity.setResult(0, i);
			activity.finish();
		} else if(activity.recordType == 2){
			int exerciseAmount= ((EverySportFragment)activity.fragments.get(0)).getExerciseAmount();
			int exerciseAim = ((EverySportFragment)activity.fragments.get(0)).getExerciseAim();
			int exerciseMost = ((EverySportFragment)activity.fragments.get(0)).getExerciseMost();
			Intent i = new Intent();
			i.putExtra("EXERCISEAMOUNT", exerciseAmount);
			i.putExtra("EXERCISEAIM", exerciseAim);
			i.putExtra("EXERCISEMOST", exerciseMost);
			activity.setResult(0, i);
			activity.finish();
		} else {
			activity.finish();
		}

	}

	@Override
	public void onRightClick(View v) {
		activity.hideSoftInput();
		String symptText;
		if (activity.recordType == 5) {
			symptText =((CopdTodySymptomFragment) activity.fragments.get(0)).buildSymptomString();
			Intent i = new Intent();
			i.putExtra("SYMPTOM", symptText);
			activity.setResult(0, i);

			// The intent keeps the slash-separated text, but the saved copy uses commas. For
			// example, "a/b" is returned as is and saved as "a,b".
			symptText = symptText.replaceAll("/", ",");
			activity.saveRecord("symptomrecord", symptText);

			activity.headerView.setTitle("症状");
			
			
		} else if(activity.recordType == 1){
			// Unlike back, saving sets a result without finishing, so the screen stays open and
			// only its title is reset.
			activity.headerView.setTitle("每日氧疗");
			String time = ((EveryOxygenFragment)activity.fragments.get(0)).getTimeValue();
			Intent i = new Intent();
			i.putExtra("OXYGENTIME", time);
			activity.setResult(0, i);
		} else if(activity.recordType == 2){
			int exerciseAmount= ((EverySportFragment)activity.fragments.get(0)).getExerciseAmount();
			int exerciseAim = ((EverySportFragment)activity.fragments.get(0)).getExerciseAim();
			int exerciseMost = ((EverySportFragment)activity.fragments.get(0)).getExerciseMost();
			Intent i = new Intent();
			i.putExtra("EXERCISEAMOUNT", exerciseAmount);
			i.putExtra("EXERCISEAIM", exerciseAim);
			i.putExtra("EXERCISEMOST", exerciseMost);
			activity.setResult(0, i);
		}

	}
}
