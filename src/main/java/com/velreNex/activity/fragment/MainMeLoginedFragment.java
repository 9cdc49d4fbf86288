/*
 * Runs the signed-in "me" screen: it inflates a menu of rows, opens a different activity for each
 * tapped row, and fills the header (name, photo, disease text, level) from MainMeModel events
 * delivered through EventBus. Data loading starts in onViewCreated and runs again in each onResume
 * while a user id is present. The started requests are kept in fields so that onDestroy can cancel
 * or stop them, and onDestroy also undoes the EventBus registration made in onCreate. The context
 * captured in onAttach is used by onCreate, onClick and onResume, and the host must be
 * MainActivity because onResume casts it. Message-count events switch the ask row's icon between a
 * plain one and a "new" one.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.activity.ConsuMedicineActivity;
import com.velreNex.activity.ControlMedicineRemindActivity;
import com.velreNex.activity.CopdHealthFileActivity;
import com.velreNex.activity.EditUserInfoActivity;
import com.velreNex.activity.VelreNexGradeActivity;
import com.velreNex.activity.FeedbackActivity;
import com.velreNex.activity.LoginActivity;
import com.velreNex.activity.MainActivity;
import com.velreNex.activity.MyAskActivity;
import com.velreNex.activity.MyCollectActivity;
import com.velreNex.activity.MyDeviceActivity;
import com.velreNex.activity.MyDoctorActivity;
import com.velreNex.activity.MyMedalActivity;
import com.velreNex.activity.MyPublishedActivity;
import com.velreNex.activity.MyUseMedicineActivity;
import com.velreNex.activity.RecoverySchemeActivity;
import com.velreNex.activity.SettingActivity;
import com.velreNex.activity.StandardTreatmentActivity;
import com.velreNex.activity.YiMiaoRemindActivity;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.Disease;
import com.velreNex.mode.MainMeModel;
import com.velreNex.mode.MsgEmptyModel;
import com.velreNex.mode.MsgNotEmptyModel;
import com.velreNex.request.AnswerReplyListRequest;
import com.velreNex.request.Request;
import com.velreNex.request.UserInfoRequest;
import com.velreNex.request.provider.MainMeRequestProvider;
import com.velreNex.service.RemindAlarmService;
import com.velreNex.util.AppUtils;
import com.velreNex.util.MainMePreference;
import com.velreNex.util.SharedPrefsHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Acts as the click listener for every row wired in onViewCreated, so a row added there also needs
 * a case in onClick, or tapping it does nothing.
 */
