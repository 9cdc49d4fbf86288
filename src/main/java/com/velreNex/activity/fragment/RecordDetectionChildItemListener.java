/*
 * Makes the child answer list single-choice: the adapter's selected positions are cleared before
 * the clicked one is toggled, then the optional selection listener is told.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 子级条目监听器
 */
class RecordDetectionChildItemListener implements AdapterView.OnItemClickListener {
	final RecordDetectionChildFragment fragment;

	RecordDetectionChildItemListener(RecordDetectionChildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clearing first means the toggle starts from an empty selection, so an earlier choice
		// does not stay selected.
		this.fragment.answerAdapter.getSelectedPositions().clear();
		this.fragment.answerAdapter.toggleSelection(position);
		// selectionListener may be null, in which case the click only changes the selection.
		if (this.fragment.selectionListener != null)
			this.fragment.selectionListener.onSelected();
	}
}
