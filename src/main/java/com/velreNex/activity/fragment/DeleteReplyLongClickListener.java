/*
 * Long-press handler for the reply list: when the signed-in user wrote the pressed reply, it opens
 * a cancelable confirmation dialog wired to a DeleteReplyDialogCallback.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velreNex.dao.AskReplyNew;
import com.velreNex.util.DialogUtils;

class DeleteReplyLongClickListener implements AdapterView.OnItemLongClickListener {
	 final CircleAskAnswerDetailFragment fragment;

	 DeleteReplyLongClickListener(CircleAskAnswerDetailFragment fragment) {
		 this.fragment = fragment;
	 }
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {

		// With no signed-in user code, no dialog is shown.
		if(fragment.userCode == null)
		{
			return false;
		}
		
		AskReplyNew.DataEntity.AskReplyData temp= fragment.replyAdapter.getItem(position);
		final String replyUserCode = temp.usercode;
		// Replies by other users get no dialog.
		if(fragment.userCode.equals(replyUserCode))
		{
			final AskReplyNew.DataEntity.AskReplyData data = temp;
			DialogUtils.EmptyCallback cb = new DeleteReplyDialogCallback(this,data,position);
			DialogUtils.showCancelableDialog(fragment.context, "提示信息", "确定要删除吗？", cb);
		}
		// False is returned in every case, so the long press is never consumed.
		return false;
	}
}
