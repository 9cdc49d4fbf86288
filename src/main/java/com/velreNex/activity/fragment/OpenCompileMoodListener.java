/*
 * Opens the mood editing screen from the disease record fragment, handing it the fragment's
 * current mood under the "MODE" extra key.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.CompileMoodActivity;

/**
 * 心情
 */
class OpenCompileMoodListener implements View.OnClickListener {
	final RecordDiseaseFragment fragment;

	OpenCompileMoodListener(RecordDiseaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(this.fragment.context, CompileMoodActivity.class);
		i.putExtra("MODE", fragment.mood);
		// Request code 101 marks the returned result as the mood edit, separate from the attack
		// screen's 102 in the same fragment.
		this.fragment.startActivityForResult(i, 101);
	}

}
