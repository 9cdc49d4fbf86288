/*
 * Handles the answer to a delete confirmation alert for one comment. Choosing item 0 sends a
 * delete request for that comment, tagged with the comment view's position.
 */
package com.velreNex.widget;

import com.applibs.widget.alertdialog.OnAlertItemClickListener;
import com.velreNex.dao.CircleComment;
import com.velreNex.request.CommentDeleteRequest;

class CommentDeleteConfirmListener implements OnAlertItemClickListener {

    final CommentView commentView;
    final CircleComment comment;

    CommentDeleteConfirmListener(CommentView commentView, CircleComment comment) {
        this.commentView = commentView;
        this.comment = comment;
    }

    @Override
    public void onItemClick(Object input, int index) {
        if (index == 0) {
            // The request is stored in the view's requester field before it runs.
            commentView.requester = new CommentDeleteRequest(commentView.context, comment.getId(), commentView.position);
            commentView.requester.execute();
        }
    }

}
