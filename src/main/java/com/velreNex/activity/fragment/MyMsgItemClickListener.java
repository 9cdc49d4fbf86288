/*
 * Opens MyMsgDetailActivity for a tapped message and clears its new flag. The list position is
 * shifted by one before the adapter lookup, so tapping position 3 reads adapter item 2.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velreNex.activity.MyMsgDetailActivity;
import com.velreNex.dao.MyMessage;

class MyMsgItemClickListener implements AdapterView.OnItemClickListener {
    final MyMsgFragment fragment;

    MyMsgItemClickListener(MyMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyMessage myMessage = fragment.adapter.getItem(position - 1);
        Intent intent = new Intent();
        intent.setClass(fragment.context, MyMsgDetailActivity.class);
        intent.putExtra("myMessage", myMessage);
        // The flag is cleared on the object held by the adapter. No notifyDataSetChanged is called
        // here.
        if (myMessage.isNew()) {
            myMessage.setNew(false);
        }
        fragment.startActivity(intent);
    }
}
