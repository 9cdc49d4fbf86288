/*
 * Hosts a CompileSeeDoctorRecordFragment for editing a visit record. initData registers with
 * EventBus and hands the "SeeDoctorRecord" intent extra to the fragment under the key
 * "seeDoctorRecord". initViews titles the header, blanks its right button text and attaches the
 * fragment to publish_fl, and onDestroy unregisters from EventBus.
 */
package com.velreNex.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.activity.fragment.CompileSeeDoctorRecordFragment;
import com.velreNex.dao.service.SeeDoctorRecord;
import com.velreNex.widget.HeaderView;

import de.greenrobot.event.EventBus;

/**
 * 编辑就诊记录页面；
 *
 */
public class CompileSeeDoctorRecordActivity extends BaseActivity {

    /** 标题bar */
    private HeaderView header;

    private PullToRefreshListView listView;

    private FragmentManager fragmentManager;

    private CompileSeeDoctorRecordFragment recordFragment;


    private Context context;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_seedoctor;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
        context = this;

        Bundle bundle = new Bundle();
        recordFragment = new CompileSeeDoctorRecordFragment();
        // Null when the intent lacks the extra; the fragment then receives a null record in its
        // arguments.
        SeeDoctorRecord seeDoctorRecord = (SeeDoctorRecord)getIntent().getSerializableExtra("SeeDoctorRecord");

        bundle.putSerializable("seeDoctorRecord", seeDoctorRecord);
        recordFragment.setArguments(bundle);
    }

    @Override
    protected void initViews() {
        header = (HeaderView) findViewById(R.id.headerView);
        header.setTitle("编辑就诊记录");


        //清空header中btn的文字
        header.getRightBtnTv().setText("");


        // Adds the fragment only when the container is empty, so a fragment already attached
        // there, for example one restored after recreation, does not get a second copy stacked
        // over it.
        if (fragmentManager.findFragmentById(R.id.publish_fl) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.publish_fl, recordFragment);
            transaction.commit();
        }

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Empty subscriber: String events posted to the bus are delivered on the main thread and
     * ignored. The EventBus register call in initData needs at least one such onEvent method in
     * this class.
     */
    public void onEventMainThread(String gotoindex) {

    }

    /**
     * Flag 0 hides the keyboard unconditionally, and the window token comes from the given field
     * rather than the focused view.
     */
    public void hideKeyboard(EditText input, Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public HeaderView getHeaderView(){
        return header;
    }
}
