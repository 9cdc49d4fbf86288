/*
 * On a long press, stores the adapter index in the fragment's position field and asks for
 * confirmation before deleting that collection item.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velreNex.dao.MyCollect;
import com.velreNex.util.DialogUtils;

class MyCollectItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyCollectFragment fragment;

    MyCollectItemLongClickListener(MyCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The raw position minus one gives the adapter index, which is kept on the fragment.
        fragment.position = position - 1;
        MyCollect collect = fragment.adapter.getItem(fragment.position);
        DialogUtils.showCancelableDialog(fragment.context, "提示信息", "确定要删除该收藏吗？", new MyCollectDeleteDialogCallback(this, collect));
        // The press is always consumed.
        return true;
    }
}
