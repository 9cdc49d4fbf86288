/*
 * Shows one day's disease record. A child calendar fragment picks the date, and each date change
 * issues a DiseaseHistoryRequest whose RecordHistoryModel result comes back through EventBus to
 * onEventMainThread. That handler fills five sections from the one result: the attack list,
 * morning and night peak-flow values, symptom tags, detection results and the medication list. The
 * three adapters are created once in onCreate and bound to their lists in onCreateView, so each
 * reload only swaps adapter contents. EventBus registration spans onCreate to onDestroy, and the
 * first load happens in onViewCreated once every view is bound.
 */
package com.velreNex.activity.fragment;

import com.velreNex.FeeDoctorApplication;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applibs.widget.FlowLayout;
import com.applibs.widget.NoScrollListView;
import com.velreNex.R;
import com.velreNex.adapter.RecordDiseaseAttackAdapter;
import com.velreNex.adapter.RecordDiseaseDetectionAdapter;
import com.velreNex.adapter.RecordDiseaseUseMedicineAdapter;
import com.velreNex.mode.RecordHistoryModel;
import com.velreNex.request.DiseaseHistoryRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.widget.LoadingView;

import java.util.Calendar;

import de.greenrobot.event.EventBus;

public class RecordDiseaseHistoryFragment extends Fragment implements RecordCalendarFragment.OnDateSelectedListener {

    private Context context;
    private FragmentManager childManager; //子fragment管理器
    private RecordCalendarFragment calendarFragment;
    private RecordDiseaseAttackAdapter attackAdapter;
    private RecordDiseaseUseMedicineAdapter useMedicineAdapter;
    private RecordDiseaseDetectionAdapter detectionAdapter;
    /**
     * Holds only the most recently issued request, which is the one onDestroy releases.
     */
    private DiseaseHistoryRequest historyRequest;

