/*
 * Lists essential-medicine reminder settings and rebuilds them on data events from the EventBus.
 * It loads through the same ConsuMedicineRequestProvider request and listens for the same
 * ConsuMedicineModel type as ConsuMedicineFragment. It reads the model's useMedicines list instead
 * and builds ControlMedicineRemindAdapter rows from it. Add, item click and long click are handled
 * by listener classes given this fragment, and confirmDelete passes the chosen row to
 * ControlRemindDeleteListener once the user confirms.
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
import com.velreNex.adapter.ControlMedicineRemindAdapter;
import com.velreNex.dao.UseMedicineSet;
import com.velreNex.mode.ConsuMedicineModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.ConsuMedicineRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 必备药提醒设置
 */
public class ControlMedicineRemindFragment extends Fragment {

    Context context;

    ControlMedicineRemindAdapter adapter;
    com.velreNex.request.ControlMedicineRemindRequest pendingRequest;

    private ListView listView;
    private LoadingView loadingView;
    private Button addButton;
    private Request request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already run before onCreate, so context holds the host activity here.
        adapter = new ControlMedicineRemindAdapter(context);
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

        View view = inflater.inflate(R.layout.frg_controlmedicine, container, false);
        listView = (ListView) view.findViewById(R.id.setting_lv);
        listView.setAdapter(adapter);
        loadingView = (LoadingView) view.findViewById(R.id.loadingView);
        addButton = (Button) view.findViewById(R.id.add_btn);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addButton.setOnClickListener(new ControlRemindAddListener(this));
        listView.setOnItemClickListener(new ControlRemindItemClickListener(this));
        listView.setOnItemLongClickListener(new ControlRemindLongClickListener(this));
        loadData();
    }

    /**
     * Shows a cancelable confirmation dialog; on confirmation the work is left to
     * ControlRemindDeleteListener, which gets this fragment and the row.
     */
    final void confirmDelete(final ControlMedicineRemindAdapter.AdapterConsuMedicine ctx) {
        // 确认是否要删除？
        DialogUtils.showCancelableDialog(context,
                "提示信息", "确定要删除吗？", new ControlRemindDeleteListener(this,ctx));
    }

    /**
     * Receives every ConsuMedicineModel posted on the default bus while registered, so it runs for
     * the same events as ConsuMedicineFragment when both are alive. A refresh model shows the
     * loading view and reloads. Otherwise all rows are replaced, and a null useMedicines list
     * clears the list.
     */
    public void onEventMainThread(ConsuMedicineModel results) {
        // 只要是增加，修改，删除，全部重新加载数据
        if(results.isRefresh){
            loadingView.setVisibility(View.VISIBLE);
            loadData();
        }else{
            loadingView.setVisibility(View.GONE);
            List<ControlMedicineRemindAdapter.AdapterConsuMedicine> lists = new ArrayList<ControlMedicineRemindAdapter.AdapterConsuMedicine>();
            List<UseMedicineSet> useMedicines = results.useMedicines;
            if (useMedicines != null) {
                for (UseMedicineSet useMedicine : useMedicines) {
                    ControlMedicineRemindAdapter.AdapterConsuMedicine ctx = new ControlMedicineRemindAdapter.AdapterConsuMedicine();
                    ctx.useMedicineSet = useMedicine;
                    // Rows here get viewType 0, whereas the ConsuMedicine list sets 1.
                    ctx.viewType = 0;
                    lists.add(ctx);
                }
            }
            adapter.setItems(lists);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching this fragment
        // once its destruction begins.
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
