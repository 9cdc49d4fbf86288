/*
 * Template for the app's activities. onCreate registers the activity on the application's activity
 * stack and sets getLayoutId() as the content view when it is positive. It then calls initData
 * and, only when there is a layout, initViews followed by initListeners, so subclasses can rely on
 * their data existing before their views are wired. The lifecycle overrides pass resume and pause
 * on to JPush and MobclickAgent. onDestroy hides the soft keyboard and removes the activity from
 * the stack.
 */
package com.velreNex.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import cn.jpush.android.api.JPushInterface;

import com.velreNex.FeeDoctorApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity所有的继承基类
 * 
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Root of the inflated layout. It stays null when getLayoutId returns zero or less, and the
     * subclass then has to set its own content.
     */
    protected ViewGroup rootView;
    protected int layoutId;
    private String TAG = BaseActivity.class.getName();

    public interface BackPressListener {
        void onBack();
    }

    /**
     * Holds a single listener: setBackPressListener replaces any earlier one, and null turns the
     * callback off.
     */
    public BackPressListener backPressListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FeeDoctorApplication) getApplication()).getActivityStack().pushActivity(this);
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            rootView = (ViewGroup) View.inflate(this, layoutId, null);
            // Taps on parts of the root that no child handles go to BaseActivityClickListener.
            rootView.setOnClickListener(new BaseActivityClickListener(this));
            setContentView(rootView);
        }
        // 初始化数据
        initData();
        // initViews and initListeners are skipped without a layout because they look up views
        // inside it; initData above still runs.
        if (layoutId > 0) {
            // 初始化视图
            initViews();
            // 添加监听事件
            initListeners();
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then the listener, then removal from the application's
        // activity stack. An activity finished any other way is removed in onDestroy.
        super.onBackPressed();
        if (backPressListener != null) {
            backPressListener.onBack();
        }
        ((FeeDoctorApplication) getApplication()).getActivityStack().removeActivity(this);
    }

    public void setBackPressListener(BackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * 添加事件
     */
    protected void initListeners() {
    }

    /**
     * 初始化布局的资源ID
     * 
     * @return int
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initViews();

    /**
     * 按钮点击
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        // Push tracking resumes before super.onResume and analytics after it; onPause keeps the
        // same order.
        PushTracker.resumePush(this);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // 维护推送的函数
    static class PushTracker {
        public static void resumePush(Context context) {
            JPushInterface.onResume(context);
        }

        public static void pausePush(Context context) {
            JPushInterface.onPause(context);
        }
    }

    @Override
    protected void onPause() {
        PushTracker.pausePush(this);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard while the window still exists. peekDecorView returns null if the
        // decor view was never created, and then nothing is done.
        hideSoftInput();
        ((FeeDoctorApplication) getApplication()).getActivityStack().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 隐藏输入框
     */
    public void hideSoftInput() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
