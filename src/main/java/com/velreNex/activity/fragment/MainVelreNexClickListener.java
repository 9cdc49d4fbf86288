/*
 * Any click on the attached view opens RecoverySchemeActivity, started through the fragment's
 * context rather than through the fragment itself.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.RecoverySchemeActivity;

class MainVelreNexClickListener implements View.OnClickListener {

	final MainVelreNexFragment fragment;

	MainVelreNexClickListener(MainVelreNexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(fragment.context,
				RecoverySchemeActivity.class);
		fragment.context.startActivity(intent);

	}
}
