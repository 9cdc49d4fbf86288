/*
 * Lists the user's acute-phase medicines. loadMedicines shows a progress dialog and sends
 * medicineType with the user id; the AcuteMedicineModel result arrives on the EventBus, fills the
 * adapter and closes the dialog. The host MyUseMedicineActivity calls onAction, which opens
 * MyAcuteDrugSelectActivity with the last model, and any return from it reloads the list. The
 * isHide argument hides the save button and goes to the adapter.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.velreNex.R;
import com.velreNex.activity.MyAcuteDrugSelectActivity;
import com.velreNex.activity.MyUseMedicineActivity;
import com.velreNex.adapter.MedicineSelectAdapter;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.Medicine;
import com.velreNex.mode.AcuteMedicineModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.AcuteMedicineRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.ProgressDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 急性期用药列表
 */
public class AcuteMedicineFragment extends Fragment implements MyUseMedicineActivity.ActivityCallback {
	private Context context;
	private ListView listView;
	private Request request;
	private MedicineSelectAdapter adapter;
	private AcuteMedicineModel medicineModel;
	public List<Medicine> medicines;
	/**
	 * Sent as medicinetype; it is never reassigned, so every request uses "0".
	 */
	private String medicineType = "0";
	private Button saveButton;
	private boolean hidden;
	private ProgressDialog progressDialog;
	public static final int REQUEST_CODE_ADD = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册到事件总线
		EventBus.getDefault().register(this);

		// The fragment must be created with an arguments Bundle; a missing isHide defaults to
		// false.
		Bundle bundle = getArguments();
		hidden = bundle.getBoolean("isHide", false);

		// context is set because onAttach runs before onCreate.
		adapter = new MedicineSelectAdapter(context, hidden);
		progressDialog = ProgressDialog.create(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(context, R.layout.frg_usemedicine, null);
		listView = (ListView) view.findViewById(R.id.lv_usemedicine);
		saveButton = (Button) view.findViewById(R.id.save_btn);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadMedicines();

		((MyUseMedicineActivity) getActivity()).setBackPressListener(this);

		if (hidden) {
			saveButton.setVisibility(View.GONE);
		}

	}

	@Override
	public void onAction() {
		Intent intent = new Intent(getActivity(), MyAcuteDrugSelectActivity.class);
		// medicineModel is null until the first result arrives.
		intent.putExtra("acuteMedicineModel", medicineModel);
		startActivityForResult(intent, REQUEST_CODE_ADD);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads on any return, without checking requestCode or resultCode, so a cancelled
		// selection also refreshes.
		loadMedicines();
	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	/**
	 * 加载用药信息列表
	 */
	private void loadMedicines() {
		progressDialog.show();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("medicinetype", medicineType);
		map.put("usercode", UserSession.getUserId());
		System.out.println("User.getUid()" + UserSession.getUserId());
		request = new AcuteMedicineRequestProvider(context).createRequest(map);
		request.execute();
	}

	public void onEventMainThread(AcuteMedicineModel acuteMedicineModel) {
		// An empty or null list only shows a hint; processing continues, so the adapter is still
		// set and the dialog closed.
		if (acuteMedicineModel.list == null || acuteMedicineModel.list.size() == 0) {
			Toast.makeText(context, "您还没有添加任何数据，请点击右上角添加吧", Toast.LENGTH_SHORT).show();
		}
		medicineModel = acuteMedicineModel;
		// The adapter is attached here, so the list stays empty until the first result.
		listView.setAdapter(adapter);

		adapter.setItems(acuteMedicineModel.list);
		adapter.notifyDataSetChanged();

		if (!acuteMedicineModel.isSuccess) {
			DialogUtils.showMessageRes(context, R.string.loading_more_error);
		}

		// The dialog opened by loadMedicines is closed only here, once a result event arrives.
		progressDialog.dismiss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 从事件总线注销
		EventBus.getDefault().unregister(this);
	}

}
