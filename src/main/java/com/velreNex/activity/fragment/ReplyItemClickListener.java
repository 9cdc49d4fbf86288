/*
 * Click handler for the reply list that tells the detail activity which reply was selected,
 * depending on who wrote the reply and who wrote the answer.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velreNex.activity.CircleAskAnswerDetailActivity;
import com.velreNex.dao.AskReplyNew;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {
	 final CircleAskAnswerDetailFragment fragment;

	 ReplyItemClickListener(CircleAskAnswerDetailFragment fragment) {
		 this.fragment = fragment;
	 }
	 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Null or empty user code: no selection is reported.
		if(fragment.userCode == null || "".equals(fragment.userCode))
		{
			return ;
		}
		
		AskReplyNew.DataEntity.AskReplyData temp= fragment.replyAdapter
				.getItem(position);
		
		final String replyUserCode = temp.usercode;
		// The real reply is passed only when the current user wrote the answer and someone else
		// wrote this reply; in every other case the activity receives a new, empty AskReplyData.
		if(!fragment.userCode.equals(replyUserCode) && 
				fragment.userCode.equals(fragment.answer.getUsercode()))
		{
			((CircleAskAnswerDetailActivity)fragment.context).onReplySelected(temp);
		}else{
			((CircleAskAnswerDetailActivity)fragment.context).onReplySelected(new AskReplyNew.DataEntity.AskReplyData());
		}
	}
}
