/*
 * Hosts a child fragment container; each time its view is created, it puts the NoSchemeFragment
 * made in onCreate into that container under the tag "no_scheme".
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velreNex.R;

public class VelreNexFragment extends Fragment {
	private Context context;
	public FragmentManager childFragmentManager;
	private NoSchemeFragment noSchemeFragment;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		childFragmentManager = getChildFragmentManager();
		// This single instance is reused each time the view is re-created.
		noSchemeFragment = new NoSchemeFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_velrenex, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
		// replace rather than add, so re-creating the view swaps out whatever the container held
		// instead of stacking another copy of the child.
		fragmentTransaction.replace(R.id.main_velrenex, noSchemeFragment, "no_scheme");
		fragmentTransaction.commit();
	}
}
