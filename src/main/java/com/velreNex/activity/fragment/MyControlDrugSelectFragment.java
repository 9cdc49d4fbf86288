/*
 * Shows drug classifications as a fully expanded grouped list and pre-checks the drugs the user
 * already has. When its view is created it requests classification list "1". A DrugModel event
 * delivered on the main thread then matches the codes in the host MyControlDrugSelectActivity's
 * acuteMedicineModel against each group's drugs, marks matches checked, pushes them into the
 * activity's selectedDrugs and hands the groups to the adapter. EventBus registration lasts from
 * onCreate to onDestroy, where requests still running are aborted.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.velreNex.R;
import com.velreNex.activity.MyControlDrugSelectActivity;
import com.velreNex.adapter.MyAcuteDrugSelectAdapter;
import com.velreNex.dao.DrugClassify;
import com.velreNex.dao.Medicine;
import com.velreNex.mode.ControlMedicineModel;
import com.velreNex.mode.DrugModel;
import com.velreNex.request.CircleDoctorPositionalRequest;
import com.velreNex.request.DrugClassifyRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 整理出来各种类型的药品给用户选择
 */
public class MyControlDrugSelectFragment extends Fragment{

	private Context context;
	private LoadingView loadingView;
	private ExpandableListView drugListView;
	MyAcuteDrugSelectAdapter adapter;
	
	/**
	 * 正在请求的请求
	 */
	private CircleDoctorPositionalRequest positionalRequest;
	private DrugClassifyRequest pendingRequest;
	int expandIndex;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		
		// context already holds the host activity here, because onAttach runs before onCreate.
		adapter = new MyAcuteDrugSelectAdapter(context);
	}
	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_circle_aksanswer_doctor, container, false);
		loadingView = (LoadingView) view.findViewById(R.id.loadingView);
		drugListView = (ExpandableListView) view.findViewById(R.id.doctor_list_ev);
		// The adapter is attached while still empty; the event handler fills it later.
		drugListView.setAdapter(adapter);
		//去掉分组指示图标
		drugListView.setGroupIndicator(null);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		drugListView.setOnGroupExpandListener(new MyControlDrugGroupExpandListener(this));
		
		drugListView.setOnChildClickListener(new MyControlDrugChildClickListener(this));
		
		// Loading starts only after both listeners are set, so the expand listener is already in
		// place when the handler expands groups.
		requestDrugClassify();
	}
	
	public void onEventMainThread(DrugModel model){
		// The spinner is hidden on both outcomes. A failure only shows the network-error message
		// and leaves the list as it was.
		loadingView.setVisibility(View.GONE);
		if (!model.isSuccess) {
			DialogUtils.showMessage(context, getResources().getString(R.string.bdp_update_request_net_error));
		}else {
			// The host must be a MyControlDrugSelectActivity. Its acuteMedicineModel holds the
			// medicines already chosen and may be null, in which case nothing is pre-checked.
			ControlMedicineModel acuteMedicineModel = ((MyControlDrugSelectActivity) getActivity()).acuteMedicineModel;
			
			ArrayList<DrugClassify> drugClassifyList = model.drugClassifyList;
			
			if(acuteMedicineModel != null){
				// Stays null when the chosen list is null or empty, which skips the matching loops
				// below.
				List<String> selectedDrugCodes = null;
				List<Medicine> acuteList = acuteMedicineModel.list;
				if (acuteList != null && acuteList.size() != 0) {
					selectedDrugCodes = new ArrayList<>();
					for (Medicine item : acuteList) {
						selectedDrugCodes.add(item.getMedicinecode());
					}
				}
				if (selectedDrugCodes != null) {
					for (int i = 0; i < selectedDrugCodes.size(); i++) {
						for (int j = 0; j < drugClassifyList.size(); j++) {
							List<DrugClassify.DrugItem> drugItems = drugClassifyList.get(j).getDrugs();
							for (int j2 = 0; j2 < drugItems.size(); j2++) {
								// Each chosen code must parse as a decimal int, or parseInt
								// throws. Every matching drug in every group is checked and
								// inserted at index 0. So with chosen codes A then B, the
								// activity's list ends with B's match ahead of A's.
								if (Integer.parseInt(selectedDrugCodes.get(i)) == drugItems.get(j2).getCode()) {
									DrugClassify.DrugItem item = drugItems.get(j2);
									item.checked = true;
									((MyControlDrugSelectActivity)getActivity()).selectedDrugs.add(0, item);
								}
							}
						}
					}
				}
			}
			
			adapter.setGroups(drugClassifyList);
			// Every group is expanded after the data is set, so all drugs show without tapping a
			// header.
			int count = adapter.getGroupCount();
			for (int i = 0; i < count; i++) {
				drugListView.expandGroup(i);
			}
		}
	}

	@Override
	public void onDestroy() {
		// Once unregistered, no later DrugModel event reaches this fragment after its views are
		// gone.
		EventBus.getDefault().unregister(this);
		if(positionalRequest != null)
			positionalRequest.abort();
		if(pendingRequest != null)
			pendingRequest.abort();
		super.onDestroy();
	}
	private void requestDrugClassify() {
		DrugClassifyRequest request = new DrugClassifyRequest(getActivity(), "1");
		// Kept so onDestroy can abort it if it is still running.
		pendingRequest = request;
		request.execute();//请求药品名
	}


}
