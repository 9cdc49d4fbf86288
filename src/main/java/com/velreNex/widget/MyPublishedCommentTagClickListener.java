/*
 * Reads the MyPublishedComment kept in the clicked view's tag. It shows a reply menu for other
 * people's comments and a delete menu for the current user's own comments.
 */
package com.velreNex.widget;

import android.view.View;

import com.velreNex.auth.UserSession;
import com.velreNex.dao.MyPublishedComment;

class MyPublishedCommentTagClickListener implements View.OnClickListener {

    final MyPublishedCommentView commentView;

    MyPublishedCommentTagClickListener(MyPublishedCommentView commentView) {
        this.commentView = commentView;
    }


    @Override
    public void onClick(View v) {
        MyPublishedComment comment = (MyPublishedComment) v.getTag();
        String userId = UserSession.getUserId();
        // With no one signed in, the reply menu is shown.
        if (userId == null || !userId.equals(comment.getUserId())) {
            //回复
            commentView.showReplyMenu(comment);
        } else {
            //删除
            commentView.showDeleteMenu(comment);
        }
    }
}
