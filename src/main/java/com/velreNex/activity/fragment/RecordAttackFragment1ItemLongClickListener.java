/*
 * On a long press in RecordAttackFragment1's attack list that passes the auth check, shows a
 * cancelable delete confirmation. The record and position go to RecordAttack1DeleteCallback.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.velreNex.auth.AuthOnItemLongClickListener;
import com.velreNex.dao.RecordAttack;
import com.velreNex.util.DialogUtils;

class RecordAttackFragment1ItemLongClickListener extends AuthOnItemLongClickListener {
    final RecordAttackFragment1 fragment;

    RecordAttackFragment1ItemLongClickListener(RecordAttackFragment1 fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean onAuthorizedItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The raw position indexes attackAdapter directly, unlike the message list's shift by one.
        final RecordAttack attack = fragment.attackAdapter.getItem(position);
        DialogUtils.showCancelableDialog(fragment.context, "提示信息",
                "确定要删除吗？", new RecordAttack1DeleteCallback(this, attack, position));
        // Returning false reports the long press as not consumed, unlike
        // MyMsgItemLongClickListener, which returns true.
        return false;
    }
}
