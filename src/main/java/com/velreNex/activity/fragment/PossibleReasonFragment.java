/*
 * Lists possible reasons fetched by PossibleReasonRequest and marks the ones the hosting
 * PossibleReasonActivity already holds. onViewCreated sets the item and confirm listeners and
 * sends the request. The PossibleReasonModel handler checks the fetched reasons against the
 * activity's reasons by id and its doctorReasons by name, then puts them in the adapter. The
 * fragment registers with EventBus in onCreate, and unregisters and stops the request in
 * onDestroy.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.velreNex.R;
import com.velreNex.activity.PossibleReasonActivity;
import com.velreNex.adapter.PossibleReasonAdapter;
import com.velreNex.dao.PossibleReason;
import com.velreNex.mode.PossibleReasonModel;
import com.velreNex.request.PossibleReasonRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.LoadingView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PossibleReasonFragment extends Fragment {

    private Context context;
    PossibleReasonAdapter adapter;

    private ListView listView;
    private Button imageButton;
    private LoadingView loadingView;
    private PossibleReasonRequest request;
    public final int successCode = 200;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // context is already set here because onAttach runs before onCreate.
        adapter = new PossibleReasonAdapter(context);
    }

    @Override
    public void onAttach(Activity act) {
        this.context = act;
        super.onAttach(act);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_record_possible_reason, parent, false);
        listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        loadingView = (LoadingView) view.findViewById(R.id.loadingView);
        imageButton = (Button) view.findViewById(R.id.image_button);
        return view;
    }

    public void onEventMainThread(PossibleReasonModel model2) {
        // The loading view is hidden for every result. A successful but empty list leaves the
        // adapter as it was, and a failure only shows the error message.
        loadingView.setVisibility(View.GONE);
        if (model2.isSuccess) {
            if (model2.reasons.size() != 0) {
                // The host must be a PossibleReasonActivity. Its reasons list is changed in place
                // further down.
                ArrayList<PossibleReason> reasons = ((PossibleReasonActivity) getActivity()).reasons;
                ArrayList<String> doctorReasons = ((PossibleReasonActivity) getActivity()).doctorReasons;
                ArrayList<PossibleReason> reasons2 = model2.reasons;
                if (reasons.size() != 0) {
                    // Matches by id: activity reasons with ids 3 and 7 check the fetched reasons
                    // with ids 3 and 7, and ids that were not fetched are ignored. This pass adds
                    // nothing to the activity list.
                    for (int i = 0; i < reasons.size(); i++) {
                        int reasonId = reasons.get(i).getId();
                        for (int j = 0; j < reasons2.size(); j++) {
                            if (reasonId == reasons2.get(j).getId()) {
                                reasons2.get(j).checked = true;
                            }
                        }
                    }
                }
                // Marks reasons by name matches against doctorReasons. Each match not already
                // marked is also appended to the activity's reasons; a name occurring twice in
                // the result is appended twice.
                if (doctorReasons.size() != 0) {
                    for (int i = 0; i < doctorReasons.size(); i++) {
                        String reasonStr = doctorReasons.get(i);
                        for (int j = 0; j < reasons2.size(); j++) {
                            // Example: the activity holds reason id 3, and doctorReasons holds the
                            // name of fetched reason 3. The id pass already checked it, so the
                            // name pass does not append it again.
                            if (reasonStr.equals(reasons2.get(j).getName()) && !reasons2.get(j).checked) {
                                reasons2.get(j).checked = true;
                                reasons.add(reasons2.get(j));
                            }
                        }
                    }
                }
                // The checked flags are set on model2.reasons itself, and any reasons appended to
                // the activity list are these same objects.
                adapter.setItems(model2.reasons);
                adapter.notifyDataSetChanged();
            }

        }
        if (!model2.isSuccess) {
            DialogUtils.showMessageRes(this.context, R.string.loading_more_error);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (request != null) {
            request.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView.setOnItemClickListener(new PossibleReasonItemClickListener(this));
        imageButton.setOnClickListener(new PossibleReasonConfirmListener(this));
        // The request is sent each time the view is created. The field keeps only the latest
        // request, which onDestroy stops.
        requestReasons();
    }

    private void requestReasons() {
        request = new PossibleReasonRequest(context);
        request.send();
    }
}
