/*
 * Handles taps on a reply in the answer detail list by telling the host MyAskAnswerDetailActivity
 * which reply was chosen.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velreNex.activity.MyAskAnswerDetailActivity;
import com.velreNex.dao.AskReplyNew;

class MyAskAnswerItemClickListener implements AdapterView.OnItemClickListener {
    final MyAskAnswerDetailFragment fragment;

    MyAskAnswerItemClickListener(MyAskAnswerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing happens when the fragment has no user code.
        if (fragment.userCode != null) {
            AskReplyNew.DataEntity.AskReplyData data = fragment.replyAdapter.getItem(position);
            // Tapping another user's reply passes that reply on. Tapping one's own reply passes a
            // freshly built empty reply instead.
            if (!fragment.userCode.equals(data.usercode)) {
                ((MyAskAnswerDetailActivity) fragment.context).onDoctorSelected(data);
            } else {
                ((MyAskAnswerDetailActivity) fragment.context).onDoctorSelected(new AskReplyNew.DataEntity.AskReplyData());
            }
        }
    }
}
