/*
 * Builds a fresh weight model from the trimmed input and flags it changed when it differs from the
 * opening value. It posts the model on the event bus unless the input is empty, then closes.
 */
package com.velreNex.activity;

import android.text.TextUtils;
import android.view.View;

import com.velreNex.mode.WeightEvent;
import com.velreNex.util.AppUtils;

import de.greenrobot.event.EventBus;

class EditWeightSaveListener implements View.OnClickListener {

    final EditWeightActivity activity;

    EditWeightSaveListener(EditWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new WeightEvent is made on each click, so no flag from an earlier model carries over.
        activity.weightModel = new WeightEvent();
        String weight = activity.weightEdit.getText()
                .toString().trim();
        if (!activity.weight.equals(weight)) {
            activity.weightModel.setChanged( true);
        }
        activity.weightModel.setWeight(weight);
        // Empty input closes without posting. Both paths hide the keyboard and finish the
        // activity.
        if (TextUtils.isEmpty(weight)) {// 如果不输入dialog自动隐藏，不检测输入是否为空
            AppUtils.hideSoftInput(activity);
            activity.finish();
            return;
        }
        EventBus.getDefault().post(activity.weightModel);
        AppUtils.hideSoftInput(activity);
        activity.finish();
    }
}
