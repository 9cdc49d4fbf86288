/*
 * Asks the server to send a verification code to a phone number, for registration or, when
 * codeType is "resetPwd", for password reset. A progress dialog is shown during the request, and
 * the reply goes to a RegisterCodeProcess built with processType.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.auth.UserSession;
import com.velreNex.mode.RequestError;
import com.velreNex.request.process.RegisterCodeProcess;
import com.velreNex.request.process.RequestProcess;
import com.velreNex.widget.ProgressDialog;
import com.loopj.android.http.RequestParams;

/**
 * 注册或重置密码获得效验码请求
 */
public class RegisterCodeRequest extends Request {

    private String phone;
    private String codeType;
    private int processType;
    private ProgressDialog progressDialog;
    private String note;

    public RegisterCodeRequest(Context context, String phone, String codeType, int processType, String note) {
        super(context);
        this.phone = phone;
        this.codeType = codeType;
        this.processType = processType;
        this.note = note;
        // The dialog is created once so that onStart and onFinish work on the same instance.
        progressDialog = ProgressDialog.create(context);
    }

    @Override
    protected void onFinish(RequestError error) {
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
    public void send() {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        // timecode is derived from the phone number by UserSession.pickAlternateChars and sent
        // next to it.
        params.put("timecode", UserSession.pickAlternateChars(phone));
        String url = getUrl("regist_get_maskcode_url");
        // The check handles null, and any codeType other than "resetPwd", null included, keeps the
        // registration URL.
        if (codeType != null && codeType.equals("resetPwd")) {
            url = getUrl("find_pwd_get_maskcode_verfiy_url");
        }
        client.post(url, params, this);
    }

    @Override
    protected RequestProcess createProcess() {
        // processType is passed through unchanged to the process that handles the reply.
        return new RegisterCodeProcess(context, processType);
    }

}
