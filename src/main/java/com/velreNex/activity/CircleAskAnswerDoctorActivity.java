/*
 * Hosts CircleAskAnswerDoctorFragment in publish_fl under a header whose clicks go to
 * AskDoctorHeaderListener. The optional "doctors" and "dabs" extras are copied into public list
 * fields.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.CircleAskAnswerDoctorFragment;
import com.velreNex.adapter.CircleDoctorsAdapter;
import com.velreNex.dao.Doctor;
import com.velreNex.widget.HeaderView;

import java.util.ArrayList;

public class CircleAskAnswerDoctorActivity extends BaseActivity {

	private HeaderView headerView;
	private FragmentManager fragmentManager;
	private CircleAskAnswerDoctorFragment doctorFragment;
	
	public ArrayList<Doctor> doctors;
	public ArrayList<CircleDoctorsAdapter.DoctorAdapterBean> doctorBeans;
	
	@Override
	protected void initData() {
		fragmentManager = getSupportFragmentManager();
		doctorFragment = new CircleAskAnswerDoctorFragment(); 
		// Each extra is read only when present, so a missing extra leaves its field null. The
		// casts are unchecked.
		if (getIntent().getSerializableExtra("doctors") != null) {
			doctors = (ArrayList<Doctor>) getIntent().getSerializableExtra("doctors");
		}
		if (getIntent().getSerializableExtra("dabs") != null) {
			doctorBeans = (ArrayList<CircleDoctorsAdapter.DoctorAdapterBean>) getIntent().getSerializableExtra("dabs");
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_circle_askanswer_doctor;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		
		// The fragment is added only when none is already attached to publish_fl, such as one the
		// system has restored.
		if (fragmentManager.findFragmentById(R.id.publish_fl) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.publish_fl, doctorFragment);
			transaction.commit();
		}
	}
	
	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new AskDoctorHeaderListener(this));
	}

}
