/*
 * Shows one year of monthly COPD assessment results as four line charts, and lets the user step
 * the year back or forward. onCreate picks the current year and registers for EventBus events.
 * onCreateView and initViews build the charts and bind each one to a 12-slot value array, and
 * onViewCreated wires the clicks and starts the first load. Each load sends a
 * CopdAssessmentRequest. The HealthAssessmentModel event is handled in onEventMainThread, which
 * rewrites the arrays in place and hands them back to the charts. onDestroy unregisters and
 * cancels the pending request.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.mode.HealthAssessment;
import com.velreNex.mode.HealthAssessmentModel;
import com.velreNex.request.CopdAssessmentRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.view.HealthWeekRecordMMRCLineChart;
import com.velreNex.widget.calendar.CalendarUtils;

import java.util.Arrays;
import java.util.Calendar;

import de.greenrobot.event.EventBus;

/**
 * 慢阻肺评估
 */
public class CopdAssessmentFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach and used to build requests and show messages.
     */
    private Context context;
    private RelativeLayout loadFailLayout;
    private TextView clickAgainView;
    private RelativeLayout leftButton;
    private RelativeLayout rightButton;
    private TextView yearText;
    private LinearLayout chestForm;
    private LinearLayout mmrcForm;
    private LinearLayout lifeForm;
    private LinearLayout comprehensiveForm;

    private HealthWeekRecordMMRCLineChart chestChart;
    private HealthWeekRecordMMRCLineChart mmrcChart;
    private HealthWeekRecordMMRCLineChart lifeChart;
    private HealthWeekRecordMMRCLineChart comprehensiveChart;

    /**
     * Read once in onCreate, so the "current year" limit in onClick is the year at the time the
     * fragment was created.
     */
    private Calendar calendar;
    /**
     * The year on screen. It is what every loadAssessments call uses, and the left and right
     * buttons change it.
     */
    private int year;
    private String[] labels;

    private CopdAssessmentRequest assessmentRequest;

    /**
     * Feeds lifeChart (not mmrcChart) and holds banded values "0" to "4" computed from testcopd
     * scores.
     */
    private String[] mmrcScores;
    /**
     * Feeds mmrcChart and holds raw testbreathe scores.
     */
    private String[] breatheValues;
    /**
     * Feeds chestChart and holds raw testchest scores.
     */
    private String[] chestValues;
    /**
     * Feeds comprehensiveChart and holds raw testsynthesize scores. Each of the four arrays has 12
     * slots, and slot i takes the i-th entry of the reply list.
     */
    private String[] synthesizeValues;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Registering is what lets onEventMainThread receive HealthAssessmentModel events. It
        // pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_copd_assessment, null);
        loadFailLayout = (RelativeLayout) view.findViewById(R.id.layout_load_fail);
        clickAgainView = (TextView) view.findViewById(R.id.tv_click_again);

        leftButton = (RelativeLayout) view.findViewById(R.id.left);
        rightButton = (RelativeLayout) view.findViewById(R.id.right);
        yearText = (TextView) view.findViewById(R.id.tv_data);
        // Shows the year picked in onCreate until a button changes it.
        yearText.setText(String.valueOf(year));

        // Must run before onViewCreated starts a load, because onEventMainThread writes into the
        // arrays created here.
        initViews(view);
        return view;
    }

    private void initViews(View contentView) {
        chestForm = (LinearLayout) contentView.findViewById(R.id.ll_form_chest);
        mmrcForm = (LinearLayout) contentView.findViewById(R.id.ll_form_mmrc);
        lifeForm = (LinearLayout) contentView.findViewById(R.id.ll_life);
        comprehensiveForm = (LinearLayout) contentView.findViewById(R.id.ll_comprehensive);

        // Pixel size taken from the dimension resource; all four charts share it.
        int textSize = (int) getResources().getDimension(R.dimen.base10dp);
        // Twelve x-axis labels, matching the 12 slots of each value array.
        String[] date_week = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
        int[] months = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        // One array shared by all four charts.
        double[] aberrant = new double[7];

        //小点点的半径
        int rad = FeeDoctorApplication.dipToPx(2);
        // Every chart uses this same height resource, and each one gets its own LayoutParams
        // object.
        int chartheight = (int) getResources().getDimension(R.dimen.base260dp);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, chartheight);

        // 0: 慢阻肺胸部表现
        chestChart = new HealthWeekRecordMMRCLineChart(getActivity());
        chestChart.setTextSize(textSize);
        String[] chestLabelTransform = {"100", "80", "60", "40", "20", "0"};
        // Starts with empty strings; a load writes "0" for months whose chest score is empty.
        chestValues = new String[]{"", "", "", "", "", "", "", "", "", "", "", ""};
        chestChart.setData(chestLabelTransform);
        chestChart.setDate_week(date_week);
        chestChart.setMmrcDatas(chestValues);
        chestChart.setAberrant(aberrant);
        chestChart.setMonths(months);
        chestChart.setRad(rad);//小点点的半径
        chestChart.setLable_morning("得分:");//得分:
        chestChart.setBaseCount(0);//总刻度的基数
        chestChart.setTotalCount(100);//总刻度
        chestChart.setAssessment(true);
        // Index 0 places the chart before any children the form already has in the layout.
        chestForm.addView(chestChart, 0, params);

        // 1: 慢阻肺呼吸困难程度评估
        mmrcChart = new HealthWeekRecordMMRCLineChart(getActivity());
        mmrcChart.setTextSize(textSize);
        String[] mmrcLabelTransform = {"4", "3", "2", "1", "0"};
        // Starts with empty strings, and a load keeps "" for empty breathe scores.
        breatheValues = new String[]{"", "", "", "", "", "", "", "", "", "", "", ""};
        mmrcChart.setData(mmrcLabelTransform);
        mmrcChart.setDate_week(date_week);
        mmrcChart.setMmrcDatas(breatheValues);
        mmrcChart.setAberrant(aberrant);
        // Only this chart sets this flag.
        mmrcChart.setIsShowMMRC(true);
        mmrcChart.setMonths(months);
        mmrcChart.setRad(rad);//小点点的半径
        mmrcChart.setLable_morning("得分:");//得分:
        mmrcChart.setBaseCount(0);//总刻度的基数
        mmrcChart.setTotalCount(4);//总刻度
        mmrcChart.setAssessment(true);
        int mmrcchartheight = (int) getResources().getDimension(R.dimen.base260dp);
        RelativeLayout.LayoutParams mmrcparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, mmrcchartheight);
        mmrcForm.addView(mmrcChart, 0, mmrcparams);

        // 2: 慢阻肺生活质量评估
        lifeChart = new HealthWeekRecordMMRCLineChart(getActivity());
        lifeChart.setTextSize(textSize);
        String[] lifeLabelTransform = {"非常\r\n严重", "严重", "中等", "轻微", ""};
        // Starts at "0"; a load replaces each slot with a band from "0" to "4".
        mmrcScores = new String[]{"0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
        lifeChart.setData(lifeLabelTransform);
        lifeChart.setDate_week(date_week);
        lifeChart.setMmrcDatas(mmrcScores);
        lifeChart.setAberrant(aberrant);//异常
        lifeChart.setMonths(months);
        lifeChart.setRad(rad);//小点点的半径
        lifeChart.setLable_morning("得分:");//得分:
        lifeChart.setBaseCount(0);//总刻度的基数
        lifeChart.setTotalCount(4);//总刻度
        lifeChart.setAssessment(true);
        int lifehartheight = (int) getResources().getDimension(R.dimen.base260dp);
        RelativeLayout.LayoutParams lifeparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, lifehartheight);
        lifeForm.addView(lifeChart, 0, lifeparams);

        // 3: 慢阻肺综合评分
        comprehensiveChart = new HealthWeekRecordMMRCLineChart(getActivity());
        comprehensiveChart.setTextSize(textSize);
        String[] comprehensiveLabelTransform = {"D", "C", "B", "A", ""};
        synthesizeValues = new String[]{"0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
        comprehensiveChart.setData(comprehensiveLabelTransform);
        comprehensiveChart.setDate_week(date_week);
        comprehensiveChart.setMmrcDatas(synthesizeValues);
        comprehensiveChart.setAberrant(aberrant);//异常
        comprehensiveChart.setMonths(months);
        comprehensiveChart.setRad(rad);//小点点的半径
        comprehensiveChart.setLable_morning("得分:");//得分:
        // The only chart whose base is -1 rather than 0.
        comprehensiveChart.setBaseCount(-1);//总刻度的基数
        comprehensiveChart.setTotalCount(4);//总刻度
        comprehensiveChart.setAssessment(true);
        int comprehensivetartheight = (int) getResources().getDimension(R.dimen.base260dp);
        RelativeLayout.LayoutParams comprehensiveparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, comprehensivetartheight);
        comprehensiveForm.addView(comprehensiveChart, 0, comprehensiveparams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        clickAgainView.setOnClickListener(this);
        // 加载评估问卷
        loadAssessments(year);
    }

    private void loadAssessments(int year) {
        // Each load cancels the previous request and replaces the field, so only the latest
        // request can deliver a result and is the one cancelled in onDestroy.
        if (assessmentRequest != null) {
            assessmentRequest.cancel();
        }
        assessmentRequest = new CopdAssessmentRequest(context, year);
        assessmentRequest.execute();
    }

    public void onEventMainThread(HealthAssessmentModel model) {
        // On failure the load-fail layout appears, and its retry view reloads the same year.
        if (model.isSuccess) {
            loadFailLayout.setVisibility(View.GONE);
            // A null or over-12 list leaves the charts as they were. Any other list first resets
            // every month, so months without an entry show no data from the previous load.
            if (model.assessments == null || model.assessments.size() > 12)
                return;
            // Chest and breathe default to "", while life and comprehensive default to "0". Slots
            // past the end of the reply list keep these defaults.
            Arrays.fill(chestValues, "");
            Arrays.fill(breatheValues, "");
            Arrays.fill(mmrcScores, "0");
            Arrays.fill(synthesizeValues, "0");
            // Slot i is filled from list position i, not from a parsed month. A 5-entry list fills
            // slots 0 to 4.
            for (int i = 0; i < model.assessments.size(); i++) {
                HealthAssessment healthAssessment = model.assessments.get(i);
                if (CalendarUtils.isEmpty(healthAssessment.testcopd.getTeststore())) {
                    mmrcScores[i] = "0";
                } else {
                    // A non-empty value that is not an integer makes parseInt throw
                    // NumberFormatException, which is not caught here.
                    int mmrcIntScore = Integer.parseInt(healthAssessment.testcopd.getTeststore());
                    // Bands the testcopd score into five steps. For example, -3 or 0 becomes "0",
                    // 7 becomes "1", 15 becomes "2", 25 becomes "3", and 30 or more becomes "4".
                    if (mmrcIntScore <= 0) {
                        mmrcScores[i] = "0";
                    } else if (mmrcIntScore < 10) {
                        mmrcScores[i] = "1";
                    } else if (mmrcIntScore < 20) {
                        mmrcScores[i] = "2";
                    } else if (mmrcIntScore < 30) {
                        mmrcScores[i] = "3";
                    } else {
                        mmrcScores[i] = "4";
                    }
                }

                if (CalendarUtils.isEmpty(healthAssessment.testbreathe.getTeststore())) {
                    breatheValues[i] = "";
                } else {
                    // The raw string is stored without parsing.
                    breatheValues[i] = healthAssessment.testbreathe.getTeststore();
                }

                if (CalendarUtils.isEmpty(healthAssessment.testchest.getTeststore())) {
                    // An empty chest score becomes "0", unlike the "" used by the reset above.
                    chestValues[i] = "0";
                } else {
                    chestValues[i] = healthAssessment.testchest.getTeststore();
                }

                if (CalendarUtils.isEmpty(healthAssessment.testsynthesize.getTeststore())) {
                    synthesizeValues[i] = "0";
                } else {
                    // The raw string is stored without parsing.
                    synthesizeValues[i] = healthAssessment.testsynthesize.getTeststore();
                }
            }
            // 刷新折线图
            refreshCharts();
        } else {
            loadFailLayout.setVisibility(View.VISIBLE);
        }
    }

    private void refreshCharts() {
        // Passes the arrays rewritten in place, using the same chart-to-array pairs as initViews.
        chestChart.setMmrcDatas(chestValues);
        mmrcChart.setMmrcDatas(breatheValues);
        lifeChart.setMmrcDatas(mmrcScores);
        comprehensiveChart.setMmrcDatas(synthesizeValues);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                // Going back has no lower limit.
                year--;
                yearText.setText(String.valueOf(year));
                loadAssessments(year);
                break;
            case R.id.right:
                // Going forward stops at the year held by calendar. If calendar holds year Y, year
                // can never pass Y.
                if (year == calendar.get(Calendar.YEAR)) {
                    DialogUtils.showMessage(context, "不能超过当前年份");
                    return;
                }
                year++;
                yearText.setText(String.valueOf(year));
                loadAssessments(year);
                break;
            case R.id.tv_click_again:
                // Retry reloads whatever year is currently shown.
                loadAssessments(year);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery before cancelling, so a reply that arrives after this point is not
        // handled.
        EventBus.getDefault().unregister(this);
        if (assessmentRequest != null) {
            assessmentRequest.cancel();
        }

    }
}
