/*
 * Shows lung-function results in four rows (PEF, FEV1, FVC and the FEV1/FVC ratio), each with
 * measured, predicted and percent-of-predicted cells. When "from" is 1 it is the entry screen:
 * results arrive as LungFucationModel events after requestLungTest, and its button starts a new
 * Bluetooth test. Otherwise it shows a PeakFlowData passed in, computes predicted values from the
 * age, height and sex in UserSession, uploads the result at once, and its button leaves. In both
 * modes it requests the user's monitor equipment and receives the reply as a MonitorEquipmentModel
 * event.
 */
package com.velreNex.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshScrollView;
import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.mode.LungFucationModel;
import com.velreNex.mode.MonitorEquipmentData;
import com.velreNex.mode.MonitorEquipmentModel;
import com.velreNex.mode.PeakFlowData;
import com.velreNex.request.LungFucationReuest;
import com.velreNex.request.MonitorDataRequest;
import com.velreNex.request.UploadLungResultRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.TimeUtils;
import com.velreNex.view.LoadFailView;
import com.velreNex.widget.HeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 *肺功能界面
 */
public class LungFucationActivity extends BaseActivity {
    private LinearLayout contentContainer;
    /**
     * Created in initData and filled in initViews from contentContainer's first four children, so
     * initData must run first.
     */
    private List<LinearLayout> resultItemLayouts;
    LoadFailView stateView;
    private RelativeLayout contentLayout;
    /**
     * Static and shared by every instance. Entry-mode screens add themselves in initViews and
     * remove themselves in onDestroy.
     */
    public static List<Activity> activityStack = new ArrayList<Activity>();
    private TextView nameText;
    private TextView timeText;
    private Button startButton;
    private ImageView noTestImage;
    private LinearLayout leftLayout, rightLayout,itemLayout;
    private List<TextView> valueViews, titleViews,unitViews;
    /**
     * Parallel per-row strings read by index in fillResultItems. measuredValues holds four
     * entries, the fourth being the ratio; resultValues and percentValues hold three; "" means no
     * value.
     */
    private List<String> resultValues, percentValues,measuredValues;
    private TextView notifyText;
    private HeaderView headerView;
    PullToRefreshScrollView refreshView;

    private LungFucationReuest lungRequest;
    private MonitorDataRequest monitorRequest;
    /**
     * 1 selects the entry mode; it stays 0 when the intent has no "from" extra.
     */
    int from;
    private PeakFlowData peakFlowData;

    private MonitorEquipmentData monitorEquipment;
    /**
     * One background per result row, indexed by the same loop counter as resultLabels, so both
     * arrays need at least four entries.
     */
    private int[] tipBackgrounds = {R.drawable.circlre_rect_t_5582de_shape, R.drawable.circlre_rect_t_f9745d_shape
            , R.drawable.circlre_rect_t_2dbdf_shape, R.drawable.circlre_rect_t_ef8f4e_shape};
    private String[] resultLabels = {"PEF(L/min)", "FEV1(L)", "FVC", "FEV1/FVC(%)"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lung_fucation;
    }

