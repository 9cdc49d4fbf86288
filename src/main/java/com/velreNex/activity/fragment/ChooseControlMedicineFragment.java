/*
 * Lists drugs grouped by classification in an expandable list, for selection inside
 * MyControlDrugSelectActivity. onViewCreated sends a DrugClassifyRequest, and its DrugModel result
 * arrives through EventBus on the main thread. There, drugs already recorded in the host's
 * acuteMedicineModel are checked and copied into the host's selectedDrugs before the groups go to
 * the adapter. The group-expand and child-click listeners each receive this fragment. EventBus
 * registration spans onCreate to onDestroy.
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
import com.velreNex.activity.MyControlDrugSelectActivity;
import com.velreNex.adapter.MyAcuteDrugSelectAdapter;
import com.velreNex.mode.ControlMedicineModel;
import com.velreNex.mode.DrugModel;
import com.velreNex.request.CancelableRequest;
import com.velreNex.request.CircleDoctorPositionalRequest;
import com.velreNex.request.DrugClassifyRequest;
import com.velreNex.widget.LoadingView;

public class ChooseControlMedicineFragment extends Fragment {

    private Context context;

    MyAcuteDrugSelectAdapter adapter;
    private ExpandableListView listView;

    private CircleDoctorPositionalRequest positionalRequest;
    private CancelableRequest drugRequest;
    private LoadingView loadingView;

    int groupIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        de.greenrobot.event.EventBus.getDefault().register(this);
        // Built after onAttach has already set context.
        adapter = new MyAcuteDrugSelectAdapter(context);
    }

    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_control_medicine_choose, container, false);
        loadingView = (LoadingView) view.findViewById(R.id.loadingView);
        listView = (ExpandableListView) view.findViewById(R.id.doctor_list_ev);
        listView.setAdapter(adapter);
        // A null indicator removes the default expand/collapse arrow from every group.
        listView.setGroupIndicator(null);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView.setOnGroupExpandListener(new ChooseControlMedicineGroupExpandListener(this));
        listView.setOnChildClickListener(new ChooseControlMedicineChildClickListener(this));

        loadDrugClassify();
    }

    public void onEventMainThread(DrugModel drug) {
        // The spinner is hidden on every result, before any data checks.
        loadingView.setVisibility(View.GONE);

        // Pre-checks every listed drug whose code equals the medicine code parsed as an int from
        // the host's model. A non-numeric code throws NumberFormatException. Each match is
        // appended to selectedDrugs without a duplicate check, so a repeated event or a repeated
        // code adds the same drug again. The host must be MyControlDrugSelectActivity, and
        // every element of getDrugs() must be a DrugItem. Cost is groups × drugs × preselected
        // items.
        ControlMedicineModel drugModel = ((MyControlDrugSelectActivity) getActivity()).acuteMedicineModel;

        // 加入默认已选药品
        if (drugModel != null && drugModel.list != null && drugModel.list.size() != 0 && drug.drugClassifyList != null && drug.drugClassifyList.size() != 0)
            for (int i = 0; i < drug.drugClassifyList.size(); i++)
                for (int l = 0; l < drug.drugClassifyList.get(i).getDrugs().size(); l++)
                    for (int k = 0; k < drugModel.list.size(); k++)
                        if (drug.drugClassifyList.get(i).getDrugs().get(l).getCode() == Integer
                                .parseInt(drugModel.list.get(k).getMedicinecode())) {
                            drug.drugClassifyList.get(i).getDrugs().get(l).checked = true;
                            ((MyControlDrugSelectActivity) getActivity()).selectedDrugs
                                    .add(drug.drugClassifyList.get(i).getDrugs().get(l));
                        }

        // Runs whether or not preselection happened; a null drugClassifyList reaches the adapter
        // as it is.
        adapter.setGroups(drug.drugClassifyList);
    }


    @Override
    public void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);

        // Each request field is null-checked because one is cancelled only if it was stored.
        if (positionalRequest != null) positionalRequest.cancel();
        if (drugRequest != null) drugRequest.cancel();
        super.onDestroy();
    }

    private void loadDrugClassify() {
        // The request is created from the host activity rather than the stored context, and the
        // string argument is passed through unchanged.
        DrugClassifyRequest request = new DrugClassifyRequest(getActivity(), "1");
        request.send();
    }

}
