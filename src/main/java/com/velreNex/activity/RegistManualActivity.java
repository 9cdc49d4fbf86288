/*
 * Shows a manual-registration screen whose tip text embeds the phone number passed in the intent,
 * with an optional header title taken from the intent and a send button handled by
 * RegistManualSmsClickListener.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.util.AppUtils;
import com.velreNex.widget.HeaderView;

/**
 * 手动注册页面
 */
public class RegistManualActivity extends BaseActivity {
    private HeaderView headerView;
    private Button sendMsgButton;
    private TextView tipTextView;
    private String title;

    /**
     * Package-private, unlike the other fields; set from the phone extra in initData.
     */
    String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_manual;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        title = intent.getStringExtra("title");
    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        // A null or empty title extra leaves the header title from the layout unchanged.
        if(!AppUtils.StringUtil.isEmpty(title)){
            headerView.setTitle(title);
        }
        sendMsgButton = (Button) findViewById(R.id.send_msg_btn);

        // The phone extra is substituted into the format string held by this resource.
        String tip = String.format(getResources().getString(R.string.str_regist_maskcode_noinput_tip), phone);
        tipTextView = (TextView) findViewById(R.id.regist_manual_tip_tv);
        tipTextView.setText(tip);

    }

    @Override
    protected void initListeners() {
        headerView.setOnHeaderClickListener(new RegistManualHeaderListener(this));
        RegistManualSmsClickListener listener = new RegistManualSmsClickListener(this);
        sendMsgButton.setOnClickListener(listener);
    }

}