    private NoScrollListView attackList;
    private LoadingView attackLoadingView;
    private NoScrollListView useMedicineList;
    private TextView noUseMedicineTip;
    private TextView noAttackTip;
    private NoScrollListView detectionList;
    private LoadingView detectionLoadingView;
    private TextView noDetectionResultTip;
    private TextView pefMorningTv;
    private TextView pefNightTv;
    private FlowLayout symptomLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        childManager = getChildFragmentManager();
        calendarFragment = new RecordCalendarFragment();
        // A screen that shows the calendar's month itself hands its listener on.
        if (context instanceof RecordCalendarFragment.OnDateTextListener) {
            calendarFragment.setDateListener((RecordCalendarFragment.OnDateTextListener) context);
        }
        // context is already set here because onAttach runs before onCreate in the fragment
        // lifecycle, and each adapter takes it at construction.
        attackAdapter = new RecordDiseaseAttackAdapter(context);
        useMedicineAdapter = new RecordDiseaseUseMedicineAdapter(context);
        detectionAdapter = new RecordDiseaseDetectionAdapter(context);
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored for the adapters, resource lookups, new TextViews and requests; onCreate depends
        // on it being set first.
        context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_record_disease_history, container, false);

        //添加日历
        FragmentTransaction ft = childManager.beginTransaction();
        // replace puts the single calendarFragment made in onCreate into calendar_fl, removing
        // whatever fragment that container held.
        ft.replace(R.id.calendar_fl, calendarFragment);
        ft.commit();

        //发作列表/用药列表
        attackList = (NoScrollListView) view.findViewById(R.id.attack_list);
        attackLoadingView = (LoadingView) view.findViewById(R.id.attack_loadingView);
        attackList.setAdapter(attackAdapter);

        useMedicineList = (NoScrollListView) view.findViewById(R.id.usemedicine_list);
        useMedicineList.setAdapter(useMedicineAdapter);

        noUseMedicineTip = (TextView) view.findViewById(R.id.no_use_medicine_tv);
        // The empty-state tips start hidden, and onEventMainThread decides which to show once data
        // arrives.
        noUseMedicineTip.setVisibility(View.GONE);
        noAttackTip = (TextView) view.findViewById(R.id.no_attack_tip_tv);
        noAttackTip.setVisibility(View.GONE);

        //检测结果
        detectionLoadingView = (LoadingView) view.findViewById(R.id.detection_loadingView);
        detectionList = (NoScrollListView) view.findViewById(R.id.detection_list);
        detectionList.setAdapter(detectionAdapter);
        noDetectionResultTip = (TextView) view.findViewById(R.id.no_dection_result_tv);
        noDetectionResultTip.setVisibility(View.GONE);

        //峰值流速
        pefMorningTv = (TextView) view.findViewById(R.id.pef_morning_tv);
        pefNightTv = (TextView) view.findViewById(R.id.pef_night_tv);

        //症状
        symptomLayout = (FlowLayout) view.findViewById(R.id.add_symptom_ll);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Calendar c = Calendar.getInstance();
        // Loads today's record first; onDateSelected reloads it for any other day.
        loadRecordHistory(AppUtils.dateFormat.format(c.getTime()));
    }

    @Override
    public void onDestroy() {
        // After unregistering, no further RecordHistoryModel reaches this fragment; only the
        // request last stored in historyRequest is released.
        EventBus.getDefault().unregister(this);
        if(historyRequest!=null)
            historyRequest.release();
        super.onDestroy();
    }

    /**
     * 日期变化回调,重新获取数据
     */
    @Override
    public void onDateSelected(Calendar selectedDateCal) {
        // Only the attack section is reset before reloading: its loading view appears and its list
        // empties, while the other sections keep the previous day's content until the new result
        // replaces it.
        attackLoadingView.setVisibility(View.VISIBLE);
        attackAdapter.clear();
        attackAdapter.notifyDataSetChanged();
        loadRecordHistory(AppUtils.dateFormat.format(selectedDateCal.getTime()));
    }

    /**
     * 处理历史记录数据返回结果
     */
    public void onEventMainThread(RecordHistoryModel result) {
        // Each section is rebuilt from the result; clearing first keeps a day with no attacks from
        // still showing the previous day's rows.
        attackLoadingView.setVisibility(View.GONE);
        attackAdapter.clear();
        if (result.attacks != null && result.attacks.size() > 0) {
            noAttackTip.setVisibility(View.GONE);
            attackAdapter.setItems(result.attacks);
        } else {
            noAttackTip.setVisibility(View.VISIBLE);
        }
        attackAdapter.notifyDataSetChanged();

        //峰值流速
        pefMorningTv.setText("" + result.morning);
        pefNightTv.setText("" + result.night);

        //症状
        symptomLayout.removeAllViews();
        // getDimension returns pixels already scaled for the screen, which is why the sizes below
        // are applied with COMPLEX_UNIT_PX; base10dp is for symptom tags and base8dp for the empty
        // hint.
        float textSize = context.getResources().getDimension(R.dimen.base10dp);
        float textSize3 = context.getResources().getDimension(R.dimen.base8dp);
        int color_yellow = context.getResources().getColor(R.color.common_light_yellow_color);
        int color_green = context.getResources().getColor(R.color.common_light_green_color);


        // Tags keep the list's order, but the feeling-good entry ends the loop: symptoms before it
        // are already shown and those after it are dropped. For example, [cough, feeling good,
        // wheeze] yields a yellow cough tag and a green feeling-good tag.
        for (String symptom : result.symptoms) {
            TextView item = new TextView(context);
            if ("感觉良好".equals(symptom)) {
                item.setBackgroundResource(R.drawable.record_disease_lianghao);
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                item.setPadding(5, 5, 5, 5);
                item.setTextColor(color_green);
                item.setText(symptom.replace("\n", ""));
                item.setGravity(Gravity.CENTER);
                symptomLayout.addView(item);
                break;
            } else {
                item.setBackgroundResource(R.drawable.record_disease_zhengzhuang);
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                item.setPadding(5, 5, 5, 5);
                item.setTextColor(color_yellow);
                item.setText(symptom.replace("\n", ""));
                item.setGravity(Gravity.CENTER);
                symptomLayout.addView(item);
            }
        }
        // An empty symptom list gets a grey hint instead, indented by 20dp converted to pixels.
        if (result.symptoms.size() <= 0) {
            TextView item = new TextView(context);
            int padding = FeeDoctorApplication.dipToPx(20);
            item.setPadding(padding, 0, 0, 0);
            item.setTextColor(context.getResources().getColor(R.color.common_light_grey));
            item.setText("没有症状记录");
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize3);
            symptomLayout.addView(item);
        }

        //检测结果
        detectionLoadingView.setVisibility(View.GONE);
        detectionAdapter.clear();
        if (result.detections != null && result.detections.size() > 0) {
            noDetectionResultTip.setVisibility(View.GONE);
            detectionAdapter.setItems(result.detections);
        } else {
            noDetectionResultTip.setVisibility(View.VISIBLE);
        }
        detectionAdapter.notifyDataSetChanged();

        //用药记录
        if (result.useMedicines != null && result.useMedicines.size() > 0) {
            // Unlike the other two adapters this one is not cleared. On an empty result the list
            // is hidden and its old items stay in the adapter until setItems is next called.
            useMedicineList.setVisibility(View.VISIBLE);
            useMedicineAdapter.setItems(result.useMedicines);
            noUseMedicineTip.setVisibility(View.GONE);
        } else {
            useMedicineList.setVisibility(View.GONE);
            noUseMedicineTip.setVisibility(View.VISIBLE);
        }
        useMedicineAdapter.notifyDataSetChanged();

    }

    /**
     * 获取历史记录
     */
    private void loadRecordHistory(String date) {
        // Each call makes a new request and overwrites the field. The data arrives later as an
        // EventBus event, not as a return value.
        historyRequest = new DiseaseHistoryRequest(context, date);
        historyRequest.execute();
    }
}
