/*
 * Hosts a PossibleReasonFragment and keeps two public lists. reasons comes from the "reasons"
 * parcelable extra, or is an empty list when that extra is absent. doctorReasons is built by
 * splitting the "seedoctorReasons" string on commas. initData fills the lists and creates the
 * fragment, initViews puts the fragment into publish_fl, and initListeners wires the header back
 * listener.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.PossibleReasonFragment;
import com.velreNex.dao.PossibleReason;
import com.velreNex.widget.HeaderView;

import java.util.ArrayList;

public class PossibleReasonActivity extends BaseActivity {
	
	private HeaderView headerView;
	
    public ArrayList<PossibleReason> reasons;
    
    public ArrayList<String> doctorReasons = new ArrayList<String>();
	
	private PossibleReasonFragment reasonFragment;
	
	private FragmentManager fragmentManager;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_possible_reason;
	}

	@Override
	protected void initData() {
		fragmentManager = getSupportFragmentManager();
		reasonFragment = new PossibleReasonFragment();
		Intent intent = getIntent();
		ArrayList<PossibleReason> ls = intent.getParcelableArrayListExtra("reasons");
		if (ls != null) {
			reasons = intent.getParcelableArrayListExtra("reasons");
		} else {
			reasons = new ArrayList<PossibleReason>();
		}
		
		String str = intent.getStringExtra("seedoctorReasons");
		if(str != null ) {
			// "a,b" gives two entries, "a,b," also gives two because trailing empty pieces are
			// dropped, and an empty string gives one empty entry.
			String[] details = str.split(",");
			for (String detail : details) {
				doctorReasons.add(detail);
			}
		}
		
		
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.publish_fl, reasonFragment);
		ft.commit();
	}
	
	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new PossibleReasonBackListener(this));
	}
}
