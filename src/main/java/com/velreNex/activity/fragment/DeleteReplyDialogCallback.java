/*
 * Confirmation callback for deleting one reply: on confirm, it hands the reply's id and its list
 * position to the detail fragment's submitReply, reached through the long-click listener that
 * built it.
 */
package com.velreNex.activity.fragment;

import com.velreNex.dao.AskReplyNew;
import com.velreNex.util.DialogUtils;

class DeleteReplyDialogCallback extends DialogUtils.EmptyCallback {
	 final DeleteReplyLongClickListener listener;
	 final AskReplyNew.DataEntity.AskReplyData item;
	 final int position;

	    DeleteReplyDialogCallback(DeleteReplyLongClickListener listener, AskReplyNew.DataEntity.AskReplyData item, int position)
	    {
	        super();
	        this.listener = listener;
	        this.item = item;
	        this.position = position;
	    }
	 
	public void deleteReply(Void result)
	{
		// The incoming result is ignored; only the id and position captured at construction are
		// used.
		listener.fragment.submitReply(item.id, position);
	}
	
	@Override
	public void onConfirm(Object result) {
		deleteReply((Void) result);
	}}
