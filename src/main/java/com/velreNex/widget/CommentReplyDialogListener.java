/*
 * When item 0 of the reply alert is chosen, opens a text input dialog titled with the replied
 * user's name. Its result goes to CommentReplyInputCallbackListener, which receives this listener
 * so it can reach the comment and the view.
 */
package com.velreNex.widget;

import com.applibs.widget.alertdialog.OnAlertItemClickListener;
import com.velreNex.dao.CircleComment;
import com.velreNex.util.DialogUtils;

class CommentReplyDialogListener implements OnAlertItemClickListener {

    final CommentView commentView;
    final CircleComment comment;

    CommentReplyDialogListener(CommentView commentView, CircleComment comment) {
        this.commentView = commentView;
        this.comment = comment;
    }

    @Override
    public void onItemClick(Object input, int index) {
        if (index == 0) {
            DialogUtils.showEditDialogNoFilter(commentView.context, "回复" + comment.getUserName() + ":", null, new CommentReplyInputCallbackListener(this));
        }
    }

}
