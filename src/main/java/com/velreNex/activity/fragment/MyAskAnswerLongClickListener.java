/*
 * On a long press of a reply, shows a cancelable delete confirmation. It does so only when the
 * reply's usercode equals the fragment's userCode. Confirming runs through
 * MyAskAnswerDeleteDialogCallback.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velreNex.dao.AskReplyNew;
import com.velreNex.util.DialogUtils;

class MyAskAnswerLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyAskAnswerDetailFragment fragment;

    MyAskAnswerLongClickListener(MyAskAnswerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.userCode != null) {
            AskReplyNew.DataEntity.AskReplyData replyData = fragment.replyAdapter.getItem(position);
            String userCode = replyData.usercode;
            // A null user code or another user's reply shows no dialog.
            if (fragment.userCode.equals(userCode)) {
                DialogUtils.showCancelableDialog(fragment.context, "提示信息", "确定要删除吗？", new MyAskAnswerDeleteDialogCallback(this, replyData, position));
            }
        }
        // Returns false even when the dialog is shown, so the press is never marked as consumed.
        return false;
    }
}
