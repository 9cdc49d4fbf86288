/*
 * A plain activity that only shows the frg_main_index_new layout.
 */
package com.velreNex.activity;

import android.app.Activity;
import android.os.Bundle;

import com.velreNex.R;

public class Main2Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frg_main_index_new);
	}

}
