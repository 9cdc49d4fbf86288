/*
 * Shows one doctor's details in a list header above a pull-to-refresh list of that doctor's advice
 * records, loaded page by page. The doctor comes from the "myDoctor" argument. requestAdvices
 * sends pullType, index and the doctor's user id, and the MyDoctorDetialModel event either
 * replaces the rows after a "down" pull or appends them otherwise. pullType and index are
 * package-visible paging state; the pull and add-button listeners are built with this fragment,
 * and any return from a started activity resets paging to "down" and 0. EventBus registration
 * spans onCreate to onDestroy, where the pending request is cancelled.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.activity.MyDoctorDetialActivity;
import com.velreNex.adapter.MyDoctorDetialAdapter;
import com.velreNex.dao.MyDoctor;
import com.velreNex.mode.MyDoctorDetialModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.MyDoctorDetialRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.view.RefreshHeaderListView;
import com.velreNex.widget.CircleImageView;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.LoadingView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * 医生详情
 */
public class MyDoctorDetialFragment extends Fragment{

	Context context;
	private MyDoctor doctor;
	private RefreshHeaderListView refreshListView;
	private PullToRefreshListView pullListView;
	MyDoctorDetialAdapter adapter;
	private Request request;

	private LinearLayout headerLayout;
	private DisplayImageOptions displayOptions;

	private LoadingView loadingView;

	private CircleImageView faceImage;
	private TextView nameText;
	private TextView unitText;
	private TextView expertText;
	private TextView positionText;
	private TextView departmentText;
	private RelativeLayout noAdviceLayout;

	private HeaderView headerView;
	MyDoctorDetialModel detailModel;
	/**
	 * "down" makes the next result replace all rows and totalCount. Any other value appends.
	 */
	String pullType = "down";
	/**
	 * Sent as the paging index with every request. onActivityResult resets it to 0.
	 */
	int index = 0;
	//总数
	int totalCount;
	//是否正在加载中...
	boolean loading = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);

		adapter = new MyDoctorDetialAdapter(context);

		// The argument must be present under "myDoctor". This doctor feeds the header, the avatar
		// url and every request.
		doctor = (MyDoctor) getArguments().getSerializable("myDoctor");

		//设置头像
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.showImageForEmptyUri(R.drawable.user_photo_default)
				.showImageOnFail(R.drawable.user_photo_default)
				.displayer(new RoundedBitmapDisplayer(5))
				.build();

		// The adapter also receives the doctor's avatar url. The header loads the same url with
		// displayOptions in onViewCreated.
		adapter.setUrl(doctor.getFaceImageurl());
	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_mydoctordetial_record, container, false);
		loadingView = (LoadingView) view.findViewById(R.id.loadingView);
		pullListView = (PullToRefreshListView) view.findViewById(R.id.articles_lv);
		
		// Inflated with no parent because it becomes a list header, not part of this fragment's
		// own layout.
		headerLayout = (LinearLayout) View.inflate(context, R.layout.header_mydoctor, null);
		faceImage = (CircleImageView) headerLayout.findViewById(R.id.iv_faceImage);
		nameText = (TextView) headerLayout.findViewById(R.id.tv_name);
		unitText = (TextView) headerLayout.findViewById(R.id.tv_unit);
		expertText = (TextView) headerLayout.findViewById(R.id.tv_expert);
		positionText = (TextView) headerLayout.findViewById(R.id.tv_position);
		departmentText = (TextView) headerLayout.findViewById(R.id.tv_department);
		noAdviceLayout = (RelativeLayout) headerLayout.findViewById(R.id.no_haveadvice);
		// The header is added before setAdapter, since older ListView versions reject headers
		// added after an adapter is set.
		pullListView.getRefreshableView().addHeaderView(headerLayout);
		
		pullListView.setAdapter(adapter);
		((MyDoctorDetialActivity)getActivity()).getHeaderView().setTitle("医生详情");
		return view;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads from the first page for any request or result code.
		pullType = "down";
		index = 0;
		requestAdvices();
	}

	public void onEventMainThread(MyDoctorDetialModel model){
		
		detailModel = model;
		
		loadingView.setVisibility(View.GONE);
		loading = false;
		// Any response, good or bad, enables both pull directions and stops the pull spinner.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullListView.onRefreshComplete();
		// A failure shows the error but still falls through. On a "down" pull, the rows are then
		// replaced with whatever list the failed model carries.
		if(!model.isSuccess) DialogUtils.showMessageRes(context, R.string.loading_more_error);
		if(pullType.equals("down")){
			if(model.isSuccess){
				// A count of 0 shows the no-advice panel. Any other count hides it and sets
				// haveadvice to 0 on the argument's MyDoctor object.
				if(model.count == 0){
					noAdviceLayout.setVisibility(View.VISIBLE);
				}else{
					noAdviceLayout.setVisibility(View.GONE);
					doctor.setHaveadvice(0);
				}
			}
			adapter.setItems(model.doctoradvices);
			// Set, not added, on a "down" pull. A "down" result with count 10 followed by an
			// appended one with count 4 leaves 14.
			totalCount = model.count;
		}else{
			if(model.doctoradvices != null && model.doctoradvices.size() > 0){
				adapter.addAll(model.doctoradvices);
			totalCount += model.count;
			}else{
				// An empty or null appended page stops here with the no-more message. The adapter
				// keeps its rows and is not redrawn.
				DialogUtils.showMessageRes(context, R.string.loading_no_more);
				return;
			}
		}
		adapter.notifyDataSetChanged();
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
		((MyDoctorDetialActivity)getActivity()).getHeaderView().getRightBtnTv().setOnClickListener(new MyDoctorDetailAddClickListener(this));
		((MyDoctorDetialActivity)getActivity()).getHeaderView().setRightButtonText("添加记录");
		pullListView.setOnRefreshListener(new MyDoctorDetailPullListener(this));
		
		//头像
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(doctor.getFaceImageurl(), faceImage, displayOptions);
		nameText.setText(doctor.getDoctorname());
		unitText.setText(doctor.getUnit());
		expertText.setText(doctor.getExpert());
		// Drops the last two characters of the position, so a four-character position shows its
		// first two. The position must be at least two characters long, or substring throws.
		positionText.setText(doctor.getPosition().substring(0, doctor.getPosition().length() - 2));
		departmentText.setText(doctor.getDepartment());
		
		// The first request uses the initial "down" and 0 paging state, after the header is
		// filled.
		requestAdvices();
	}

	public void requestAdvices() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pullType", pullType);
		params.put("index", index);
		params.put("doctoruserid", doctor.getDoctoruserid());
		
		// Each call replaces request, so onDestroy cancels the most recent one.
		request = new MyDoctorDetialRequestProvider(context).createRequest(params);
		request.execute();
	}
}
