/*
 * Opens the collapsed comments at the view's position: it marks that position true in isOpens,
 * hides the clicked view, then redraws with bits 1 and 3 set.
 */
package com.velreNex.widget;

import android.view.View;

class MyPublishedCommentHideListener implements View.OnClickListener {

    final MyPublishedCommentView commentView;

    MyPublishedCommentHideListener(MyPublishedCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onClick(View v) {
        commentView.isOpens.put(commentView.position, true);
        v.setVisibility(View.GONE);
        //重绘
        commentView.renderFrom(1 << 1 | 1 << 3);
    }
}
