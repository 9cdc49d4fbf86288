/*
 * Lists the user's frequently taken medicines. initData registers with EventBus and builds the
 * adapter, initViews attaches the adapter to the ListView, and initListeners sends a request built
 * by MyTakeMedicineRequestProvider with an empty parameter map. The result arrives as a
 * MyTakeMedicineModel on the bus, and onDestroy unregisters and cancels the pending request.
 */
package com.velreNex.activity;

import android.widget.ListView;

import com.velreNex.R;
import com.velreNex.adapter.MyTakeMedicineAdapter;
import com.velreNex.mode.MyTakeMedicineModel;
import com.velreNex.request.MyTakeMedicineRequestProvider;
import com.velreNex.request.Request;
import com.velreNex.widget.HeaderView;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * 文件名: MyTakeMedicineActivity.java
 * 类描述: 常用服药设置界面
 */
public class MyTakeMedicineActivity extends BaseActivity {
	
	private HeaderView headerView;
	private ListView listView;
	private MyTakeMedicineAdapter adapter;
	private Request request;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_take_medicine;
	}

	@Override
	protected void initData() {
		EventBus.getDefault().register(this);
		adapter = new MyTakeMedicineAdapter(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		if(request!=null){
			request.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		listView = (ListView) findViewById(R.id.take_medicine_lv);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new TakeMedicineHeaderListener(this));
		requestMedicines();
	}

	/**
	 * Runs on the main thread through EventBus. It replaces the adapter's whole item list with
	 * takeMedicines and redraws the list.
	 */
	public void onEventMainThread(MyTakeMedicineModel model){
		adapter.setItems(model.takeMedicines);
		adapter.notifyDataSetChanged();
	}
	
	private void requestMedicines(){
		HashMap<String,Object> params = new HashMap<String, Object>();
		MyTakeMedicineRequestProvider provider = new MyTakeMedicineRequestProvider(this);
		// The request is kept in the field so onDestroy can cancel it if the screen closes first.
		request = provider.createRequest(params);
		request.execute();
	}
}
