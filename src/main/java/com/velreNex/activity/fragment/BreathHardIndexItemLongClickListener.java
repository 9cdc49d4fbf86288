/*
 * Long-pressing an answer lets a signed-in user delete it, but only if the answer's user code
 * matches the user's own. A confirmation dialog is shown, and DeleteConfirmCallback performs the
 * deletion once the user confirms.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velreNex.dao.AskAnswer;
import com.velreNex.util.DialogUtils;

/**
 * 问答列表-Item长按事件
 */
class BreathHardIndexItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final BreathHardIndexFragment fragment;

    BreathHardIndexItemLongClickListener(BreathHardIndexFragment breathHardIndexFragment) {
        fragment = breathHardIndexFragment;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // With no user code the press is not consumed, so normal long-press handling continues.
        if (fragment.userCode == null)
            return false;

        final AskAnswer answer = fragment.adapter.getItem(position - 1);
        final String userCodeFromAnswer = answer.getUsercode();

        // The raw list position is passed on, and DeleteConfirmCallback subtracts one itself.
        final int itemPosition = position;
        if (fragment.userCode.equals(userCodeFromAnswer)) {
            DialogUtils.showCancelableDialog(fragment.context, "提示信息", "确定要删除吗？",
                    new DeleteConfirmCallback(this, answer, itemPosition));
        }
        // True is returned even for other users' answers, so the press is consumed without showing
        // a dialog.
        return true;
    }
}
