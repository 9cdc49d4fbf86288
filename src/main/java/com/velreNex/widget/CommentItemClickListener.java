/*
 * Routes a tap on a comment, whose view tag must hold a CircleComment. The signed-in user's own
 * comment gets the delete menu, and any other comment gets the reply menu.
 */
package com.velreNex.widget;

import android.view.View;

import com.velreNex.auth.UserSession;
import com.velreNex.dao.CircleComment;

class CommentItemClickListener implements View.OnClickListener {

    final CommentView commentView;

    CommentItemClickListener(CommentView commentView) {
        this.commentView = commentView;
    }


    @Override
    public void onClick(View v) {
        CircleComment comment = (CircleComment) v.getTag();
        String userId = UserSession.getUserId();
        // No signed-in user counts as someone else.
        if (userId == null || !userId.equals(comment.getUserId())) {
            //回复
            commentView.showReplyMenu(comment);
        } else {
            //删除
            commentView.showDeleteMenu(comment);
        }
    }

}
