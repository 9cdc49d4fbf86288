/*
 * Shows a list of follow-up-visit reminder entries and keeps it in step with data events from the
 * EventBus. Loading starts in onViewCreated through a request built by
 * ConsuMedicineRequestProvider, and the outcome arrives on the main thread as a
 * ConsuMedicineModel. A refresh flag in that model triggers another load; otherwise the model's
 * consultaions become adapter rows. Add, item click and long click are handed to listener classes
 * that receive this fragment, and confirmDelete is the step that leads to deletion. The fragment
 * stays registered on the bus from onCreate to onDestroy so that it can receive results.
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
import com.velreNex.adapter.ConsuMedicineAdapter;
import com.velreNex.dao.ConsultaionSet;
import com.velreNex.mode.ConsuMedicineModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.ConsuMedicineRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 复诊提醒设置
 */
public class ConsuMedicineFragment extends Fragment {

    Context context;

    ConsuMedicineAdapter adapter;
    com.velreNex.request.ConsuMedicineRequest pendingRequest;

    private ListView listView;
    private LoadingView loadingView;
    private Button addButton;
    private Request request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is already set here because onAttach runs before onCreate, so the adapter gets
        // the host activity.
        adapter = new ConsuMedicineAdapter(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_consumedicine, container, false);
        listView = (ListView) view.findViewById(R.id.setting_lv);
        // The adapter is attached before any data arrives and is filled later by
        // onEventMainThread.
        listView.setAdapter(adapter);
        loadingView = (LoadingView) view.findViewById(R.id.loadingView);
        addButton = (Button) view.findViewById(R.id.add_btn);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addButton.setOnClickListener(new ConsuMedicineAddListener(this));
        listView.setOnItemLongClickListener(new ConsuMedicineLongClickListener(this));
        listView.setOnItemClickListener(new ConsuMedicineItemClickListener(this));
        loadData();
    }

    /**
     * Shows a cancelable confirmation dialog; the deletion itself is left to
     * ConsuMedicineDeleteListener, which gets both this fragment and the chosen row.
     */
    final void confirmDelete(final ConsuMedicineAdapter.AdapterConsuMedicine ctx) {
        // 确认是否要删除？
        DialogUtils.showCancelableDialog(context,
                "提示信息", "确定要删除吗？", new ConsuMedicineDeleteListener(this,ctx));
    }

    /**
     * Receives every ConsuMedicineModel posted on the default EventBus while registered, delivered
     * on the main thread. A refresh model shows the loading view and reloads. Any other model
     * replaces all rows, and a null consultaions list yields an empty list, so the list is cleared
     * rather than kept.
     */
    public void onEventMainThread(ConsuMedicineModel results) {
        // 只要是增加，修改，删除，全部重新加载数据
        if(results.isRefresh){
            loadingView.setVisibility(View.VISIBLE);
            loadData();
        }else{
            loadingView.setVisibility(View.GONE);
            List<ConsuMedicineAdapter.AdapterConsuMedicine> lists = new ArrayList<ConsuMedicineAdapter.AdapterConsuMedicine>();
            List<ConsultaionSet> consultaions = results.consultaions;
            if (consultaions != null) {
                for (ConsultaionSet consultaion : consultaions) {
                    ConsuMedicineAdapter.AdapterConsuMedicine ctx = new ConsuMedicineAdapter.AdapterConsuMedicine();
                    ctx.consultaionSet = consultaion;
                    ctx.viewType = 1;
                    lists.add(ctx);
                }
            }

            adapter.setItems(lists);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (pendingRequest != null) {
            pendingRequest.cancel(true);
        }
        super.onDestroy();
    }

    private void loadData() {
        request =  new ConsuMedicineRequestProvider(context).createRequest(null);
        request.execute();
    }

}
