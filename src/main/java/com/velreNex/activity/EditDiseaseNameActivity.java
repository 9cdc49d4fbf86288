/*
 * Shows a checkable list of diseases of one type, with the ones already chosen pre-checked. The
 * caller passes the chosen list as "diseaselist" and the type as "type". initListeners starts a
 * DiseaseListRequest, and its result arrives as a DiseaseListMode on the EventBus. Each loaded
 * item is checked if its code matches a chosen one, and then the adapter is refilled. Row taps go
 * to EditDiseaseNameItemClickListener, and the bus registration made in initViews is undone in
 * onDestroy.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.ListView;

import com.velreNex.R;
import com.velreNex.adapter.ChooseDiseaseAdapter;
import com.velreNex.dao.Disease;
import com.velreNex.mode.DiseaseListMode;
import com.velreNex.request.DiseaseListRequest;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.ProgressDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EditDiseaseNameActivity extends BaseActivity {
	ChooseDiseaseAdapter diseaseAdapter;
	private ListView listView;
	List<Disease> diseases;
	private int diseaseType;
	private HeaderView headerView;
	private DiseaseListRequest diseaseListRequest;
	ProgressDialog progressDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_diseasename;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		listView = (ListView) findViewById(R.id.lv_diseaseName);
		// This empty list is replaced by the intent extra a few lines below.
		diseases = new ArrayList<Disease>();
		diseaseAdapter = new ChooseDiseaseAdapter(this);
		listView.setAdapter(diseaseAdapter);
		EventBus.getDefault().register(this);
		Intent i = getIntent();
		// Unchecked cast: the extra is expected to be an ArrayList of Disease.
		diseases = (ArrayList<Disease>) i.getSerializableExtra("diseaselist");
		// The type defaults to 1 when the caller passes none; it selects which list the request
		// loads.
		diseaseType = i.getIntExtra("type", 1);
		// Created here so that loadDiseaseList can show it and the event handler can dismiss it.
		progressDialog = ProgressDialog.create(this);
	}

	/**
	 * EventBus calls this on the main thread for each posted DiseaseListMode. Every item is first
	 * reset to unchecked and then matched by disease code against the chosen list. For example,
	 * chosen codes A and C with loaded A, B, C leave A and C checked and B unchecked.
	 */
	public void onEventMainThread(DiseaseListMode modes) {
		// The dialog is not touched while the activity is finishing.
		if (!isFinishing() && progressDialog != null) {
			progressDialog.dismiss();
		}
		for (int i = 0; i < modes.diseasesList.size(); i++) {
			modes.diseasesList.get(i).setChecked(false);
			for (int j = 0; j < diseases.size(); j++) {
				if (diseases.get(j).getDiseasecode()
						.equals(modes.diseasesList.get(i).getDiseasecode())) {
					modes.diseasesList.get(i).setChecked(true);
					break;
				}
			}
		}
		diseaseAdapter.setItems(modes.diseasesList);
		diseaseAdapter.notifyDataSetChanged();
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});

		loadDiseaseList();
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CheckBox ckb = (CheckBox) view
						.findViewById(R.id.iv_localpartition);
				// The item listener toggles the disease and adds it to or removes it from the
				// chosen list. The row's checkbox is set directly so it changes before the redraw.
				new EditDiseaseNameItemClickListener(EditDiseaseNameActivity.this).onItemClick(parent, view, position, id);
				ckb.setChecked(diseaseAdapter.getItem(position).isChecked());
			}

		});
	}

	/**
	 * 下载疾病列表
	 */
	public void loadDiseaseList() {
		// The dialog is shown only if the activity is still alive; the event handler dismisses it
		// when the list arrives.
		if (!isFinishing() && progressDialog != null) {
			progressDialog.show();
		}
		diseaseListRequest = new DiseaseListRequest(this, diseaseType);
		diseaseListRequest.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After this, no further list events reach the finished activity.
		EventBus.getDefault().unregister(this);
	}
}
