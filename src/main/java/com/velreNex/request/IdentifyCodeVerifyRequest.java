/*
 * Sends a phone number and a verification code to be checked, shows a progress dialog while the
 * request runs, and hands the reply to IdentifyCodeVerfiyProc.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.RequestError;
import com.velreNex.request.process.IdentifyCodeVerfiyProc;
import com.velreNex.request.process.RequestProcess;
import com.velreNex.widget.ProgressDialog;
import com.loopj.android.http.RequestParams;

/**
 * 效验码效验请求
 */
public class IdentifyCodeVerifyRequest extends Request {

    private String phone;
    private String verifyCode;
    private ProgressDialog progressDialog;

    public IdentifyCodeVerifyRequest(Context context, String phone, String verifyCode) {
        super(context);
        this.phone = phone;
        this.verifyCode = verifyCode;
        // The dialog is created once here so that onStart and onFinish can show and dismiss the
        // same instance.
        progressDialog = ProgressDialog.create(context);
    }

    @Override
    protected void onFinish(RequestError error) {
        // The dialog is dismissed whether or not the request ended with an error.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    protected RequestProcess createProcess() {
        return new IdentifyCodeVerfiyProc(context);
    }

    @Override
    public void send() {
        // Built with new RequestParams instead of createParams(), so it carries only these two
        // fields.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("verifyCode", verifyCode);
        client.post(getUrl("regist_get_maskcode_verfiy_url"), params, this);
    }

}
