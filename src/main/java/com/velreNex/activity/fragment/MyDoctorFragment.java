/*
 * Shows the user's doctors in a pull-to-refresh list and handles connect, disconnect and delete
 * actions on single rows. requestDoctors sends pullType and index, and the MyDoctorModel event
 * replaces the rows after a "down" pull or appends them otherwise. ConnectDoctorModel and
 * DelDoctorModel events then change one row of doctors, chosen by position. Those handlers read
 * actionType, position and doctors, which are package-visible and must be set before the matching
 * result arrives. EventBus registration lasts from onCreate to onDestroy.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.activity.MyDoctorActivity;
import com.velreNex.adapter.MyDoctorAdapter;
import com.velreNex.dao.MyDoctor;
import com.velreNex.mode.ConnectDoctorModel;
import com.velreNex.mode.DelDoctorModel;
import com.velreNex.mode.MyDoctorModel;
import com.velreNex.request.ConnectDoctorRequest;
import com.velreNex.request.DeleteDoctorRequest;
import com.velreNex.request.Request;
import com.velreNex.request.provider.MyDoctorRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.LoadingView;

import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 我的医生
 */
public class MyDoctorFragment extends Fragment{

	Context context;

	private Request request;

	private LoadingView loadingView;
	private PullToRefreshListView listView;
	private LinearLayout noConnectLayout;
	MyDoctorAdapter adapter;
	MyDoctorModel model;

	private HeaderView headerView;
	/**
	 * "down" means replace the rows with the next result; any other value appends.
	 */
	String pullType = "down";
	int index = 0;
	//总数
	int totalCount;
	//是否正在加载中...
	boolean loading = false;
	private ConnectDoctorRequest connectRequest;
	private DeleteDoctorRequest deleteRequest;
	private MyDoctor doctor;
	/**
	 * Read by the ConnectDoctorModel handler: 1 marks the row connected, 2 removes it, and any
	 * other value does nothing.
	 */
	int actionType;
	//位置索引
	int position;

	List<MyDoctor> doctors;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);

		adapter = new MyDoctorAdapter(context);
	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_mydoctor_record, container, false);
		loadingView = (LoadingView) view.findViewById(R.id.loadingView);
		listView = (PullToRefreshListView) view.findViewById(R.id.articles_lv);
		noConnectLayout = (LinearLayout) view.findViewById(R.id.ll_noconnect_doctor);
		// Starts with pull-down only. The result handler switches to both directions, so loading
		// more becomes possible only after the first response.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setAdapter(adapter);
		((MyDoctorActivity)getActivity()).getHeaderView().setTitle("我的医生");
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Fetches again from the first page for any request or result code. The notify here
		// redraws the old rows before the new data arrives.
		pullType = "down";
		index = 0;
		requestDoctors();
		adapter.notifyDataSetChanged();

	}

	public void onEventMainThread(MyDoctorModel model){

		this.model = model;

		loadingView.setVisibility(View.GONE);
		loading = false;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.onRefreshComplete();
		// A failure shows the error yet still goes on to update the rows below.
		if(!model.isSuccess) DialogUtils.showMessageRes(context, R.string.loading_more_error);
		if(pullType.equals("down")){
			if(model.isSuccess){
				// On success, a count of 0 shows the no-connected-doctor panel and any other count
				// hides it.
				if(model.count == 0){
					noConnectLayout.setVisibility(View.VISIBLE);
				}else{
					noConnectLayout.setVisibility(View.GONE);
				}
			}
			adapter.setItems(model.myDoctors);
			// Replaced on a "down" pull and added to on appends. Counts 8 then 3 give 11.
			totalCount = model.count;
		}else{
			if(model.myDoctors != null && model.myDoctors.size() > 0){
				adapter.addAll(model.myDoctors);
				totalCount += model.count;
			}else{
				// An empty or null appended page stops here with the no-more message. The rows
				// stay and are not redrawn.
				DialogUtils.showMessageRes(context, R.string.loading_no_more);
				return;
			}
		}
		adapter.notifyDataSetChanged();
	}

	public void onEventMainThread(ConnectDoctorModel model){

		// Failed results change nothing. The notify shows the change only if doctors is the same
		// list the adapter draws.
		if(actionType == 1){
			if(model.isSuccess){
				// Connect state 2 is written straight into the row object at position.
				doctors.get(position).setConnectstate(2);
				adapter.notifyDataSetChanged();
			}
		}else if(actionType == 2){
			if(model.isSuccess){
				doctors.remove(position);
				adapter.notifyDataSetChanged();
			}
		}



	}

	public void onEventMainThread(DelDoctorModel model){
		if (model.isSuccess) {
			// Removes the row at position only on success; a failure is silent. position must
			// still point at the deleted doctor when the result arrives.
			doctors.remove(position);
			adapter.notifyDataSetChanged();
			Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		if(request != null) request.cancel();
		super.onDestroy();

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((MyDoctorActivity)getActivity()).getHeaderView().getRightBtnTv().setOnClickListener(new MyDoctorAddClickListener(this));
		((MyDoctorActivity)getActivity()).getHeaderView().setRightButtonText("添加记录");
		listView.setOnRefreshListener(new MyDoctorPullListener(this));
		// The item listener gets this fragment, whose connectDoctor and deleteDoctor start row
		// actions, and the adapter.
		adapter.setListener(new MyDoctorItemListener(this, adapter));

		requestDoctors();
	}

	public void requestDoctors(){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pullType", pullType);
		params.put("index", index);

		// Kept so onDestroy can cancel it; each call replaces the reference.
		request = new MyDoctorRequestProvider(context).createRequest(params);
		request.execute();
	}

	public void connectDoctor(String doctoruserid, int isconnect){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("doctoruserid", doctoruserid);
		// The key is sent as "Isconnect" with a capital I, and the value passes through unchanged.
		params.put("Isconnect", isconnect);

		connectRequest =  new ConnectDoctorRequest(context, params);
		connectRequest.execute();

	}

	/**
	 * Sends only the doctor's user id. The row dropped on success is chosen by position, not by
	 * this id.
	 */
	public void deleteDoctor(String doctoruserid){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("doctoruserid", doctoruserid);
		deleteRequest =  new DeleteDoctorRequest(context, params);
		deleteRequest.execute();
	}
}
