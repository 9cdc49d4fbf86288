/*
 * Offers deletion when the logged-in user long-presses one of their own question entries.
 * Confirming the dialog hands off to AskAnswerDeleteConfirmListener.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velreNex.dao.AskAnswer;
import com.velreNex.util.DialogUtils;

class AskAnswerItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final CircleAskAnswerFragment fragment;

    AskAnswerItemLongClickListener(CircleAskAnswerFragment fragment) { this.fragment = fragment; }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // With no user code, returns false and the long press is not consumed.
        if (fragment.userCode == null) {
            return false;
        }
        // Position is shifted by one to get the adapter index; the unshifted position is passed on
        // to the confirm listener.
        final AskAnswer askAnswer = fragment.adapter.getItem(position - 1);
        String askAnswerUsercode = askAnswer.getUsercode();
        if (fragment.userCode.equals(askAnswerUsercode)) {
            DialogUtils.showCancelableDialog(fragment.context, "提示信息", "确定要删除吗？",
                    new AskAnswerDeleteConfirmListener(this,askAnswer,position));
        }
        // Entries by other users still return true, consuming the press without showing a dialog.
        return true;
    }

}
