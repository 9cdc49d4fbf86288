/*
 * Acts on the delete confirmation for a published comment. Choosing item 0 sends a delete request
 * with the comment's id and the view's list position.
 */
package com.velreNex.widget;

import com.applibs.widget.alertdialog.OnAlertItemClickListener;
import com.velreNex.dao.MyPublishedComment;
import com.velreNex.request.CommentDeleteRequest;

class MyPublishedCommentDeleteListener implements OnAlertItemClickListener {

    final MyPublishedCommentView commentView;
    final MyPublishedComment comment;

    MyPublishedCommentDeleteListener(MyPublishedCommentView commentView, MyPublishedComment comment) {
        this.commentView = commentView;
        this.comment = comment;
    }


    @Override
    public void onItemClick(Object input, int index) {
        if (index == 0) {
            // The request is stored on the view before it executes, so the view keeps a reference
            // to it.
            commentView.requester = new CommentDeleteRequest(commentView.context, comment.getId(), commentView.position);
            commentView.requester.execute();
        }
    }

}
