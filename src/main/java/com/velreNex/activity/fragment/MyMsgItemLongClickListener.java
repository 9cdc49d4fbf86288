/*
 * On a long press on a message row, looks up the message at position minus one and shows a
 * cancelable confirm dialog. Its MyMsgDeleteCallback performs the delete.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velreNex.dao.MyMessage;
import com.velreNex.util.DialogUtils;

class MyMsgItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyMsgFragment fragment;

    MyMsgItemLongClickListener(MyMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // 执行删除操作
        final MyMessage message = fragment.adapter.getItem(position - 1);
        // The raw position goes to the callback, which subtracts one itself.
        DialogUtils.showCancelableDialog(fragment.context, "提示信息", "确定要删除吗？",
                new MyMsgDeleteCallback(this, message, position));
        // Returning true consumes the long press.
        return true;
    }
}
