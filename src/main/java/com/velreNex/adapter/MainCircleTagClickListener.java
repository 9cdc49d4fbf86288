/*
 * Opens the MainCircleAdapter comment popup for a circle item, taking the CircleFound from the
 * view's comment_view tag and the list position from its plain tag.
 */
package com.velreNex.adapter;

import android.view.View;

import com.velreNex.R;
import com.velreNex.dao.CircleFound;

/**
 * 点击后显示该圈子条目的评论弹窗
 */
class MainCircleTagClickListener implements View.OnClickListener {
    final MainCircleAdapter adapter;

    MainCircleTagClickListener(MainCircleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CircleFound circleFound = (CircleFound) v.getTag(R.id.comment_view);
        Integer position = (Integer) v.getTag();

        adapter.showCommentPopup(v, circleFound, position);
    }
}
