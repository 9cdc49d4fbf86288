/*
 * Offers deletion of the user's own questions on long press, handing the answer and its raw list
 * position to MyAskDeleteDialogCallback.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velreNex.dao.MyAskAnswer;
import com.velreNex.util.DialogUtils;

class MyAskItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyAskFragment fragment;

    MyAskItemLongClickListener(MyAskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a user code the press is left unconsumed.
        if (fragment.userCode == null) {
            return false;
        } else {
            // The adapter index is position minus one. The callback keeps the raw position and
            // subtracts one again itself.
            final MyAskAnswer myAskAnswer = fragment.adapter.getItem(position - 1);
            String userCode = myAskAnswer.getUsercode();
            if (fragment.userCode.equals(userCode)) {
                DialogUtils.showCancelableDialog(fragment.context, "提示信息", "确定要删除吗？", new MyAskDeleteDialogCallback(this, myAskAnswer, position));
            }
            // The press is consumed whenever a user code exists, even when the item belongs to
            // someone else and no dialog shows.
            return true;
        }
    }
}
