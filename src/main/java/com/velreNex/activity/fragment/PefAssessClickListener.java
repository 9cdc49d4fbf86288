/*
 * Handles the submit click for the daily PEF readings. It hides the keyboard, then reads the
 * stored predicted PEF and tests each reading against 60% of it. When both readings are filled in,
 * it also tests the day-night variability against 20%. An empty warning message submits straight
 * through fragment.submit(). Any warning goes to fragment.showDialog with a title instead, so
 * submission waits on that dialog.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.velreNex.activity.EditUserInfoActivity;
import com.velreNex.auth.UserSession;
import com.velreNex.util.AppUtils;
import com.velreNex.util.SharedPrefsHelper;

class PefAssessClickListener implements View.OnClickListener {

    final RecordDiseaseFragment fragment;

    PefAssessClickListener(RecordDiseaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        //隐藏输入法
        View view = fragment.getActivity().getWindow().peekDecorView();
        // peekDecorView can return null before the window's decor exists, so the keyboard is
        // hidden only when there is one.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // The predicted value is stored as an int under "pef" and widened to double. It is 0 when
        // no value is stored.
        double pef = SharedPrefsHelper.getInstance(fragment.context).getInt("pef", 0);

        // Users aged 5 or under pass this check even with no stored value. Then pef is 0 and
        // dangerLine is 0, so no reading counts as low.
        if (pef <= 0 && UserSession.getAgeNew() > 5) {
            Toast.makeText(fragment.context, "请先完善个人信息", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(fragment.context, EditUserInfoActivity.class);
            fragment.startActivity(intent);
            return;
        }
        // 预计值的80%
        double normalLine = 0.8 * pef;
        // 预计值的60%
        double dangerLine = 0.6 * pef;

        String morningStr = fragment.morningEdit.getText().toString();
        String nightStr = fragment.nightEdit.getText().toString();
        double morningPef = 0;
        double nightPef = 0;
        // Empty fields count as 0. Text that is not a number makes Double.parseDouble throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(morningStr)) {
            morningPef = Double.parseDouble(morningStr);
        }
        if (!TextUtils.isEmpty(nightStr)) {
            nightPef = Double.parseDouble(nightStr);
        }

        // Both strings must be non-blank and not exactly "0" for this branch, so "0.0" still
        // counts as filled in.
        if (!AppUtils.StringUtil.isBlank(morningStr) && !morningStr.equals("0")
                && !AppUtils.StringUtil.isBlank(nightStr) && !nightStr.equals("0")) {
            //早晨夜晚都填写的情况下
            String message;
            if (morningPef < dangerLine && nightPef < dangerLine) {
                message = "PEF数值早上" + (int) morningPef + "L/min"
                        + "，晚上" + (int) nightPef + "L/min"
                        + "均小于预计值的60%，建议立即寻求医疗救护。";
            } else {
                if (morningPef < dangerLine) {
                    message = "PEF数值早上" + (int) morningPef + "L/min"
                            + "小于预计值的60%,建议立即寻求医疗救护。";
                } else {
                    message = "";
                }
                // The night test runs last. With morning normal and night low the message is about
                // night, and with morning low and night normal it stays about morning.
                if (nightPef < dangerLine) {
                    message = "PEF数值晚上" + (int) nightPef + "L/min"
                            + "小于预计值的60%,建议立即寻求医疗救护。";
                }
            }
            String messageTitle;
            // 昼夜PEF变异率超过20%
            if (Math.abs((morningPef - nightPef) * 2.0 / (morningPef + nightPef)) > 0.2) {
                if (morningPef < dangerLine && nightPef < dangerLine) {
                    message = "昼夜PEF变异率超过20%，并且PEF数值早上" + (int) morningPef + "L/min"
                            + "，晚上" + (int) nightPef + "L/min"
                            + "均小于预计值的60%，建议立即寻求医疗救护。";
                    messageTitle = "就医提醒";
                } else if (morningPef < dangerLine) {
                    message = "昼夜PEF变异率超过20%，并且PEF数值早上" + (int) morningPef + "L/min"
                            + "小于预计值的60%,建议立即寻求医疗救护。";
                    messageTitle = "就医提醒";
                } else if (nightPef < dangerLine) {
                    message = "昼夜PEF变异率超过20%，并且PEF数值晚上" + (int) nightPef + "L/min"
                            + "小于预计值的60%,建议立即寻求医疗救护。";
                    messageTitle = "就医提醒";
                } else {
                    // Neither reading is low here, so message is still empty from the block above
                    // and the result is just the consult advice.
                    message = message + "昼夜PEF变异率超过20%，建议咨询医生";
                    messageTitle = "咨询建议";
                }
            } else {
                // With variability at or under 20%, the title is 就医提醒 and the message from the
                // first block is kept. If that message is empty, the code submits.
                messageTitle = "就医提醒";
            }
            if (TextUtils.isEmpty(message)) {
                fragment.submit();
            } else {
                fragment.showDialog(messageTitle, message);
            }
        } else {
            //早晨夜晚至少一个未填写的情况下
            String message = morningPef != 0 && morningPef < dangerLine
                    ? "PEF数值早上" + (int) morningPef + "L/min"
                    + "小于预计值的60%,建议立即寻求医疗救护。"
                    : "";
            // In this branch a zero reading is never treated as low, so an empty field never
            // warns.
            if ((nightPef != 0) && (nightPef < dangerLine)) {
                // A low night reading replaces any morning text with a line that starts with a
                // newline.
                message = "\nPEF数值晚上" + (int) nightPef + "L/min"
                        + "小于预计值的60%,建议立即寻求医疗救护。";
            }
            if (!TextUtils.isEmpty(message)) {
                // This branch always uses the title 咨询建议.
                fragment.showDialog("咨询建议", message);
            } else {
                fragment.submit();
            }
        }
    }
}
