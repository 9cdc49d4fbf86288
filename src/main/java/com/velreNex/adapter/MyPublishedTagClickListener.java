/*
 * Opens MyPublishedAdapter's popup for a post row, taking the post from the view's tag under
 * R.id.comment_view and the position from its plain tag.
 */
package com.velreNex.adapter;

import android.view.View;

import com.velreNex.R;
import com.velreNex.dao.MyPublished;

class MyPublishedTagClickListener implements View.OnClickListener {
    final MyPublishedAdapter adapter;

    MyPublishedTagClickListener(MyPublishedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MyPublished publish = (MyPublished) v.getTag(R.id.comment_view);
        // The plain tag must hold an Integer set before the click, or intValue throws.
        Integer position = (Integer) v.getTag();
        adapter.showPopup(v,publish,position.intValue());
    }
}
