/*
 * Lists drug classes in an expandable list and pre-checks the drugs the user already has recorded.
 * onViewCreated attaches group-expand and child-click listeners and sends a DrugClassifyRequest.
 * The DrugModel handler hides the loading view, marks matches against the host activity's
 * acuteMedicine, fills the adapter and expands every group. The fragment must be hosted by
 * MyAcuteDrugSelectActivity, whose acuteMedicine and selectedDrugs fields it reads and writes.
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
import com.velreNex.activity.MyAcuteDrugSelectActivity;
import com.velreNex.adapter.MyAcuteDrugSelectAdapter;
import com.velreNex.dao.DrugClassify;
import com.velreNex.dao.Medicine;
import com.velreNex.mode.AcuteMedicineModel;
import com.velreNex.mode.DrugModel;
import com.velreNex.request.CancelableRequest;
import com.velreNex.request.CircleDoctorPositionalRequest;
import com.velreNex.request.DrugClassifyRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class MyAcuteDrugSelectFragment extends Fragment {

    MyAcuteDrugSelectAdapter adapter;
    private Context context;
    private CircleDoctorPositionalRequest positionalRequest;
    private CancelableRequest doctorRequest;
    private LoadingView loadingView;
    private ExpandableListView expandableListView;
    int groupIndex;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Uses the context stored in onAttach, which runs before onCreate, so the adapter receives
        // the host activity.
        adapter = new MyAcuteDrugSelectAdapter(context);
    }

    @Override
    public void onAttach(Activity activity) {
        context = activity;

        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_circle_aksanswer_doctor,
                container, false);
        loadingView = (LoadingView) view.findViewById(R.id.loadingView);
        expandableListView = (ExpandableListView) view
                .findViewById(R.id.doctor_list_ev);
        expandableListView.setAdapter(adapter);
        // Passing null removes the default expand/collapse indicator from group rows.
        expandableListView.setGroupIndicator(null);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        expandableListView.setOnGroupExpandListener(new MyAcuteDrugGroupExpandListener(this));
        expandableListView.setOnChildClickListener(new MyAcuteDrugChildClickListener(this));

        requestDrugs();
    }

    public void onEventMainThread(DrugModel model) {
        loadingView.setVisibility(View.GONE);
        // On failure the adapter is left untouched and the loading view stays hidden, so only the
        // error message shows.
        if (!model.isSuccess) {
            DialogUtils.showMessage(context, getResources().getString(R.string.bdp_update_request_net_error));
            return;
        }
        // The cast requires MyAcuteDrugSelectActivity as host. A null acuteMedicine skips
        // pre-selection entirely.
        AcuteMedicineModel xkllk = ((MyAcuteDrugSelectActivity) getActivity()).acuteMedicine;
        ArrayList<DrugClassify> drugs = model.drugClassifyList;

        if (xkllk != null) {
            List<Medicine> list = xkllk.list;
            List<String> medicines = null;
            // medicines stays null for a null or empty list, which skips the matching loops below.
            if (list != null && list.size() != 0) {
                medicines = new ArrayList<String>();
                for (Medicine medicine : list) {
                    medicines.add(medicine.getMedicinecode());
                }
            }
            // Pre-select the drugs already recorded for the user
            if (medicines != null) {
                for (int i = 0; i < medicines.size(); i++) {
                    for (int j = 0; j < drugs.size(); j++) {
                        List<DrugClassify.DrugItem> drugItems = drugs.get(j).getDrugs();
                        for (int k = 0; k < drugItems.size(); k++) {
                            // Stored codes are strings parsed as ints before comparison, so a
                            // non-numeric code throws NumberFormatException. Every match is
                            // checked and inserted at index 0 of selectedDrugs; for stored codes
                            // "12" then "7", the item for 7 ends up ahead of the item for 12.
                            if (Integer.parseInt(medicines.get(i)) == drugItems.get(k).getCode()) {
                                DrugClassify.DrugItem temp = drugItems.get(k);
                                temp.checked = true;
                                ((MyAcuteDrugSelectActivity) getActivity()).selectedDrugs.add(0, temp);
                            }
                        }
                    }
                }
            }
        }


        adapter.setGroups(drugs);
        int groupCount = adapter.getGroupCount();
        // Every group is expanded after setGroups, so all drugs are visible without tapping a
        // header.
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (positionalRequest != null) {
            positionalRequest.cancel();
        }
        if (doctorRequest != null) {
            doctorRequest.cancel();
        }
        super.onDestroy();
    }


    private void requestDrugs() {
        DrugClassifyRequest request = new DrugClassifyRequest(getActivity(), "0");
        request.execute();
    }


}