public class MainMeLoginedFragment extends Fragment implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreate, so onCreate can already
     * build preferences and read shared prefs with it.
     */
    private Context context;
    private FragmentManager childFragmentManager;

    // View
    TextView userNameText;
    private TextView symptomText;
    private TextView collectText;
    private TextView publishText;
    private TextView askText;

    private ImageView userPhotoView;
    private RelativeLayout spareLayoutA;
    private RelativeLayout collectLayout;
    private RelativeLayout publishLayout;
    private RelativeLayout askLayout;
    private RelativeLayout myMedicineLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout yiMiaoRemindLayout;
    private RelativeLayout myMedicineRemindLayout;
    private RelativeLayout returnVisitRemindLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout spareLayoutB;
    private RelativeLayout spareLayoutC;
    private RelativeLayout spareLayoutD;
    private RelativeLayout spareLayoutE;
    private RelativeLayout spareLayoutF;
    private RelativeLayout meInfoLayout;
    private RelativeLayout myDoctorLayout;
    /**
     * Image options for the avatar whose empty-URI and failure fallbacks match the user's sex;
     * built in onCreate and rebuilt on every refresh event.
     */
    private DisplayImageOptions photoOptions;
    private String userId;
    String userPhotoUrl;
    TextView levelText;
    private RelativeLayout standardTreatmentLayout; //标准治疗
    private RelativeLayout myMedalLayout; //我的勋章
    private RelativeLayout velreNexGradeLayout; //费里评级
    private RelativeLayout feedbackLayout; //意见反馈
    private RelativeLayout myDeviceLayout; //我的设备
    private RelativeLayout planLayout;
    private RelativeLayout historyLayout; // 历史病况记录

    /**
     * Holds only the latest main-me request, because each loadMainMeData call replaces it, so
     * onDestroy cancels just that one.
     */
    private Request request;
    private UserInfoRequest profileRequest;

    /**
     * Read once in onCreate and used again in onCreateView to pick the placeholder avatar.
     */
    private String sex;

    private MainMePreference preference;
    private AnswerReplyListRequest replyListRequest;

    /**
     * Null until the first non-refresh MainMeModel event arrives; onClick attaches it to the
     * intent for each screen it opens.
     */
    private MainMeModel mainMeModel;
    private SharedPrefsHelper prefsHelper;

    private CheckBox spareCheckBoxA;
    private CheckBox spareCheckBoxB;
    private CheckBox spareCheckBoxC;
    private CheckBox spareCheckBoxD;
    private TextView spareTextA;
    private TextView spareTextB;
    private TextView spareTextC;
    private TextView spareTextD;
    private TextView spareTextE;
    private TextView spareTextF;
    private TextView spareTextG;
    private TextView spareTextH;
    private TextView spareTextI;
    private Button spareButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers get
        // events only between those two callbacks.
        EventBus.getDefault().register(this);

        childFragmentManager = getChildFragmentManager();
        preference = new MainMePreference(context);

        // Falls back to "男" when no sex is stored; only the exact value "女" selects the women's
        // defaults below, and every other value gets the men's.
        sex = SharedPrefsHelper.getInstance(context)
                .getString("sex", "男");

        if (sex.equals("女")) {
            // The same default drawable covers both an empty URI and a failed load, and
            // RoundedBitmapDisplayer(5) rounds the corners with a 5-pixel radius.
            photoOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.user_photo_default_women)
                    .considerExifParams(true)
                    .showImageOnFail(R.drawable.user_photo_default_women)
                    .displayer(new RoundedBitmapDisplayer(5)).build();
        } else {

            photoOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.user_photo_default_man)
                    .considerExifParams(true)
                    .showImageOnFail(R.drawable.user_photo_default_man)
                    .displayer(new RoundedBitmapDisplayer(5)).build();
        }

        // Captured once at creation; onResume and loadProfile read the session again instead of
        // this field.
        userId = UserSession.getUserId();
        prefsHelper = SharedPrefsHelper.getInstance(context);

    }

    @Override
    public void onAttach(Activity activity) {
        context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_main_me_logined, container,
                false);
        userPhotoView = (ImageView) view.findViewById(R.id.user_photo_iv);
        // Shows the women's placeholder straight away so the avatar matches before any remote
        // photo loads; for other values the image from the layout stays.
        if (sex.equals("女")) {
            userPhotoView.setImageResource(R.drawable.user_photo_default_women);
        }

        userNameText = (TextView) view.findViewById(R.id.user_name_tv);
        symptomText = (TextView) view.findViewById(R.id.symptom_tv);

        collectText = (TextView) view.findViewById(R.id.collect_tv);
        publishText = (TextView) view.findViewById(R.id.publish_tv);

        askText = (TextView) view.findViewById(R.id.ask_tv);

        publishLayout = (RelativeLayout) view.findViewById(R.id.publish_rl);
        collectLayout = (RelativeLayout) view.findViewById(R.id.colllect_rl);
        askLayout = (RelativeLayout) view.findViewById(R.id.ask_rl);

        settingLayout = (RelativeLayout) view.findViewById(R.id.setting_rl);
        returnVisitRemindLayout = (RelativeLayout) view.findViewById(R.id.return_visit_remind_rl);
        myMedicineRemindLayout = (RelativeLayout) view.findViewById(R.id.mymedicine_remind_rl);
        myMedicineLayout = (RelativeLayout) view.findViewById(R.id.mymedicine_rl);
        myDoctorLayout = (RelativeLayout) view.findViewById(R.id.my_doctor_rl);
        yiMiaoRemindLayout = (RelativeLayout) view.findViewById(R.id.yimiao_remind_rl);
        shareLayout = (RelativeLayout) view.findViewById(R.id.share_rl);

        feedbackLayout = (RelativeLayout) view.findViewById(R.id.feedback_rl);
        meInfoLayout = (RelativeLayout) view.findViewById(R.id.me_info_rl);

        levelText = (TextView) view.findViewById(R.id.level_tv);

        standardTreatmentLayout = (RelativeLayout) view
                .findViewById(R.id.rl_standard_treatment);
        myMedalLayout = (RelativeLayout) view.findViewById(R.id.rl_my_madal);
        velreNexGradeLayout = (RelativeLayout) view.findViewById(R.id.rl_velrenex_cl);
        planLayout = (RelativeLayout) view.findViewById(R.id.rl_velrenex_plan);
        historyLayout = (RelativeLayout) view.findViewById(R.id.rl_velrenex_history);
        myDeviceLayout = (RelativeLayout) view.findViewById(R.id.rl_my_device);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        meInfoLayout.setOnClickListener(this);
        myMedalLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        publishLayout.setOnClickListener(this);
        askLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        velreNexGradeLayout.setOnClickListener(this);
        returnVisitRemindLayout.setOnClickListener(this);
        myMedicineRemindLayout.setOnClickListener(this);
        myMedicineLayout.setOnClickListener(this);
        myDeviceLayout.setOnClickListener(this);
        myDoctorLayout.setOnClickListener(this);
        yiMiaoRemindLayout.setOnClickListener(this);
        standardTreatmentLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        planLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);


        // First data load; onResume runs when the fragment becomes visible and loads again if a
        // user id is present.
        loadMainMeData();

        // A zero delay still queues the runnable on the main looper, so it runs after
        // onViewCreated and the current lifecycle pass return, not inline.
        new Handler().postDelayed(new MeLoginedEmptyRunnable(this), 0);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        // The intent is built before the target is known so that the shared model extra can be
        // added once for all rows.
        Intent intent = new Intent();
        Class clazz = null;
        intent.putExtra("mainMeModel", mainMeModel);
        switch (v.getId()) {
            case R.id.me_info_rl:
                clazz = EditUserInfoActivity.class;
                // Tells the edit screen that it was opened from this fragment.
                intent.putExtra("from", "mainme");
                break;
            case R.id.rl_standard_treatment:
                // 标准疗程
                clazz = StandardTreatmentActivity.class;
                break;
            case R.id.rl_my_madal:
                // 我的勋章
                clazz = MyMedalActivity.class;
                break;
            case R.id.rl_velrenex_plan:
                // 康复计划
                clazz = RecoverySchemeActivity.class;
                break;
            case R.id.rl_velrenex_history:
                // 病情历史记录
                clazz = CopdHealthFileActivity.class;
                break;
            case R.id.rl_my_device:
                // 我的设备
                clazz = MyDeviceActivity.class;
                break;
            case R.id.rl_velrenex_cl:
                // 费里评级
                clazz = VelreNexGradeActivity.class;
                break;
            case R.id.feedback_rl:
                // 意见反馈
                clazz = FeedbackActivity.class;
                break;
            case R.id.colllect_rl:
                // 我的收藏
                clazz = MyCollectActivity.class;
                break;
            case R.id.publish_rl:
                //我的发表
                clazz = MyPublishedActivity.class;
                break;
            case R.id.ask_rl:
                //我的提问
                clazz = MyAskActivity.class;
                break;
            case R.id.setting_rl:
                //设置
                clazz = SettingActivity.class;
                break;
            case R.id.mymedicine_rl:
                // 我的用药
                clazz = MyUseMedicineActivity.class;
                // Only the medicine row sets this flag for its target screen.
                intent.putExtra("isHide", true);
                break;
            case R.id.my_doctor_rl:
                //我的医生
                clazz = MyDoctorActivity.class;
                break;
            case R.id.mymedicine_remind_rl:
                //吃药提醒
                clazz = ControlMedicineRemindActivity.class;
                break;
            case R.id.return_visit_remind_rl:
                //复诊提醒
                clazz = ConsuMedicineActivity.class;
                break;
            case R.id.yimiao_remind_rl:
                //疫苗提醒
                clazz = YiMiaoRemindActivity.class;
                break;
            default:
                break;
        }
        // The default case leaves clazz null, so a tap on any id not listed above starts nothing.
        if (clazz != null) {
            intent.setClass(context, clazz);
            startActivity(intent);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        buttonView.getId();
    }

    /**
     * Starts RemindAlarmService with its remind action on the host context.
     */
    private void startRemindAlarmService() {

        Intent intent = new Intent(context, RemindAlarmService.class);
        intent.setAction(RemindAlarmService.remindAlarmAction);

        context.startService(intent);
    }

    /**
     * EventBus calls this on the main thread for each posted MainMeModel; an isRefresh event
     * updates the name, photo and disease text but leaves the stored model, the photo URL field
     * and the level text as they were.
     */
    public void onEventMainThread(MainMeModel mainMeModel) {
        if (mainMeModel != null) {
            if (mainMeModel.isRefresh) {
                userNameText.setText(mainMeModel.userName);
                // mainMeModel.sex must be non-null here; anything other than "女" falls to the
                // men's options.
                if (mainMeModel.sex.equals("女")) {
                    photoOptions = new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .showImageForEmptyUri(
                                    R.drawable.user_photo_default_women)
                            .considerExifParams(true)
                            .showImageOnFail(
                                    R.drawable.user_photo_default_women)
                            .displayer(new RoundedBitmapDisplayer(5))
                            .considerExifParams(true).build();
                } else {
                    photoOptions = new DisplayImageOptions.Builder()
                            .cacheInMemory(true).considerExifParams(true)
                            .cacheOnDisk(true)
                            .showImageForEmptyUri(
                                    R.drawable.user_photo_default_man)
                            .showImageOnFail(R.drawable.user_photo_default_man)
                            .displayer(new RoundedBitmapDisplayer(5))
                            .considerExifParams(true).build();
                }

                // The stored photo value passes through AppUtils.getImageUrl before loading, and
                // the new options decide the fallback drawable.
                ImageLoader.getInstance().displayImage(
                        AppUtils.getImageUrl(mainMeModel.userPhotoUrl),
                        userPhotoView, photoOptions);

                // An empty disease name shows "无" instead of a blank line.
                symptomText
                        .setText(AppUtils.StringUtil.isEmpty(mainMeModel.diseaseName) ? "无"
                                : mainMeModel.diseaseName);

            } else {
                // Kept so that onClick can pass the full model to the screen it opens.
                this.mainMeModel = mainMeModel;
                userPhotoUrl = mainMeModel.userPhotoUrl;
                ImageLoader.getInstance().displayImage(
                        AppUtils.getImageUrl(mainMeModel.userPhotoUrl),
                        userPhotoView, photoOptions);
                userNameText.setText(mainMeModel.userName);
                StringBuilder diseaseString = new StringBuilder();

                ArrayList<Disease> diseases = mainMeModel
                        .getDiseaseList();

                // Joins the disease names with commas and no trailing comma: for names A, B and C
                // the loop appends A, ",", B, ",", C, giving "A,B,C"; an empty list leaves the
                // text empty.
                for (int j = 0; j < diseases.size(); j++) {
                    diseaseString.append(diseases.get(j).getDiseasestring());
                    if (diseases.size() > 0 && j < diseases.size() - 1)
                        diseaseString.append(",");
                }

                symptomText.setText(diseaseString.toString());
                // Only this non-refresh branch updates the level text.
                levelText.setText(mainMeModel.getResultTitle());
            }
        }

    }

    private void loadMainMeData() {

        // Builds the request through the provider with a null argument; the result is expected to
        // come back as a MainMeModel event.
        request = new MainMeRequestProvider(context).createRequest(null);
        request.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check covers a fragment destroyed before any load was started.
        if (request != null) {
            request.cancel();
        }

        if (profileRequest != null) {
            profileRequest.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) context).attachContext(context);
        ((MainActivity) context).setCallback(new MeLoginedQrCodeCallback(this, Objects.requireNonNull((MainActivity) context)));
        // Reloads the profile and main data on every resume while the session has a user id, so
        // changes made on the opened screens show up on return.
        if (!TextUtils.isEmpty(UserSession.getUserId())) {
            loadProfile();
            loadMainMeData();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void onEventMainThread(final MsgEmptyModel emptyModel) {
        // An empty message model always restores the plain ask icon.
        Drawable myAskIcon = getResources().getDrawable(R.drawable.my_ask_icon);
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so they are
        // set to its minimum size first.
        myAskIcon.setBounds(0, 0, myAskIcon.getMinimumWidth(), myAskIcon.getMinimumHeight());
        askText.setCompoundDrawables(myAskIcon, null, null, null);
    }

    public void onEventMainThread(final MsgNotEmptyModel notEmptyModel) {
        Drawable myAskIcon = getResources().getDrawable(R.drawable.my_newask_icon);
        // A count below 1 keeps the plain icon: 0 gives my_ask_icon, and 3 keeps my_newask_icon.
        if (notEmptyModel.ask_new_num < 1) {
            myAskIcon = getResources().getDrawable(R.drawable.my_ask_icon);
        }
        myAskIcon.setBounds(0, 0, myAskIcon.getMinimumWidth(), myAskIcon.getMinimumHeight());
        askText.setCompoundDrawables(myAskIcon, null, null, null);
    }

    /**
     * 清除用户并返回登录页
     */
    private void logout() {
        // Removes the stored user id, then opens the login screen and finishes the host activity.
        SharedPrefsHelper.getInstance(context).remove("userId");
        Intent intent = new Intent();
        // FLAG_ACTIVITY_CLEAR_TASK exists only from API 11 (HONEYCOMB); older devices get
        // FLAG_ACTIVITY_CLEAR_TOP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.setClass(context, LoginActivity.class);
        startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * 加载个人信息
     */
    private void loadProfile() {
        // Starts a request only for a non-empty id and keeps it in profileRequest so that
        // onDestroy can stop it.
        if (!UserSession.getUserId().isEmpty()) {
            profileRequest = new UserInfoRequest(context,
                    UserSession.getUserId());
            profileRequest.execute();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 清除子 FragmentManager，避免分离后复用旧实例
        try {
            // Reads the private support-library field by reflection; if it cannot be found or set,
            // the error is rethrown unchecked and detaching fails.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
