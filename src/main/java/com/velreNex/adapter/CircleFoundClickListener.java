/*
 * Click handler that opens the adapter's comment popup for a circle item, reading the item from
 * the view's comment_view tag and the list position from its plain tag.
 */
package com.velreNex.adapter;

import android.view.View;

import com.velreNex.R;
import com.velreNex.dao.CircleFound;

/**
 * 圈子评论回复按钮
 */
class CircleFoundClickListener implements View.OnClickListener {
    final CircleFoundAdapter adapter;

    CircleFoundClickListener(CircleFoundAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CircleFound circleFound = (CircleFound) v.getTag(R.id.comment_view);
        Integer position = (Integer) v.getTag();

        adapter.showCommentPopup(v, circleFound, position);
    }
}
