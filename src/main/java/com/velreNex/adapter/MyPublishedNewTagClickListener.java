/*
 * Opens the adapter's popup for a post row. The post comes from the tapped view's tag under
 * R.id.comment_view, and the position comes from its plain tag.
 */
package com.velreNex.adapter;

import android.view.View;

import com.velreNex.R;
import com.velreNex.dao.MyPublished;

class MyPublishedNewTagClickListener implements View.OnClickListener {
    final MyPublishedNewAdapter adapter;

    MyPublishedNewTagClickListener(MyPublishedNewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MyPublished publish = (MyPublished) v.getTag(R.id.comment_view);
        // Both tags must be set on the view before a click; a missing position tag makes intValue
        // throw.
        Integer position = (Integer) v.getTag();
        adapter.showPopup(v, publish, position.intValue());
    }
}
