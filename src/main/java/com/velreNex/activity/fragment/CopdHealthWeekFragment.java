/*
 * Shows one seven-day window of the user's health diary and exercise history: a symptom grid, a
 * medicine and attack grid, four line charts for steps, distance, heat and heart rate, and a list
 * of sport history records. The arrows move the window by seven days; the arrows, the retry text
 * and onActivityResult then send two requests, one for health records and one for sport history.
 * Their results return through the EventBus onEventMainThread handlers. Both handlers share
 * loadFlags and successFlags, and neither changes the layouts until both slots are loaded. A
 * health-record result is turned into chart data by initArrays, bindCharts, fillWeekData and
 * refreshCharts, in that order, because each step replaces arrays that the next one reads or hands
 * to the charts.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshScrollView;
import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.adapter.MedicineSelectAdapter;
import com.velreNex.adapter.SportHistoryAdapter;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.Medicine;
import com.velreNex.dao.SportHistoryRecord;
import com.velreNex.dao.service.HealthRecord;
import com.velreNex.mode.AcuteMedicineModel;
import com.velreNex.mode.AppraiseSportModel;
import com.velreNex.mode.HealthRecordModel;
import com.velreNex.mode.SportHistoryRecordModel;
import com.velreNex.request.Request;
import com.velreNex.request.SportHistoryRequest;
import com.velreNex.request.provider.HealthRecordProvider;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.view.HealthWeekRecordMMRCLineChart;
import com.velreNex.view.RecordChart;
import com.velreNex.widget.HealthRecordIllustrationDialog;
import com.velreNex.widget.LinearLayoutForListView;
import com.velreNex.widget.ProgressDialog;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CopdHealthWeekFragment extends Fragment implements View.OnClickListener {

    public static final int REQUEST_CODE = 1;

    private RecordChart      symptomChart;
    private RecordChart      medicineChart; 
    private HealthWeekRecordMMRCLineChart  stepChart, distanceChart, heatChart,heartRateChart;

    PullToRefreshScrollView  refreshScrollView;
    RelativeLayout           loadFailLayout;
    private TextView        clickAgainText,   extraText,           reminderContentText;

    private SimpleDateFormat dateFormat;
    /**
     * 症状记录图表的数据
     */
    private boolean[][] symptomFlags;
    /**
     * Month number (1 to 12) of each of the seven columns, earliest day first; it is passed to the
     * line charts through setMonths.
     */
    private int[]       months = new int[7];
    /**
     * 症状记录图表的X轴
     */
    private String[] dayLabels= new String[7];
    private String[]    spareTitles;
    private String[]    spareLabels ;
    /**
     * 心率记录图表的数据
     */
    private String[]    heartRateValues= new String[7];
    /**
     * Fixed heart-rate labels, top to bottom. They match the 0 to 200 range set in bindCharts, and
     * this axis is never rescaled.
     */
    private String[]    heartRateAxis={"200", "150", "100", "50", "0"};
    private String[] spareUnits;

    private String[]    stepValues= new String[7];

    /**
     * Default step labels. bindCharts restores them for every week, and updateStepChart replaces
     * them with five scaled labels when the week has any steps.
     */
    private String[]    stepAxis = {"999", "850", "700", "550", "400", "250", "100"};

    private String[]    distanceValues= new String[7];
    private String[]    distanceAxis = {"999", "850", "700", "550", "400", "250", "100"};
    private String[]    heatValues= new String[7];

    private String[]    heatAxis = { "400", "350", "300", "250", "200", "150", "100", "50", "0" };

    /**
     * Row order of symptomFlags. The last entry is the catch-all row that fillWeekData sets
     * through symptomFlags[5] for unmatched pieces, so it must stay at index 5.
     */
    String[]            symptomLabels={
            "胸痛",
            "咳嗽",
            "咳痰",
            "呼吸\r\n困难",
            "双下肢\r\n水肿",
            "其他"
    };
    private LinearLayout     symptomContainer,medicineContainer, stepContainer,distanceContainer, heatContainer,heartRateContainer;
    boolean                  visible = true;
    /**
     * Full-width colon appended to each line chart's label text.
     */
    private final String     labelSeparator = "：";
    private RelativeLayout   leftArrow;
    private RelativeLayout   rightArrow;
    private ImageView        questionMark;
    private TextView         dateRangeText;
    LinearLayout             dataLayout;
    public List<Medicine>    medicines;
    /**
     * Slot 0 is set when the health-record result arrives and slot 1 when the sport-history result
     * arrives. resetLoadFlags clears both slots before a new pair of requests.
     */
    boolean[]                loadFlags = new boolean[2];
    /**
     * Same slots as loadFlags, but each slot is set only when its request returned isSuccess with
     * code 0.
     */
    private boolean[]        successFlags = new boolean[2];
    private int              maxSteps = 0;
    private ProgressDialog   progressDialog;
    private Request          request;

    private Calendar         calendar;
    /**
     * Start of the shown window in epoch milliseconds; the window covers this instant plus six
     * further 24-hour steps.
     */
    private Long             weekStartMillis;
    /**
     * Formatted last day of the window (start plus six days). Both requests send this date.
     */
    private String           weekStartDateText;
    private LinearLayoutForListView sportHistoryList;
    private SportHistoryAdapter sportHistoryAdapter;
    private SportHistoryRequest sportHistoryRequest;
    private MedicineSelectAdapter listAdapter;
    private AcuteMedicineModel acuteMedicineModel;
    /**
     * Last successful health-record result. bindCharts and the symptom loop in fillWeekData read
     * it.
     */
    HealthRecordModel        healthRecordModel;
    Context context;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        calendar = Calendar.getInstance();
        // Starts the window six days before now, so the seven columns end today. The offset fits
        // in an int: 6 × 86,400,000 = 518,400,000.
        weekStartMillis = System.currentTimeMillis() - 6 * 24 * 60 * 60 * 1000;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        weekStartDateText = dateFormat.format(new Date(weekStartMillis+ 6 * 24 * 60 * 60 * 1000));
        progressDialog = ProgressDialog.create(getActivity());
        // context is already set, because onAttach assigns it and the fragment lifecycle calls
        // onAttach before onCreate.
        sportHistoryAdapter=new SportHistoryAdapter(context);
    }
    String[]         attackTimeTexts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = View.inflate(context, R.layout.frg_copd_health_week, null);
        refreshScrollView = (PullToRefreshScrollView) root.findViewById(R.id.pull_scroll_view);
        // Labels each column with its day of month, earliest first. Calendar.MONTH is zero-based,
        // hence the +1.
        for (int i = 0; i < 7; i++) {
            Date dd = new Date(weekStartMillis + i * 24 * 60 * 60 * 1000);
            calendar.setTime(dd);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            months[i] = month + 1;
            dayLabels[ i] = day + "日";
        }

        sportHistoryList = (LinearLayoutForListView) root.findViewById(R.id.sportHistoryListView);
        leftArrow = (RelativeLayout) root.findViewById(R.id.left);
        rightArrow = (RelativeLayout) root.findViewById(R.id.right);
        dataLayout = (LinearLayout) root.findViewById(R.id.ll_data);
        questionMark=(ImageView) root. findViewById(R.id.iv_question_mark);

        dateRangeText = (TextView) root.findViewById(R.id.tv_data);
        dateRangeText.setText(dateFormat.format(new Date(weekStartMillis)) + "～"
                + dateFormat.format(new Date(weekStartMillis + 6 * 24 * 60 * 60 * 1000)));

        symptomContainer = (LinearLayout) root.findViewById(R.id.ll_health_week_record);
        medicineContainer=(LinearLayout) root.findViewById(R.id.ll_health_week_record_drug);
        stepContainer = (LinearLayout) root.findViewById(R.id.ll_health_week_record_peak);
        distanceContainer = (LinearLayout) root.findViewById(R.id.ll_health_week_record_oxygenTherapy);
        heatContainer = (LinearLayout) root.findViewById(R.id.ll_health_week_record_breathDiffcult);
        heartRateContainer = (LinearLayout) root.findViewById(R.id.ll_health_week_record_heartRate);

        // Allocates fresh per-week arrays, which the charts below are given. Later loads allocate
        // new arrays again, so refreshCharts must pass each new array to its chart.
        initArrays();
        symptomChart = new RecordChart(getActivity());
        int size10dp = (int) getResources().getDimension(R.dimen.base10dp);
        symptomChart.setTextSize((int) getResources().getDimension(R.dimen.base10dp));
        int height = (int) getResources().getDimension(R.dimen.base240dp);
        symptomChart.setBitmapResource(R.drawable.check_health_record);
        symptomChart.setArr(symptomFlags);
        symptomChart.setData(symptomLabels);
        symptomChart.setDate_week(dayLabels);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height);
        symptomContainer.addView(symptomChart, 0, params);

        medicineChart = new RecordChart(getActivity());
        medicineChart.setTextSize(size10dp);
        medicineChart.setBitmapResource(R.drawable.check_health_record);
        String[] medicineLabels=new String[]{"服用\r\n用药","发作\r\n次数"};
        // Two rows, one per medicine label, with seven day columns each; this replaces the array
        // made by initArrays.
        medicineFlags=new boolean[medicineLabels.length][7];
        medicineChart.setArr(medicineFlags);
        medicineChart.setData(medicineLabels);
        medicineChart.setDate_week(dayLabels);
        medicineChart.setIsShowAttack(true);
        // attackTimeTexts holds seven nulls until fillWeekData fills it from a result.
        medicineChart.setAttackTimeString(attackTimeTexts);
        int a =(int) getResources().getDimension(R.dimen.base80dp);
        RelativeLayout.LayoutParams medicineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, a);
        medicineContainer.addView(medicineChart, 0, medicineParams);


        String[] defaultStepAxis = new String[] { "999", "850", "700", "550", "400", "250", "100" };
        FeeDoctorApplication.dipToPx(2);
        stepChart = new HealthWeekRecordMMRCLineChart(getActivity());
        stepChart.setTextSize(size10dp);
        int sh = (int) getResources().getDimension(R.dimen.base236dp);

        RelativeLayout.LayoutParams sp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, sh);
        stepContainer.addView(stepChart, 0, sp);
        stepChart.setDate_week(dayLabels);

        // Label text plus the colon separator.
        stepChart.setLable_morning(getString(R.string.step_num) + labelSeparator);
        stepChart.setMmrcDatas(stepValues);
        stepChart.setData(stepAxis);
        stepChart.invalidate();

        distanceChart = new HealthWeekRecordMMRCLineChart(getActivity());
        distanceChart.setTextSize(size10dp);
        distanceChart.setLable_morning(getString(R.string.movedistance) + labelSeparator);
        int distanceH = (int) getResources().getDimension(R.dimen.base275dp);
        distanceChart.setData(distanceAxis);
        distanceChart.setDate_week( dayLabels);
        RelativeLayout.LayoutParams distanceP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, distanceH);
        distanceContainer.addView(distanceChart, 0, distanceP);

        heatChart = new HealthWeekRecordMMRCLineChart(getActivity());
        heatChart.setTextSize(size10dp);
        heatChart.setData(heatAxis);
        heatChart.setDate_week( dayLabels);
        // The heat chart starts on a 0 to 999 range. bindCharts resets this range and then
        // rescales it from the data.
        heatChart.setTotalCount(999);
        heatChart.setBaseCount(0);
        int heatHeight = (int) getResources().getDimension(R.dimen.base320dp);
        RelativeLayout.LayoutParams heatP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, heatHeight);
        heatContainer.addView(heatChart, 0, heatP);

        heartRateChart = new HealthWeekRecordMMRCLineChart(getActivity());
        int ratieHeight = (int) getResources().getDimension(R.dimen.base275dp);
        heartRateChart.setTextSize(size10dp);
        heartRateChart.setData(heartRateAxis);
        heartRateChart.setBaseCount(0);
        // Heart rate uses a fixed range from base 0 up to 200, matching heartRateAxis.
        heartRateChart.setTotalCount(200);
        heartRateChart.setDate_week(dayLabels);
        RelativeLayout.LayoutParams lp51 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, ratieHeight);
        heartRateContainer.addView(heartRateChart, 0, lp51);

        loadFailLayout = (RelativeLayout) root.findViewById(R.id.layout_load_fail);
        loadFailLayout.setVisibility(View.GONE);
        clickAgainText = (TextView) root.findViewById(R.id.tv_click_again);
        reminderContentText = (TextView) root.findViewById(R.id.tv_tixing_content);
        // Allows pulling only from the top edge.
        refreshScrollView.setMode(com.applibs.widget.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
        // Shows the refresh indicator while the first load runs; the event handlers end it with
        // onRefreshComplete.
        refreshScrollView.setRefreshing();
        refreshScrollView.setRefreshing(true);
        refreshScrollView.setOnRefreshListener(new com.applibs.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener<ScrollView>() {

                                                   @Override
                                                   public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                                                   }
                                               }
                );

        // When offline at creation, shows the failure layout with the prompt to enable the
        // connection in place of the data.
        if (!ConnectionDetector.isConnected(context)) {
            loadFailLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
            reminderContentText.setText(context.getString(R.string.str_open_connect));
        }
        clickAgainText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry: shows the progress dialog, clears both flag pairs so the two new results
                // are judged afresh, and sends both requests.
                if (ConnectionDetector.isConnected(context)) {
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                    resetLoadFlags();
                    requestHealthRecords();
                    requestSportHistory();
                    loadFailLayout.setVisibility(View.GONE);
                } else {
                    loadFailLayout.setVisibility(View.VISIBLE);

                    reminderContentText.setText(context.getString(R.string.str_open_connect));
                }
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sends both loads once the view and charts exist, since the event handlers write into the
        // charts and layouts built in onCreateView.
        requestHealthRecords();
        requestSportHistory();
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        questionMark.setOnClickListener(this);
        sportHistoryList.setAdapter(sportHistoryAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                // Steps the window back one week (604,800,000 ms) and re-derives the date text
                // that both requests send.
                weekStartMillis = weekStartMillis - 7 * 24 * 60 * 60 * 1000;
                weekStartDateText = dateFormat.format(new Date(weekStartMillis+ 6 * 24 * 60 * 60 * 1000));

                refreshScrollView.setRefreshing();
                refreshScrollView.setRefreshing(true);

                // Shows the window as first day ～ last day.
                dateRangeText.setText(dateFormat.format(new Date(weekStartMillis)) + "～"
                        + dateFormat.format(new Date(weekStartMillis + 6 * 24 * 60 * 60 * 1000)));
                if (ConnectionDetector.isConnected(context)) {
                    requestHealthRecords();
                    requestSportHistory();
                    resetLoadFlags();
                } else {
                    // Offline: ends the refresh indicator as failed; no request is sent.
                    refreshScrollView.onRefreshComplete(false);
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                        }
                    }, 3000);
                }
                break;
            case R.id.right:
                long currentTimeMillis = System.currentTimeMillis();
                // Moves forward only if the new start is not after now. On the opening week, start
                // = now − 6 days, so start + 7 days = now + 1 day, and the click does nothing.
                if (weekStartMillis + 7 * 24 * 60 * 60 * 1000 <= currentTimeMillis) {
                    weekStartMillis = weekStartMillis + 7 * 24 * 60 * 60 * 1000;
                    weekStartDateText = dateFormat.format(new Date(weekStartMillis + 6 * 24 * 60 * 60 * 1000));
                    dateRangeText.setText(dateFormat.format(new Date(weekStartMillis)) + "～"
                            + dateFormat.format(new Date(weekStartMillis + 6 * 24 * 60 * 60 * 1000)));
                    refreshScrollView.setRefreshing();
                    refreshScrollView.setRefreshing(true);
                    if (ConnectionDetector.isConnected(context)) {
                        resetLoadFlags();
                        requestHealthRecords();
                        requestSportHistory();
                    } else {
                        refreshScrollView.onRefreshComplete(false);
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                            }
                        }, 3000);
                    }
                }
                break;
            case R.id.iv_question_mark:
                // Opens the dialog that explains the health record charts.
                HealthRecordIllustrationDialog healthRecordIllustrationDialog = new HealthRecordIllustrationDialog(context,R.style.CustomTransparentDialog, R.layout.widget_copd_health_record_illustration_view);
                healthRecordIllustrationDialog.show();
                break;
        }
    }

    /**
     * Clears the health-record slot (index 0) and the sport-history slot (index 1) so that the
     * next two results decide the layout together.
     */
    public void resetLoadFlags() {
        loadFlags[0] = false;
        loadFlags[1] = false;
        successFlags[0] = false;
        successFlags[1] = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads both data sets for any returned result; neither requestCode nor resultCode is
        // checked.
        requestHealthRecords();
        requestSportHistory();
        resetLoadFlags();
    }

    /**
     * 步数图表更新
     */
    private void updateStepChart(HealthRecordModel healthRecordModel) {
        // temp is a running maximum that only ever rises, so after the loop maxSteps holds the
        // largest getSportsteps of the week.
        int temp = 0;
        maxSteps = 0;
        for (HealthRecord day : healthRecordModel.askAnswers) {
            if (temp <= day.getSportsteps()) {
                temp = day.getSportsteps();
            }
            if (maxSteps < temp) {
                maxSteps = temp;
            }
        }
        // With no records, or all values zero, the axis keeps the defaults that bindCharts set
        // just before this call.
        if (maxSteps > 0) {
            String maxStep = String.valueOf(maxSteps);
            int length = maxStep.length();
            int before = Integer.parseInt(maxStep.substring(0, 1));
            if (length > 0) {
                before += 1;
                // Rounds the maximum up to its leading digit plus one. For 3,456: length 4,
                // leading digit 3 becomes 4, so number = 4 × 10³ = 4,000.
                double number = before * Math.pow(10, length - 1);
                stepAxis = new String[5];
                for (int i = 0; i < stepAxis.length; i++) {
                    // Fills five labels in descending order, each a multiple of number/5 truncated
                    // to an int. For 4,000 the step is 800, giving 4000, 3200, 2400, 1600, 800.
                    stepAxis[stepAxis.length - i - 1] = String.valueOf(((int) (number / stepAxis.length)) * (i + 1));
                }
                // The base is the smallest label, the last entry (800 in the example).
                int base = Integer.parseInt(stepAxis[stepAxis.length - 1]);

                stepChart.setData(stepAxis);
                stepChart.setBaseCount(base);
                // The range above the base, 4,000 − 800 = 3,200, is the span the chart plots over.
                stepChart.setTotalCount((int) number - base);
            }
        }

    }

    /**
     * 距离图表更新
     */
    private void updateDistanceChart(HealthRecordModel healthRecordModel) {
        // Same scaling as updateStepChart, applied to getSportdistance. For a maximum of 850: 9 ×
        // 100 = 900, step 180, labels 900 to 180, base 180, total 720.
        int maxDistance = 0;
        int temp = 0;
        for (HealthRecord day : healthRecordModel.askAnswers) {
            if (temp <= day.getSportdistance()) {
                temp = day.getSportdistance();
            }
            if (maxDistance < temp) {
                maxDistance = temp;
            }
        }
        // A zero maximum leaves the default distance axis that bindCharts set.
        if (maxDistance > 0) {
            String sMaxDistance = String.valueOf(maxDistance);
            int length = sMaxDistance.length();
            int before = Integer.parseInt(sMaxDistance.substring(0, 1));
            if (length > 0) {
                before += 1;
                double number = before * Math.pow(10, length - 1);
                distanceAxis = new String[5];
                for (int i = 0; i < distanceAxis.length; i++) {
                    distanceAxis[distanceAxis.length - i - 1] = String.valueOf(((int) (number / (distanceAxis.length))) * (i + 1));
                }
                int base = Integer.parseInt(distanceAxis[distanceAxis.length - 1]);
                distanceChart.setData(distanceAxis);
                distanceChart.setBaseCount(base);
                distanceChart.setTotalCount((int) number - base);
            }
        }
    }

    /**
     * 运动图表更新
     */
    private void updateHeatChart(HealthRecordModel healthRecordModel) {
        // Same scaling as updateStepChart, applied to getSportheat. For a maximum of 47: 5 × 10 =
        // 50, step 10, labels 50 to 10, base 10, total 40.
        int maxHeat = 0;
        int temp = 0;
        for (HealthRecord day : healthRecordModel.askAnswers) {
            if (temp <= day.getSportheat()) {
                temp = day.getSportheat();
            }
            if (maxHeat < temp) {
                maxHeat = temp;
            }
        }
        // A zero maximum leaves the nine-label default heat axis that bindCharts set.
        if (maxHeat > 0) {
            String sMaxHeat = String.valueOf(maxHeat);
            int length = sMaxHeat.length();
            int before = Integer.parseInt(sMaxHeat.substring(0, 1));
            if (length > 0) {
                before += 1;
                double number = before * Math.pow(10, length - 1);
                heatAxis = new String[5];
                for (int i = 0; i < heatAxis.length; i++) {
                    heatAxis[heatAxis.length - i - 1] = String.valueOf(((int) (number / (heatAxis.length))) * (i + 1));
                }
                int base = Integer.parseInt(heatAxis[heatAxis.length - 1]);

                heatChart.setData(heatAxis);
                heatChart.setBaseCount(Integer.parseInt(heatAxis[heatAxis.length - 1]));
                heatChart.setTotalCount((int) number - base);
            }
        }
    }

    public void onEventMainThread(SportHistoryRecordModel sportHistoryRecordModel) {
        // Handles only results whose requestType is 2; requestSportHistory builds its request with
        // 2 as the last argument.
        if (sportHistoryRecordModel.requestType == 2) {
            loadFlags[1] = true;
            // Dismisses the progress dialog only when the health-record result is already in,
            // whether or not that result succeeded.
            if (loadFlags[0] && progressDialog != null) {
                progressDialog.dismiss();
            }
            if (sportHistoryRecordModel.isSuccess && sportHistoryRecordModel.code == 0) {
                successFlags[1] = true;
                // Decides the layout only when both results are in. If the health-record result
                // failed earlier, its handler left the layout alone, and this branch shows the
                // failure view.
                if (loadFlags[0] && loadFlags[1]) {
                    if (successFlags[0] && successFlags[1]) {
                        loadFailLayout.setVisibility(View.GONE);
                        dataLayout.setVisibility(View.VISIBLE);
                        refreshScrollView.onRefreshComplete(true);
                    } else {
                        loadFailLayout.setVisibility(View.VISIBLE);
                        refreshScrollView.onRefreshComplete(false);
                        dataLayout.setVisibility(View.GONE);
                    }
                }
                // Drops history entries that have null or empty records. They are collected first
                // and removed afterwards, because removing inside the index loop would shift later
                // entries and skip some.
                List<SportHistoryRecord> temps=new ArrayList<SportHistoryRecord>();
                for(int i=0;i<sportHistoryRecordModel.sportHistoryRecords.size();i++){
                    SportHistoryRecord sportHistoryRecord=sportHistoryRecordModel.sportHistoryRecords.get(i);
                    if(sportHistoryRecord.getRecords()==null||sportHistoryRecord.getRecords().size()==0){
                        temps.add(sportHistoryRecord);
                    }
                }
                for(SportHistoryRecord temp:temps){
                    sportHistoryRecordModel.sportHistoryRecords.remove(temp);
                }
                // Clears the rows built for the previous week before binding the filtered list.
                sportHistoryList.removeAllViews();
                sportHistoryAdapter.setItems(sportHistoryRecordModel.sportHistoryRecords);
                sportHistoryList.setAdapter(sportHistoryAdapter);
            } else {
                // If the health-record result is already in, a failed history result alone is
                // enough to show the failure view.
                if (loadFlags[0] && loadFlags[1]) {
                    refreshScrollView.onRefreshComplete(false);
                    dataLayout.setVisibility(View.GONE);
                    loadFailLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void requestSportHistory() {
        // 封装请求参数
        sportHistoryRequest = new SportHistoryRequest(context, weekStartDateText, 7, 2);
        sportHistoryRequest.execute();
    }

    public void onEventMainThread(AppraiseSportModel appraiseSportModel) {
        // After a successful appraisal, reloads only the sport history; the flags are not reset,
        // so that handler sees both slots loaded and re-decides the layout at once.
        if (appraiseSportModel.isSuccess) {
            requestSportHistory();
        }
    }

    public void onEventMainThread(HealthRecordModel healthRecordModel) {
        // Handles only type 2, the type passed to HealthRecordProvider in requestHealthRecords.
        if (healthRecordModel.type == 2) {
            loadFlags[0] = true;
            // Mirrors the sport-history handler: the dialog closes when the second of the two
            // results arrives.
            if (loadFlags[1] && progressDialog != null) {
                progressDialog.dismiss();
            }
            if (healthRecordModel.isSuccess && healthRecordModel.code == 0) {
                // Must be stored before the chart steps below, because bindCharts and fillWeekData
                // read this field, not the parameter.
                this.healthRecordModel = healthRecordModel;
                successFlags[0] = true;
                if (loadFlags[0] && loadFlags[1]) {
                    if (successFlags[0] && successFlags[1]) {
                        loadFailLayout.setVisibility(View.GONE);
                        dataLayout.setVisibility(View.VISIBLE);
                        refreshScrollView.onRefreshComplete(true);
                    } else {
                        loadFailLayout.setVisibility(View.VISIBLE);
                        dataLayout.setVisibility(View.GONE);
                        refreshScrollView.onRefreshComplete(false);
                    }
                }
                // Order matters: initArrays makes empty arrays and recomputes the day labels,
                // bindCharts rescales axes, fillWeekData fills the arrays, and refreshCharts hands
                // them to the charts.
                initArrays();
                bindCharts();
                fillWeekData(healthRecordModel.askAnswers);

                refreshCharts();

            } else {
                // Shows the failure view only if the sport-history result is also in; otherwise
                // that handler decides later.
                if (loadFlags[0] && loadFlags[1]) {
                    loadFailLayout.setVisibility(View.VISIBLE);
                    dataLayout.setVisibility(View.GONE);
                    refreshScrollView.onRefreshComplete(false);
                }
            }
        }
    }

    /**
     * 绑定图表
     */
    public void bindCharts() {
        // Resets every line chart to its default axis and range before rescaling it. Without the
        // reset, a week whose values are all zero would keep the previous week's scaled axis. It
        // also passes the new months and dayLabels arrays from initArrays.
        int rad = FeeDoctorApplication.dipToPx(2);
        int size10dp = (int) getResources().getDimension(R.dimen.base10dp);

        // Heat is reset to a 0 to 999 range with nine labels, then updateHeatChart may replace
        // them with five scaled labels.
        heatChart.setMonths(months);
        heatChart.setDate_week( dayLabels);
        heatChart.setBaseCount(0);
        heatChart.setTotalCount(999);
        heatAxis = new String[] { "400", "350", "300", "250", "200", "150", "100", "50", "0" };
        heatChart.setData(heatAxis);
        updateHeatChart(healthRecordModel);
        heatChart.setRad(rad);
        heatChart.setTextSize(size10dp);
        heatChart.setLable_morning(getString(R.string.heatQuality) + labelSeparator);

        // Heart rate is not rescaled; it stays on the fixed 0 to 200 axis.
        heartRateChart.setMonths(months);
        heartRateChart.setBaseCount(0);
        heartRateChart.setTotalCount(200);
        heartRateChart.setData(heartRateAxis);
        heartRateChart.setDate_week( dayLabels);
        heartRateChart.setRad(rad);
        heartRateChart.setLable_morning(getString(R.string.heartRate) + labelSeparator);

        // Step defaults are restored, then updateStepChart rescales from this week's maximum.
        stepChart.setMonths(months);
        stepAxis = new String[] { "999", "850", "700", "550", "400", "250", "100" };
        stepChart.setData(stepAxis);
        stepChart.setDate_week( dayLabels);
        stepChart.setBaseCount(0);
        stepChart.setTotalCount(999);
        updateStepChart(healthRecordModel);
        stepChart.setRad(rad);
        stepChart.setLable_morning(getString(R.string.step_num) + labelSeparator);

        String[] defaultDistanceAxis = new String[] { "400", "300", "200", "100", "0" };
        // Distance defaults are restored, then updateDistanceChart rescales from this week's
        // maximum.
        distanceChart.setMonths(months);
        distanceAxis = new String[] { "999", "850", "700", "550", "400", "250", "100" };
        distanceChart.setDate_week( dayLabels);
        distanceChart.setData(distanceAxis);
        distanceChart.setBaseCount(0);
        distanceChart.setTotalCount(999);
        distanceChart.setRad(rad);
        updateDistanceChart(healthRecordModel);
        distanceChart.setLable_morning(getString(R.string.movedistance) + labelSeparator);

        // The symptom chart only needs the new day labels here; its flags are passed in
        // refreshCharts.
        symptomChart.setDate_week( dayLabels);

    }

    /**
     * 数据填充
     */
    public void fillWeekData(List<HealthRecord> askAnswers) {

        // The list is read from the end: entry size−1−j goes to column j. The arrays have seven
        // slots, so the list may hold at most seven entries; slots with no entry stay null.
        for (int j = 0; j < askAnswers.size(); j++) {
            HealthRecord todayAnswer = askAnswers.get(askAnswers.size() - j - 1);
            heatValues[ j] = "" + todayAnswer.getSportheat();
            heartRateValues[j] = "" + todayAnswer.getHeartrate();
            stepValues[j] = "" + todayAnswer.getSportsteps();
            distanceValues[j] = "" + todayAnswer.getSportdistance();
        }
        String none=getString(R.string.none);
        String attackTime=getString(R.string.attack_time);
        // Replaces the grid from initArrays, so marks from an earlier week never carry over.
        symptomFlags = new boolean[6][7];
        // When the list is not empty, entries 0 to 6 are read, so it must hold seven days. Entry i
        // goes to column 6−i; the first entry is the rightmost column, which dayLabels labels with
        // the window's last day.
        for (int i = 0; i < 7; i++) {
            if (healthRecordModel.askAnswers.isEmpty()) {

            } else {
                String symptomrecord = healthRecordModel.askAnswers.get(i).getSymptomrecord();
                if (!TextUtils.isEmpty(symptomrecord)) {
                    // The diary saves the symptoms joined with "," (CompileCopdHeaderListener).
                    String[] records = symptomrecord.split(",");
                    if (records != null) {
                        int count = 0;
                        for (int k = 0; k < symptomLabels.length; k++) {
                            for (int j = 0; j < records.length; j++) {
                                String record = records[j];
                                // The labels carry "\r\n" only to wrap the chart text, so it is
                                // stripped before comparing with the record text. A label matches
                                // only a whole ","-separated piece.
                                if (!TextUtils.isEmpty(record) && record.equals(symptomLabels[k].replace("\r\n", ""))) {
                                    // The same symptom written twice counts twice toward count.
                                    symptomFlags[k][6 - i] = true;
                                    count++;
                                }
                            }
                        }
                        // 有未匹配的症状时记为"其他"
                        if (count < records.length) {
                            symptomFlags[5][6 - i] = true;
                        }

                    }

                }
                // Row 0 of the medicine grid is true when getUsemedicine is 1 or more.
                if(healthRecordModel.askAnswers.get(i).getUsemedicine()>=1){
                    medicineFlags[0][6 - i] = true;
                }else{
                    medicineFlags[0][6 - i] = false;
                }
                int attacktime = healthRecordModel.askAnswers.get(i).getAttacktime();
                // A positive attack count is formatted into the attack_time string; zero or a
                // negative count shows the "none" string. With an empty list, these texts stay
                // null.
                attackTimeTexts[6 - i] = attacktime>0 ?  String.format(attackTime, attacktime):none;
            }
        }
    }

    /**
     * 初始化数组
     */
    private void initArrays() {

        // Allocates new arrays on every call, so charts hold the old arrays until bindCharts or
        // refreshCharts passes the new ones.
        months = new int[7];
        heartRateValues = new String[7];

        medicineFlags = new boolean[2][7];
        attackTimeTexts=new String[7];

        symptomFlags = new boolean[6][7];
        dayLabels = new String[7];
        stepValues = new String[7];
        distanceValues = new String[7];
        heatValues = new String[7];
        spareLabels = new String[7];
        // Recomputes month numbers and day-of-month labels from weekStartMillis, stepping fixed
        // 86,400,000 ms days.
        for (int i = 0; i < 7; i++) {
            Date dd = new Date(weekStartMillis + i * 24 * 60 * 60 * 1000);
            calendar.setTime(dd);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            months[i] = month + 1;
            dayLabels[i] = day + "日";
        }

    }

    /**
     * Hands the arrays that fillWeekData filled to each chart and redraws it; this must run after
     * fillWeekData, which replaces symptomFlags.
     */
    private void refreshCharts() {
        heartRateChart.setMmrcDatas(heartRateValues);
        heartRateChart.invalidate();

        stepChart.setMmrcDatas(stepValues);
        stepChart.invalidate();

        heatChart.setMmrcDatas(heatValues);
        heatChart.invalidate();

        distanceChart.setMmrcDatas(distanceValues);
        distanceChart.invalidate();

        // symptomFlags must be passed again, because fillWeekData made a new array after the chart
        // got the old one.
        symptomChart.setArr(symptomFlags);
        symptomChart.setData(symptomLabels);
        symptomChart.setDate_week(dayLabels);

        medicineChart.setArr(medicineFlags);
        medicineChart.setDate_week(dayLabels);
        medicineChart.setIsShowAttack(true);
        medicineChart.setAttackTimeString(attackTimeTexts);
        medicineChart.invalidate();


    }

    @Override
    public void onAttach(Activity activity) {
        // Stores the activity before super.onAttach, so onCreate, the requests and the adapter can
        // use it.
        context=activity;
        super.onAttach(activity);
    }


    /**
     * Row 0 marks the days medicine was taken and is filled in fillWeekData; initArrays and
     * onCreateView each make it two rows by seven days.
     */
    private boolean[][] medicineFlags;

    /**
     * Requests health records for the current window: startDate is the window's last-day text,
     * healthrecordtype is 0 and usercode is the signed-in user.
     */
    final void requestHealthRecords() {
        visible = true;
        HashMap<String, Object> reqeustMap = new HashMap<String, Object>();
        reqeustMap.put("startDate", weekStartDateText);
        reqeustMap.put("healthrecordtype", 0);
        reqeustMap.put("usercode", UserSession.getUserId());
        // Provider type 2 matches the type the HealthRecordModel handler accepts.
        request = new HealthRecordProvider(context, 2).createRequest(reqeustMap);
        request.execute();
    }

    public void unregisterEventBus() {
        // Pairs with the registration in onCreate. Without it, EventBus would keep the destroyed
        // fragment and keep calling its handlers.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        // Marks the fragment as no longer visible; requestHealthRecords sets this back to true.
        visible = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so events keep arriving until then.
        unregisterEventBus();
    }

    public Long parseDate(String date) {
        // Returns midnight of the given yyyy-MM-dd date in the default time zone, or 0 if the text
        // cannot be parsed.
        long timeMillis = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            timeMillis = simpleDateFormat.parse(date).getTime();
        } catch (ParseException e) {
        }
        return timeMillis;
    }

    public String formatDate(Long millis) {
        // Formats with the shared yyyy-MM-dd pattern used for the window dates.
        return dateFormat.format(new Date(millis));
    }
}
