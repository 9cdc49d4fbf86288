/*
 * Shows the user's acute-medicine list with a keyword field and a save button, marking entries
 * passed in through arguments as checked. onViewCreated calls loadMedicines, which shows a
 * progress dialog and sends a request built by AcuteMedicineRequestProvider, and the
 * AcuteMedicineModel handler fills the adapter and dismisses the dialog. As the host's Callback,
 * onComplete opens MyAcuteDrugSelectActivity with the latest model, and any result from it
 * triggers a fresh load. The fragment must be hosted by MyAcuteMedicineActivity and needs
 * arguments set.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.activity.MyAcuteDrugSelectActivity;
import com.velreNex.activity.MyAcuteMedicineActivity;
import com.velreNex.adapter.MedicineSelectAdapter;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.Medicine;
import com.velreNex.dao.RecordMedicine;
import com.velreNex.mode.AcuteMedicineModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.AcuteMedicineRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public class MyAcuteMedicineFragment extends Fragment implements
        MyAcuteMedicineActivity.Callback {

    public static final int REQUEST_CODE_DRUG_SELECT = 1;
    Context context;
    MedicineSelectAdapter adapter;
    private ListView listView;
    private Request request;
    private ProgressDialog progressDialog;
    public List<Medicine> medicines;
    private Button saveButton;
    private ArrayList<Medicine> selectedMedicines;
    Medicine medicine;
    /**
     * Sent as medicinetype with every load; nothing in this class changes it.
     */
    private String medicineType = "0";
    EditText keywordEditText;
    private FrameLayout keywordLayout;
    ArrayList<RecordMedicine> recordMedicines;
    private AcuteMedicineModel medicineModel;
    private TextView attentionTextView;
    private boolean hidden;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        adapter = new MedicineSelectAdapter(context, hidden);
        progressDialog = ProgressDialog.create(getActivity());
        selectedMedicines = new ArrayList<Medicine>();
        // Arguments must be present. "medicines1" supplies the records to pre-check and may be
        // null, and "isHide" hides the save button.
        recordMedicines = (ArrayList<RecordMedicine>) getArguments()
                .getSerializable("medicines1");

        hidden = getArguments().getBoolean("isHide");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so no container's layout params are applied to the root view.
        View view = View.inflate(context, R.layout.frg_usemedicine, null);
        listView = (ListView) view.findViewById(R.id.lv_usemedicine);
        keywordEditText = (EditText) view.findViewById(R.id.keyword_et);
        keywordLayout = (FrameLayout) view.findViewById(R.id.keyword_fl);
        keywordLayout.setVisibility(View.VISIBLE);
        attentionTextView = (TextView) view.findViewById(R.id.attention_tv);

        attentionTextView.setVisibility(View.VISIBLE);
        saveButton = (Button) view.findViewById(R.id.save_btn);
        keywordEditText
                .setOnEditorActionListener(new MyAcuteMedicineEditorActionListener(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadMedicines();

        ((MyAcuteMedicineActivity) getActivity()).setBackPressListener(this);
        saveButton.setOnClickListener(new MyAcuteMedicineConfirmClickListener(this));

        if (hidden) {
            saveButton.setVisibility(View.GONE);
        }
    }

    /**
     * 打开药品选择页面
     */
    @Override
    public void onComplete() {
        Intent intent = new Intent(getActivity(),
                MyAcuteDrugSelectActivity.class);
        // medicineModel stays null until the first AcuteMedicineModel event arrives, so opening
        // the select screen earlier passes null.
        intent.putExtra("acuteMedicineModel", medicineModel);
        startActivityForResult(intent, REQUEST_CODE_DRUG_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code, including a cancelled selection, so the list reflects
        // any changes made on that screen.
        loadMedicines();
    }

    public void onEventMainThread(AcuteMedicineModel model) {

        medicineModel = model;
        // The adapter is attached on each event rather than once in onCreateView.
        listView.setAdapter(adapter);

        if (recordMedicines != null) {
            for (Medicine med : model.list) {
                for (RecordMedicine medicine : recordMedicines) {
                    // Each listed medicine whose code equals a passed-in record's code is marked
                    // checked. A record with code "10000" also supplies the text shown in the
                    // keyword field.
                    if (med.getMedicinecode().equals(medicine.getMedicinecode())) {
                        med.isChecked = true;
                    }
                    if (medicine.getMedicinecode().equals("10000")) {
                        keywordEditText.setText(medicine.getMedicinename());
                    }
                }


            }
        }

        adapter.setItems(model.list);
        adapter.notifyDataSetChanged();

        // Failure only adds a message: the list is still set from model.list, and the dialog is
        // dismissed either way.
        if (!model.isSuccess) {
            DialogUtils.showMessageRes(context, R.string.loading_more_error);
        }
        progressDialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        context = activity;
        super.onAttach(activity);
    }

    private void loadMedicines() {
        // The dialog shown here is dismissed only by the AcuteMedicineModel handler.
        progressDialog.show();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("medicinetype", medicineType);
        params.put("usercode", UserSession.getUserId());
        System.out.println("User.getUid()" + UserSession.getUserId());
        AcuteMedicineRequestProvider aRequestProvider = new AcuteMedicineRequestProvider(
                context);
        request = aRequestProvider.createRequest(params);
        request.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
