/*
 * Shows a fixed message layout for when there is no rehabilitation scheme; it has no state,
 * arguments or listeners.
 */
package com.velreNex.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velreNex.R;

/**
 * 没有康复方案时显示的提示
 */
public class NoSchemeFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_no_scheme, container, false);
	}
}