    @Override
    protected void initViews() {
        refreshView = (PullToRefreshScrollView) findViewById(R.id.pull_refreshview);
        headerView = (HeaderView) findViewById(R.id.headerView);
        startButton = (Button) findViewById(R.id.btn_starttest);
        notifyText = (TextView) findViewById(R.id.tv_notify);
        noTestImage = (ImageView) findViewById(R.id.iv_notest);
        nameText = (TextView) findViewById(R.id.tv_name);
        timeText = (TextView) findViewById(R.id.tv_time);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        contentContainer = (LinearLayout) findViewById(R.id.ll_content);
        // Assumes contentContainer has at least four children, each with an rl_tip whose first
        // child is a TextView.
        for (int i = 0; i < 4; i++) {
            LinearLayout resultItemLayout = (LinearLayout) contentContainer.getChildAt(i);
            resultItemLayouts.add(resultItemLayout);
            RelativeLayout valueLayout1 = (RelativeLayout) resultItemLayout.findViewById(R.id.rl_tip);
            valueLayout1.setBackgroundResource(tipBackgrounds[i]);
            ((TextView)valueLayout1.getChildAt(0)).setText(resultLabels[i]);
        }
        stateView = new LoadFailView(this, contentLayout, new LungFunctionConfirmListener(this));

        // Entry mode registers in activityStack and waits for server data. The else branch shows
        // the passed measurement at once, stamped with the current time as the measuring time.
        if (from == 1) {
            activityStack.add(this);
            startButton.setVisibility(View.VISIBLE);
            nameText.setText("测量结果");
            headerView.setTitle("肺功能");
            startButton.setOnClickListener(new LungFunctionClickListener(this));

        } else {
            startButton.setText("确定");
            nameText.setText("测量时间：");
            headerView.setTitle("测量结果");
            timeText.setText(TimeUtils.formatDateTime(System.currentTimeMillis()));
            // Values were prepared in initData by prepareResults when a PeakFlowData was passed;
            // otherwise the lists are empty and the rows keep their layout text.
            fillResultItems(resultItemLayouts);
            startButton.setOnClickListener(new LungFunctionExitListener(this));
            contentLayout.setVisibility(View.VISIBLE);
        }


        // Runs in both modes, so startTest can find a monitorEquipment to store.
        requestMonitorEquipment();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        refreshView.setOnRefreshListener(new LungFunctionRefreshListener(this));
        if (from == 1) {
            // Handler() binds to this thread's looper, so the task runs on the UI thread 300 ms
            // after setup.
            new Handler().postDelayed(new LungFunctionRefreshTask(this), 300);
        }

        headerView.setOnHeaderClickListener(new LungFunctionHeaderListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getIntExtra("from", 0);
        }
        peakFlowData = (PeakFlowData) getIntent().getSerializableExtra("PeakFlowData");
        titleViews = new ArrayList<TextView>();
        valueViews = new ArrayList<TextView>();
        unitViews = new ArrayList<TextView>();
        measuredValues= new ArrayList<String>();
        resultValues = new ArrayList<String>();
        percentValues = new ArrayList<String>();
        // prepareResults also uploads, so a passed measurement reaches the server as soon as the
        // activity is created.
        if (peakFlowData != null) {
            prepareResults();
        }
        resultItemLayouts = new ArrayList<LinearLayout>();
        EventBus.getDefault().register(this);
    }


