/*
 * Shows all knowledge question-and-answer entries by placing one KnowAskAnswerFragment in
 * publish_fl, under a header titled "知识问答".
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.KnowAskAnswerFragment;
import com.velreNex.widget.HeaderView;

/**
 * 所有知识问答答案页面
 */
public class KnowAskAnsewerActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    private KnowAskAnswerFragment knowAskFragment;

    private HeaderView headerView;

    @Override
    protected void initData() {
        fragmentManager = this.getSupportFragmentManager();
        // The fragment is created here, before initViews, although it is added only when
        // publish_fl is still empty after restoration.
        knowAskFragment = new KnowAskAnswerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_publish;
    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);

        if (fragmentManager.findFragmentById(R.id.publish_fl) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.publish_fl, knowAskFragment);
            transaction.commit();
        }

    }

    @Override
    protected void initListeners() {
        headerView.setOnHeaderClickListener(new KnowAskAnswerHeaderListener(this));
        // The title is set in initListeners, which relies on initViews having already looked up
        // headerView.
        headerView.setTitle("知识问答");
    }
}
