/*
 * Reacts to the reply alert for a published comment. Item 0 opens an input dialog titled with the
 * author's name and hands its result to MyPublishedCommentReplyCallback, which reads the comment
 * and the view through this listener.
 */
package com.velreNex.widget;

import com.applibs.widget.alertdialog.OnAlertItemClickListener;
import com.velreNex.dao.MyPublishedComment;
import com.velreNex.util.DialogUtils;

class MyPublishedCommentReplyListener implements OnAlertItemClickListener {

    final MyPublishedCommentView commentView;
    final MyPublishedComment comment;

    MyPublishedCommentReplyListener(MyPublishedCommentView commentView, MyPublishedComment comment) {
        this.commentView = commentView;
        this.comment = comment;
    }

    @Override
    public void onItemClick(Object input, int index) {
        if (index == 0) {
            DialogUtils.showEditDialogNoFilter(commentView.context, "回复" + comment.getUserName() + ":", null, new MyPublishedCommentReplyCallback(this));
        }
    }

}
