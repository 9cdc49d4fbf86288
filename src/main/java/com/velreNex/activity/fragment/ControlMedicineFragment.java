/*
 * Lists a user's essential medicines, fetched with ControlMedicineRequestProvider using medicine
 * type "1" and the session user id, and shows an empty view when nothing comes back. The result
 * arrives on the main thread as a ControlMedicineModel through the EventBus and is kept in model.
 * The host must be MyUseMedicineActivity: the fragment registers itself as that activity's
 * callback. onAction opens MyControlDrugSelectActivity with the last model, and the list reloads
 * when that activity returns.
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

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.MyControlDrugSelectActivity;
import com.velreNex.activity.MyUseMedicineActivity;
import com.velreNex.adapter.MedicineSelectAdapter;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.Medicine;
import com.velreNex.mode.ControlMedicineModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.ControlMedicineRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.ProgressDialog;

import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 必备药
 */
public class ControlMedicineFragment extends Fragment implements MyUseMedicineActivity.ActivityCallback {

    public static final int REQUEST_SELECT_DRUG = 1;

    private boolean hidden;
    private Button saveButton;
    private Context context;
    private Request request;
    private ListView listView;
    private View emptyView;
    private ProgressDialog progressDialog;
    private ControlMedicineModel model;
    private MedicineSelectAdapter adapter;
    private FeeDoctorApplication app;
    public List<Medicine> medicines;
    private String medicineType = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The "isHide" argument is passed to the adapter and, when true, also hides the save
        // button.
        hidden = getArguments().getBoolean("isHide");
        adapter = new MedicineSelectAdapter(context,hidden);
        progressDialog = ProgressDialog.create(getActivity());
        app = (FeeDoctorApplication)this.getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(context,R.layout.frg_usemedicine,null);
        listView = (ListView) view.findViewById(R.id.lv_usemedicine);
        emptyView = view.findViewById(R.id.no_use_medicine_rl);
        saveButton = (Button) view.findViewById(R.id.save_btn);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadMedicines();
        ((MyUseMedicineActivity)getActivity()).setBackPressListener(this);
        if(hidden){
            saveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses the progress dialog shown by loadMedicines on every outcome. A failed model shows
     * an error and leaves the views as they were, and a null or empty list shows the empty view.
     * Otherwise the list is shown with the new items. model is saved in all cases, so onAction
     * passes on even a failed result.
     */
    public void onEventMainThread(ControlMedicineModel mModel) {
        progressDialog.dismiss();
        model = mModel;
        if (!mModel.isSuccess) {
            DialogUtils.showMessageRes(context, R.string.loading_more_error);
        } else if (mModel.list == null || mModel.list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            listView.setAdapter(adapter);
            adapter.setItems(mModel.list);
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAction() {
        Intent in = new Intent(getActivity(),MyControlDrugSelectActivity.class);
        in.putExtra("acuteMedicineModel",model);
        startActivityForResult(in, REQUEST_SELECT_DRUG);
    }

    /**
     * Reloads after any return from an activity started here, whatever the requestCode or
     * resultCode, so changes made on the selection screen appear.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadMedicines();
    }

    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
    }

    /**
     * The progress dialog is shown before sending and is dismissed only by the event handler.
     */
    private void loadMedicines() {
        progressDialog.show();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("medicinetype",medicineType);
        params.put("usercode", UserSession.getUserId());
        request =  new ControlMedicineRequestProvider(context).createRequest(params);
        request.send();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
