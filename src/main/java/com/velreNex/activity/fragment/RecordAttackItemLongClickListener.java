/*
 * On a long press in RecordAttackFragment_new's list that passes the auth check, shows a
 * cancelable delete confirmation. The record and position go to RecordAttackDeleteCallback.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.velreNex.auth.AuthOnItemLongClickListener;
import com.velreNex.dao.RecordAttack;
import com.velreNex.util.DialogUtils;

class RecordAttackItemLongClickListener extends AuthOnItemLongClickListener {
    final RecordAttackFragment_new fragment;

    RecordAttackItemLongClickListener(RecordAttackFragment_new fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean onAuthorizedItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter directly, with no offset.
        final RecordAttack attack = fragment.adapter.getItem(position);
        DialogUtils.showCancelableDialog(fragment.context, "提示信息", "确定要删除吗？",
                new RecordAttackDeleteCallback(this, attack, position));
        // Returning false reports the long press as not consumed.
        return false;
    }
}