    final void startTest() {
        // Falls back to an empty MonitorEquipmentData when the equipment reply is missing or had
        // no suitable device, so null is never stored.
        if (monitorEquipment == null) {
            monitorEquipment = new MonitorEquipmentData();
        }
        // Shared application state; InstructionActivity, for one, reads it for its page URL.
        FeeDoctorApplication.setEquipmentData(monitorEquipment);

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // getDefaultAdapter returns null on devices without Bluetooth, and then only a message is
        // shown.
        if (mBluetoothAdapter == null) {

            DialogUtils.showMessageRes(this, R.string.toast_no_bluetooth);
        } else {

            Intent intent = null;
            // A disabled adapter routes through OpenBluetoothActivity, an enabled one straight to
            // ConnectLungEquipmentActivity; both receive "from" = 1.
            if (!mBluetoothAdapter.isEnabled()) {
                intent = new Intent(this, OpenBluetoothActivity.class);
                intent.putExtra("from", 1);

            } else {
                intent = new Intent(this, ConnectLungEquipmentActivity.class);
                intent.putExtra("from", 1);

            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }


    public void onEventMainThread(LungFucationModel lungFucationModel) {
        // Only a successful response with code 0 counts. Anything else ends the refresh as failed
        // and shows the load-failure view.
        if (lungFucationModel.isSuccess && lungFucationModel.code == 0) {
            refreshView.onRefreshComplete(true);
            timeText.setText(lungFucationModel.getTesttime());
            // With no stored test, the result block is hidden and the no-test image is shown.
            if (lungFucationModel.isHavedata()) {
                contentLayout.setVisibility(View.VISIBLE);
                // Clearing before refilling stops a repeated refresh from appending a second set
                // of values.
                measuredValues.clear();
                resultValues.clear();
                percentValues.clear();
                   measuredValues.add(lungFucationModel.getMeasuredpef());
                measuredValues.add(lungFucationModel.getMeasuredfev1());
                measuredValues.add(lungFucationModel.getMeasuredfvc());
                measuredValues.add(lungFucationModel.getRatio());
                // Predicted values need age, height and sex all set. In this branch the
                // percentages come from the server response rather than being computed locally.
                if (UserSession.getAgeNew() != 0 && UserSession.getHeight() != 0 && !TextUtils.isEmpty(UserSession.getSex())) {
                    double age = UserSession.getAgeNew();
                    double height = UserSession.getHeight();
                    String sex = UserSession.getSex();
                    int pef = getPredictedPef();
                    resultValues.add(String.valueOf(pef));

                    double fev1 = getPredictedFev1();
                    resultValues.add(AppUtils.formatDecimal(fev1));

                    double fvc = getPredictedFvc();
                    resultValues.add(AppUtils.formatDecimal(getPredictedFvc()));

                    percentValues.add(lungFucationModel.getPefpercent());
                    percentValues.add(lungFucationModel.getFev1percent());
                    percentValues.add(lungFucationModel.getFvcpercent());
                } else {
                    // Blanks keep row indexes aligned; fillResultItems skips empty entries, so
                    // those cells keep their earlier text.
                    resultValues.add("");
                    resultValues.add("");
                    resultValues.add("");
                    percentValues.add("");
                    percentValues.add("");
                    percentValues.add("");
                    double age = UserSession.getAgeNew();
                    double height = UserSession.getHeight();
                    String sex = UserSession.getSex();
                }
                fillResultItems(resultItemLayouts);
                stateView.setLoadFailVisible(false);
            } else {

                contentLayout.setVisibility(View.GONE);
                noTestImage.setVisibility(View.VISIBLE);
            }


        } else {
            refreshView.onRefreshComplete(false);
            stateView.setLoadFailVisible(true);
        }
    }

    /**
     * Builds the row strings from the passed PeakFlowData, then uploads them; it is called from
     * initData, before any view exists.
     */
    public void prepareResults() {
        measuredValues.add(String.valueOf(peakFlowData.pef));
        measuredValues.add(AppUtils.formatDecimal(peakFlowData.fev1));
        measuredValues.add(AppUtils.formatDecimal(peakFlowData.fvc));
        // The ratio is computed as a double and truncated: fev1 3.2 and fvc 4.0 give 80. Because
        // 100.0 is a double, an fvc of zero yields infinity or NaN rather than an exception, and
        // the int cast turns these into Integer.MAX_VALUE or 0.
        double hx=peakFlowData.fev1*100.0/peakFlowData.fvc;
        measuredValues.add(String.valueOf((int)hx));

        if (UserSession.getAgeNew() != 0 && UserSession.getHeight() != 0 && !TextUtils.isEmpty(UserSession.getSex())) {
            int pef = getPredictedPef();
            resultValues.add(String.valueOf(pef));

            double fev1 = getPredictedFev1();
            resultValues.add(AppUtils.formatDecimal(fev1));

            double fvc = getPredictedFvc();
            resultValues.add(AppUtils.formatDecimal(getPredictedFvc()));
            String percent1 = "";
            if (pef != 0) {
                // Truncates rather than rounds: a measured PEF of 450 against a predicted 574
                // gives 78.39, stored as "78". A zero PEF prediction leaves this percent blank.
                percent1 = String.valueOf((int) ((double) peakFlowData.pef / pef * 100.0));
            }
            percentValues.add(percent1);
            String percent2 = "";
            if (fev1 != 0) {
                percent2 = String.valueOf((int) ((peakFlowData.fev1 * 100f / fev1)));
            }
            percentValues.add(percent2);
            String percent3 = "";
            if (fev1 != 0) {
                percent3 = String.valueOf((int) ((peakFlowData.fvc * 100f / fvc)));
            }
            percentValues.add(percent3);
        } else {
            resultValues.add("");
            resultValues.add("");
            resultValues.add("");
            percentValues.add("");
            percentValues.add("");
            percentValues.add("");
        }
        uploadResult();
    }

    /**
     * Returns 0 when a profile field is missing or height is under 81. Up to age 15 the result
     * depends on height and sex only; above that, a sex-specific age polynomial plus a height term
     * is used. For example, a man of 30 and 170 gives 75.6 + 612 − 369 + 54 + 202.3 = 574.9,
     * truncated to 574.
     */
    public int getPredictedPef() {
        int peakFlow = 0;
        if (UserSession.getAgeNew() != 0 && UserSession.getHeight() != 0 && !TextUtils.isEmpty(UserSession.getSex())) {
            double age = UserSession.getAgeNew();
            double height = UserSession.getHeight();
            String sex = UserSession.getSex();

            if (UserSession.getHeight() < 81) {
            } else {
                if (age <= 15) {
                    if (sex.equals("男")) {
                        peakFlow = (int) (5.29 * height - 427.1);
                    } else {
                        peakFlow = (int) (4.94 * height - 399.8);
                    }
                } else {
                    if (sex.equals("男")) {
                        peakFlow = (int) (75.6 + 20.4 * age - 0.41 * age * age + 0.002 * age * age * age + 1.19 * height);
                    } else {
                        peakFlow = (int) (282.0 + 1.79 * age - 0.046 * age * age + 0.68 * height);
                    }
                }
            }
        }
        return peakFlow;
    }

    /**
     * One linear formula serves both sexes, with 0.72 added for "男"; it returns 0 for an
     * incomplete profile. A man of 30 and 170 gives 0.72 − 3.091 − 0.6 + 7.48 = 4.509; a woman of
     * the same age and height gets 3.789.
     */
    public double getPredictedFvc() {
        double fevc = 0;
        if (UserSession.getAgeNew() != 0 && UserSession.getHeight() != 0 && !TextUtils.isEmpty(UserSession.getSex())) {
            double age = UserSession.getAgeNew();
            double height = UserSession.getHeight();
            String sex = UserSession.getSex();
            fevc = (sex.equals("男") ? 1 : 0) * 0.72 + -3.091 - age * 0.02 + 0.044 * height;
        }
        return fevc;
    }

    /**
     * Below age 18 the result scales only with height in metres; from 18 on it also falls with
     * age. A man of 30 and 170 gives 7.6925 − 1.0527 − 2.59946 ≈ 4.04, and a boy of 16 and 150
     * gives 0.812 × 1.5 × 2.77 ≈ 3.37. The child cut-off here is 18, while getPredictedPef uses
     * 15.
     */
    public double getPredictedFev1() {
        double fev1 = 0;
        if (UserSession.getAgeNew() != 0 && UserSession.getHeight() != 0 && !TextUtils.isEmpty(UserSession.getSex())) {
            double age = UserSession.getAgeNew();
            double height = UserSession.getHeight();
            String sex = UserSession.getSex();
            if (UserSession.getAgeNew() < 18) {
                if (sex.equals("男")) {
                    fev1 = 0.812 * height / 100.0 * 2.77;
                } else {
                    fev1 = 0.788 * height / 100.0 * 2.73;
                }
            } else {
                if (sex.equals("男")) {
                    fev1 = 0.04525 * height - 0.03509 * age - 2.59946;
                } else {
                    fev1 = 0.04071 * height - 0.02147 * age - 2.56958;
                }
            }
        }
        return fev1;
    }

    /**
     * Rows 0 to 2 fill the left, center and right cells with measured, predicted and percent
     * values, adding "%" to the percent. Row 3 puts the ratio plus "%" on the left and hides the
     * other two cells' parents. Missing or empty entries leave a cell's text unchanged.
     */
    public void fillResultItems(List<LinearLayout> linearLayouts){
        for(int i=0;i<linearLayouts.size();i++){
            TextView centerTv = ((TextView)linearLayouts.get(i).findViewById(R.id.tv_center_value));
            TextView rightTv = ((TextView)linearLayouts.get(i).findViewById(R.id.tv_right_value));
            TextView leftTv = ((TextView)linearLayouts.get(i).findViewById(R.id.tv_left_value));
            if(i<3){
                if(measuredValues.size()>i&&!TextUtils.isEmpty(measuredValues.get(i))){
                    leftTv.setText(measuredValues.get(i));
                }
                if(resultValues.size()>i&&!TextUtils.isEmpty(resultValues.get(i))){
                    centerTv.setText(resultValues.get(i));
                }
                if(percentValues.size()>i&&!TextUtils.isEmpty(percentValues.get(i))){
                    rightTv.setText(percentValues.get(i)+"%");
                }
            }else{
                if(measuredValues.size()>i&&!TextUtils.isEmpty(measuredValues.get(i))){
                    leftTv.setText(measuredValues.get(i)+"%");
                }
                RelativeLayout centerContainer = (RelativeLayout) centerTv.getParent();
                centerContainer.setVisibility(View.GONE);
                RelativeLayout rightContainer = (RelativeLayout) rightTv.getParent();
                rightContainer.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Each call builds a new request; its reply is the LungFucationModel event handled above.
     */
    public void requestLungTest() {
        lungRequest = new LungFucationReuest(this);
        lungRequest.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal is a no-op for results-mode instances that never added themselves.
        activityStack.remove(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * 获取设备类型
     */
    private void requestMonitorEquipment() {
        // The reply arrives as a MonitorEquipmentModel event, handled below.
        monitorRequest = new MonitorDataRequest(this, null, "1");
        monitorRequest.execute();
    }

    public void onEventMainThread(MonitorEquipmentModel monitorEquipmentModel) {
        if (monitorEquipmentModel.isSuccess) {
            // Keeps the first device that is not a cough device. If none qualifies,
            // monitorEquipment keeps its earlier value, which may be null.
            for (MonitorEquipmentData bean : monitorEquipmentModel.list) {
                if (!bean.isDeviceCough()) {

                    monitorEquipment = bean;
                    break;
                }
            }
            if (monitorEquipment != null && monitorEquipment.isBind()) {
                return;
            }
        } else {
            // Shows the server's message when one is present, otherwise the generic error string.
            if (TextUtils.isEmpty(monitorEquipmentModel.msg)) {
                DialogUtils.showMessageRes(this, R.string.error);
            } else {
                DialogUtils.showMessage(this, monitorEquipmentModel.msg);
            }
        }
    }



    /**
     * Needs four measured and three percent entries, which prepareResults always adds first;
     * predicted values are not sent.
     */
    private void uploadResult() {
        HashMap<String, String> requestData = new HashMap<String, String>();
        requestData.put("measuredpef", measuredValues.get(0));
        requestData.put("measuredfev1", measuredValues.get(1));
        requestData.put("measuredfvc", measuredValues.get(2));
        requestData.put("pefpercent", percentValues.get(0));
        requestData.put("fev1percent", percentValues.get(1));
        requestData.put("fvcpercent", percentValues.get(2));
        requestData.put("ratio", measuredValues.get(3));
        new UploadLungResultRequest(this, requestData).execute();
    }
}
