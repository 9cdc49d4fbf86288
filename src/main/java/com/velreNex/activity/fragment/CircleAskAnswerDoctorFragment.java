/*
 * Lets the user browse doctors grouped by position in an expandable list, loading in two stages
 * through EventBus. onViewCreated requests the position names, and loadDoctors requests the
 * doctors for one position. Both results arrive as DoctorModel on the main thread and are told
 * apart by whether positional is set. The group list is stored on the host
 * CircleAskAnswerDoctorActivity, so it outlives this fragment, and groupIndex names the group that
 * a doctor result is attached to.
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
import com.velreNex.activity.CircleAskAnswerDoctorActivity;
import com.velreNex.adapter.CircleDoctorsAdapter;
import com.velreNex.mode.DoctorModel;
import com.velreNex.request.CancelableRequest;
import com.velreNex.request.CircleDoctorPositionalRequest;
import com.velreNex.widget.LoadingView;

import java.util.ArrayList;

public class CircleAskAnswerDoctorFragment extends Fragment {

    Context context;

    CircleDoctorsAdapter adapter;
    private ExpandableListView listView;

    private CircleDoctorPositionalRequest positionalRequest;
    private CancelableRequest doctorRequest;
    LoadingView loadingView;

    /**
     * Must name the requesting group before the doctor result arrives, because the result is
     * stored in whatever group this names at that moment.
     */
    int groupIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        de.greenrobot.event.EventBus.getDefault().register(this);

        adapter = new CircleDoctorsAdapter(context);
    }

    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_circle_aksanswer_doctor, container, false);
        loadingView = (LoadingView) view.findViewById(R.id.loadingView);
        listView = (ExpandableListView) view.findViewById(R.id.doctor_list_ev);

        listView.setAdapter(adapter);
        listView.setGroupIndicator(null);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView.setOnGroupExpandListener(new DoctorGroupExpandListener(this));
        listView.setOnChildClickListener(new AskAnswerDoctorChildClickListener(this));

        loadPositionals();

    }

    public void onEventMainThread(DoctorModel doctor) {
        loadingView.setVisibility(View.GONE);

        if (doctor.positional != null)//加载医生
            ((CircleDoctorsAdapter.DoctorAdapterBean) adapter.getGroup(groupIndex)).doctors = doctor.doctors;
        else {//加载职位
            ArrayList<CircleDoctorsAdapter.DoctorAdapterBean> beans = new ArrayList<CircleDoctorsAdapter.DoctorAdapterBean>();
            ArrayList<String> positionals = doctor.positionals;
            // positionals must be non-null in a position result, or this loop throws.
            for (int i = 0; i < doctor.positionals.size(); i++) {
                CircleDoctorsAdapter.DoctorAdapterBean bean = new CircleDoctorsAdapter.DoctorAdapterBean();
                bean.groupName = positionals.get(i);
                beans.add(bean);
            }

            // The host's list is created only once. When it already exists, the freshly built
            // beans are dropped and the existing groups, with any doctors already loaded, stay
            // bound.
            if (((CircleAskAnswerDoctorActivity) getActivity()).doctorBeans == null)
                ((CircleAskAnswerDoctorActivity) getActivity()).doctorBeans = beans;

            adapter.setGroups(((CircleAskAnswerDoctorActivity) getActivity()).doctorBeans);
        }

        // Runs for both kinds of result.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);

        // Cancels only the latest request of each kind, because loadDoctors replaces doctorRequest
        // on each call.
        if (positionalRequest != null) positionalRequest.cancel();
        if (doctorRequest != null) doctorRequest.cancel();

        super.onDestroy();
    }

    private void loadPositionals() {
        positionalRequest = new CircleDoctorPositionalRequest(context);
        positionalRequest.send();
    }

    final void loadDoctors(String positional) {
        doctorRequest = new CancelableRequest(context, positional);
        doctorRequest.send();
    }

}
