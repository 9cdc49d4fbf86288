/*
 * Shows a pull-to-refresh list of prescriptions, keeping only the effective ones. initListeners
 * wires the back and refresh listeners, sends a PrescribedMedicationRequest and shows the
 * refreshing indicator. The result arrives as a PrescribedMedicationModel on the main thread. A
 * failure ends the refresh with false. A success ends it normally and replaces the adapter's items
 * with the filtered list.
 */
package com.velreNex.activity;

import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.adapter.PrescribedMedicationAdapter;
import com.velreNex.mode.PrescribedMedication;
import com.velreNex.mode.PrescribedMedicationModel;
import com.velreNex.request.PrescribedMedicationRequest;
import com.velreNex.widget.HeaderView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class PrescribedMedicationListActivity extends BaseActivity{
	
	private HeaderView headerView;
	
	private PullToRefreshListView medicineListView;
	
	private PrescribedMedicationAdapter medicineAdapter;
	
	private PrescribedMedicationRequest medicineRequest;
	
	private String medicineId;

	private int pageNumber = 1;
	
	private List<PrescribedMedication> filteredMedicines;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_prescribed_medication_list;
	}

	@Override
	protected void initData() {
		EventBus.getDefault().register(this);
		super.initData();
		// The adapter is created with pageNumber, which is 1 here.
		medicineAdapter = new PrescribedMedicationAdapter(this, pageNumber);
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		medicineListView = (PullToRefreshListView) findViewById(R.id.lv_medicine_list);
		medicineListView.setAdapter(medicineAdapter);
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		headerView.setOnHeaderClickListener(new PrescribedMedicationBackListener(this));
		medicineListView.setOnRefreshListener(new PrescribedMedicationRefreshListener(this));
		//请求处方的列表
		requestMedicines();
		medicineListView.setRefreshing();
		medicineListView.setRefreshing(true);
	}
	
	@SuppressWarnings("unused")
	public void onEventMainThread(PrescribedMedicationModel event){
		if(!event.isSuccess){
			medicineListView.onRefreshComplete(false);
		}else{
			// A new list is built for each event, so the items are replaced, not appended. A
			// successful event must carry a non-null list.
			filteredMedicines = new ArrayList<PrescribedMedication>();
			medicineListView.onRefreshComplete();
			for (int i = 0; i < event.list.size(); i++) {
				PrescribedMedication medicine = event.list.get(i);
				//取到生效的药方
				if (medicine.isEffective()) {
					filteredMedicines.add(event.list.get(i));
				}
			}
			medicineAdapter.setItems(filteredMedicines);
			medicineAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Each call builds a new request and overwrites the field, so onDestroy cancels only the
	 * latest one.
	 */
	final void requestMedicines(){
		medicineRequest = new PrescribedMedicationRequest(this, medicineId);
		medicineRequest.execute();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if(medicineRequest!=null){
			medicineRequest.cancelRequest();
		}
	}
}
