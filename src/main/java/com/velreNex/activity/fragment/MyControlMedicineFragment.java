/*
 * Lists the user's medicines of type "1" with a keyword box, and opens a drug picker when the host
 * activity asks for one. Each load shows a progress dialog and runs a request built from the
 * medicine type and the current user id. The ControlMedicineModel event that comes back on the
 * main thread marks items whose names are in checkedNames, fills the adapter and closes the
 * dialog. The fragment registers as the host ChooseControlMedicineActivity's drug-select listener,
 * and openDrugSelector passes the last loaded model to MyControlDrugSelectActivity under
 * "acuteMedicineModel". Any return from that screen reloads the list.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.ChooseControlMedicineActivity;
import com.velreNex.activity.MyControlDrugSelectActivity;
import com.velreNex.adapter.UseMedicineRemindAdapter;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.Medicine;
import com.velreNex.mode.ControlMedicineModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.ControlMedicineRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.NoScrollListView;
import com.velreNex.widget.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 常用药
 */
public class MyControlMedicineFragment extends Fragment implements ChooseControlMedicineActivity.OnDrugSelectListener {

    Context context;
    private FrameLayout keywordLayout;
    private TextView fromChooseText;
    private NoScrollListView medicineListView;
    UseMedicineRemindAdapter adapter;

    /**
     * Created in onCreate and shown for every load. It is dismissed by the event handler on either
     * outcome, and again in onDestroy.
     */
    private ProgressDialog progressDialog;

    private Request request;
    /**
     * The last successful result, or null until one arrives. This is the object openDrugSelector
     * hands to the picker.
     */
    private ControlMedicineModel model;
    /**
     * Sent as "medicinetype". Nothing here changes it, so every load asks for "1".
     */
    private String medicineType="1";
    public List<Medicine> medicines;
    public EditText keywordEdit;
    public static final int REQUEST_DRUG_SELECT = 0x01;
    /**
     * Compared with exact equals against each medicine name.
     */
    public ArrayList<String> checkedNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // context was set in onAttach, which runs before onCreate, so the adapter gets the host
        // activity.
        adapter = new UseMedicineRemindAdapter(context);

        progressDialog = ProgressDialog.create(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout_ attributes on the XML root are not applied.
        View view = View.inflate(context, R.layout.frg_usemedicine_remind, null);
        fromChooseText = (TextView) view.findViewById(R.id.from_myMedicine_choose);
        medicineListView = (NoScrollListView) view.findViewById(R.id.lv_usemedicine);
        medicineListView.setAdapter(adapter);
        keywordEdit = (EditText) view.findViewById(R.id.keyword_et);
        keywordLayout = (FrameLayout) view.findViewById(R.id.keyword_fl);
        keywordLayout.setVisibility(View.VISIBLE);
        keywordEdit.setOnEditorActionListener(new MyControlMedicineEditorActionListener(this));
        // Recreated with every new view, which empties any names gathered for an earlier view.
        checkedNames = new ArrayList<>();
        FeeDoctorApplication application = (FeeDoctorApplication) getActivity().getApplication();
        fromChooseText.setText(R.string.copd_from_myMedicine_choose);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ChooseControlMedicineActivity)getActivity()).setOnDrugSelectListener(this);

        medicineListView.setOnItemClickListener(new MyControlMedicineItemClickListener(this));

        // The first load starts after the click listener is set.
        loadMedicines();
    }

    public void onEventMainThread(ControlMedicineModel model){
        if (!model.isSuccess) {
            // On failure the adapter and model keep their previous contents. Only the error
            // message shows.
            DialogUtils.showMessageRes(context, R.string.loading_more_error);
        }else {
            this.model = model;
            /*选中常用药*/
            if (model.list != null) {
                if (model.list.size() !=0) {
                    // Flags are only ever set, never cleared, so an item already checked stays
                    // checked. Every item is compared with every name: 5 items and 2 names make 10
                    // comparisons.
                    if (checkedNames.size()!=0) {
                        for (int i = 0; i < model.list.size(); i++) {
                            for (int j = 0; j < checkedNames.size(); j++) {
                                if (model.list.get(i).getMedicinename().equals(checkedNames.get(j))) {
                                    model.list.get(i).isChecked = true;
                                }
                            }
                        }
                    }
                }
            }
            // On success the adapter is given the list as is, even when it is empty or null.
            adapter.setItems(model.list);
            adapter.notifyDataSetChanged();
        }

        // Reached on both outcomes, so the dialog shown by loadMedicines always closes when a
        // result arrives.
        progressDialog.dismiss();
    }

    @Override
    public void openDrugSelector() {
        Intent intent = new Intent(getActivity(), MyControlDrugSelectActivity.class);
        // model may still be null if no load has succeeded yet.
        intent.putExtra("acuteMedicineModel", model);
        startActivityForResult(intent, REQUEST_DRUG_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request and result codes are, including when the picker was left
        // without a choice.
        loadMedicines();
    }

    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
    }

    private void loadMedicines(){
        progressDialog.show();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("medicinetype", medicineType);
        hashMap.put("usercode", UserSession.getUserId());
        // Kept so onDestroy can cancel it. Each load replaces the reference.
        request = new ControlMedicineRequestProvider(context).createRequest(hashMap);
        request.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops later ControlMedicineModel events from touching this fragment's
        // views and dialog.
        EventBus.getDefault().unregister(this);
        if (request != null) {
            request.cancel();
        }
        progressDialog.dismiss();
    }
}
