/*
 * Medicine warehouse list with a keyword search box. A MedicineWareHouseListReuest is started when
 * the view is created and on each pull to refresh, and its result comes back as a
 * MedicineWarehouseModel over EventBus. The handler marks the first listed medicine whose name
 * matches a preselected name passed in the arguments. Search and item clicks go to listener
 * classes that hold this fragment and use its public fields.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.activity.EditPrescribedMedicationActivity;
import com.velreNex.adapter.MedicineWarehouseAdapter;
import com.velreNex.dao.Medicine;
import com.velreNex.mode.ControlMedicineModel;
import com.velreNex.mode.MedicineWarehouseModel;
import com.velreNex.request.MedicineWareHouseListReuest;
import com.velreNex.widget.ClearEditText;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WareHouseFragment extends Fragment
{

	public List<Medicine> medicineList;
	public Medicine selectedMedicine;
	public ArrayList<String> selectedNames;

	public ClearEditText keywordInput;
	private RelativeLayout keywordLayout;
	private PullToRefreshListView listView;

	private MedicineWareHouseListReuest warehouseRequest;

	Context context;
	MedicineWarehouseAdapter adapter;
	
	private ControlMedicineModel controlMedicineModel;
	@Override
	public void onAttach(Activity activity)
	{
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Inflated with no parent, so no layout parameters from a container are applied.
		View view = View.inflate(context, R.layout.fragment_ware_house, null);
		listView = ((PullToRefreshListView) view
				.findViewById(R.id.lv_usemedicine));

		// The adapter comes from onCreate, which runs before onCreateView, so it is set by the
		// time it is attached here.
		listView.setAdapter(adapter);
		keywordInput = (ClearEditText) view.findViewById(R.id.keyword_et);
		keywordLayout = (RelativeLayout) view.findViewById(R.id.keyword_fl);
		keywordLayout.setVisibility(View.VISIBLE);
		keywordInput.setOnEditorActionListener(new WareHouseSearchEditorListener(
				this));

		// The argument list may be null; replacing it with an empty list keeps the later size()
		// and isEmpty() calls working.
		if (selectedNames == null)
		{
			selectedNames = new ArrayList<String>();
		}
		
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// 处理药物点击事件

		listView.setOnItemClickListener(new WareHouseItemClickListener(this));

		// Each new view triggers a fresh load; the refresh listener starts later loads.
		loadWarehouse();

		listView.setOnRefreshListener(new WareHouseRefreshListener(this));
	}

	final void loadWarehouse()
	{
		warehouseRequest = new MedicineWareHouseListReuest(context);
		warehouseRequest.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		EventBus.getDefault().register(this);

		// onAttach runs before onCreate, so context is already set for the adapter.
		adapter = new MedicineWarehouseAdapter(context);

		selectedNames = getArguments().getStringArrayList(
				EditPrescribedMedicationActivity.namesExtra);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		EventBus.getDefault().unregister(this);

		// Cancels a load still in flight so its result is not delivered after destroy.
		if (warehouseRequest != null)
		{
			warehouseRequest.cancel();
		}

	}

	/**
	 * Ends the refresh indicator whether the load succeeded or failed. The outer loop scans every
	 * item, but the !isFound guard stops matching after the first hit. For list [A, B] and names
	 * [B, A], A is checked because it comes first in the list.
	 */
	public void onEventMainThread(MedicineWarehouseModel model)
	{
		if (!model.isSuccess)
		{
			listView.onRefreshComplete();
		}else{
			listView.onRefreshComplete();
			
			boolean isFound = false;
			
			if (model.list != null && model.list.size() != 0
					&& selectedNames.size() != 0)
			{
				for (int i = 0; i < model.list.size(); i++)
				{
					for (int j = 0; j < selectedNames.size() && !isFound; j++)
					{

						if (model.list.get(i).getMedicinename()
								.equals(selectedNames.get(j)))
						{
							model.list.get(i).isChecked = true;
							selectedMedicine = model.list.get(i);
							isFound = true;
							break;
						}
					}
				}
			}

			// With no match, the first preselected name goes into the search box. setText does not
			// fire the editor action listener, so no search starts here.
			if(!isFound && !selectedNames.isEmpty()){
				keywordInput.setText(selectedNames.get(0));
			}
			
			adapter.setItems(model.list);
			adapter.notifyDataSetChanged();
		}
		
	}

}
