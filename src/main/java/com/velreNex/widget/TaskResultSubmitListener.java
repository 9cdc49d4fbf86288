/*
 * Submits the task answers held by the MyTaskActivity behind context. The task items become a JSON
 * array string, which is sent with the task detail id and start date; then the dialog closes and
 * the activity finishes.
 */
package com.velreNex.widget;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.velreNex.activity.MyTaskActivity;
import com.velreNex.request.AgreementRequest;

import java.util.HashMap;

class TaskResultSubmitListener implements View.OnClickListener {

    final MyTaskResultDialog dialog;
    final Context context;

    TaskResultSubmitListener(MyTaskResultDialog myTaskResultDialog, Context context) {
        this.dialog = myTaskResultDialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        JSONArray array = new JSONArray();
        array.addAll(((MyTaskActivity) context).taskItems);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("taskdetailid", ((MyTaskActivity) context).taskDetailId);
        params.put("startDate", ((MyTaskActivity) context).startDate);
        params.put("result", array.toJSONString());
        // The request receives the context before finish is called on it.
        new AgreementRequest(context, params).execute();
        dialog.dismiss();

        ((MyTaskActivity) context).finish();
    }

}
