/*
 * Opens MyCollectDetailActivity for a tapped collection item, after raising its read count by one
 * and refreshing the list.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velreNex.activity.MyCollectDetailActivity;
import com.velreNex.dao.MyCollect;

class MyCollectItemClickListener implements AdapterView.OnItemClickListener {
    final MyCollectFragment fragment;

    MyCollectItemClickListener(MyCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions run one ahead of the adapter, so row 1 is item 0.
        MyCollect collect = fragment.adapter.getItem(position - 1);
        Intent intent = new Intent();
        // The count is raised on the adapter's own object before putExtra, so the detail screen
        // receives the new value.
        collect.setReadCount(collect.getReadCount() + 1);
        fragment.adapter.notifyDataSetChanged();
        intent.setClass(fragment.context, MyCollectDetailActivity.class);
        intent.putExtra("collect", collect);
        fragment.startActivity(intent);
    }
}
