/*
 * Handles a tap on a comment whose view tag holds a MyPublishedComment. The signed-in author gets
 * a delete menu, and anyone else gets a reply menu.
 */
package com.velreNex.widget;

import android.view.View;

import com.velreNex.auth.UserSession;
import com.velreNex.dao.MyPublishedComment;

class MyPublishedCommentItemClickListener implements View.OnClickListener {

    final MyPublishedCommentView commentView;

    MyPublishedCommentItemClickListener(MyPublishedCommentView commentView) {
        this.commentView = commentView;
    }


    @Override
    public void onClick(View v) {
        MyPublishedComment comment = (MyPublishedComment) v.getTag();
        String userId = UserSession.getUserId();
        // A missing user id takes the reply branch instead of failing the comparison.
        if (userId == null || !userId.equals(comment.getUserId())) {
            //回复
            commentView.showReplyMenu(comment);
        } else {
            //删除
            commentView.showDeleteMenu(comment);
        }
    }

}
