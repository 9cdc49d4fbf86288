/*
 * Lists answer choices with a check icon and keeps at most one selected position, showing the
 * selected icon on that row and the unselected icon on the others. toggleSelection updates the
 * selection and refreshes the list, bindView reads it for each row, and getSelectedItem and
 * getFirstSelectedPosition read it back. The selection is kept by list position, not by answer.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.selfdetection.Answer;

public class RecordSelfDetectionAdapter extends BaseListAdapter<Answer, RecordSelfDetectionAdapter.ViewHolder> {

	//选中的答案
	private SparseBooleanArray selectedPositions = new SparseBooleanArray();
	
	/**
	 * Stays 0 until setHighlightPosition is called.
	 */
	private int highlightPosition;
	
	/**构造函数
	 * @param context
	 */
	public RecordSelfDetectionAdapter(Context context) {
		super(context);
	}

	class ViewHolder {
		TextView nameView;
		ImageView checkIcon;
		View itemView;
	}

	@Override
	protected View newView(int position, View convertView, ViewGroup parent) {
		final ViewHolder vh = new ViewHolder();
		final View v = inflater.inflate(R.layout.frg_record_detection_item, null);
		vh.nameView = (TextView) v.findViewById(R.id.name_tv);
		vh.itemView = v;
		vh.checkIcon = (ImageView) v.findViewById(R.id.iv_isselect);
		v.setTag(vh);

		return v;
	}

	/**选中或反选
	 * @param pos
	 */
	public void toggleSelection(int pos) {
		// Toggling the selected position clears the selection; toggling any other position clears
		// it and selects only that one, so at most one entry exists. notifyDataSetChanged makes
		// every row rebind its icon.
		Boolean selected = selectedPositions.get(pos);
		if (selected != null && selected) {
			selectedPositions.clear();
		} else {
			selectedPositions.clear();
			selectedPositions.put(pos, true);
		}
		notifyDataSetChanged();
	}
	
	/**设置高亮位置
	 * @param pos
	 */
	public void setHighlightPosition(int pos) {
		highlightPosition = pos;
	}
	
	@Override
	protected void bindView(int position, Answer answerLl, ViewHolder vh) {
		vh.nameView.setText(answerLl.content);
		
		// Every row sets an icon in both branches, so a view last bound as selected shows the
		// unselected icon when bound for another item.
		Boolean selected = selectedPositions.get(position);
		if (selected != null && selected) {
			vh.checkIcon.setImageResource(R.drawable.iv_select);
		} else {
			vh.checkIcon.setImageResource(R.drawable.iv_noselect);
		}

		if (position == highlightPosition) {
		}

	}
	
	/**获取选中的项
	 * @return
	 */
	public Answer getSelectedItem() {
		// Returns the item at the first key mapped to true, or null when nothing is selected.
		for (int i = 0; i < selectedPositions.size(); i++) {
			int k = selectedPositions.keyAt(i);
			System.out.println("p:"+k);
			boolean selected = selectedPositions.get(k);
			if (selected) {
				return getItem(k);
			}
		}
		return null;
	}
	
	/**获取项目的List
	 * @return
	 */
	public SparseBooleanArray getSelectedPositions() {
		// Returns the adapter's own map, not a copy, so changes made through it affect later
		// binds.
		return selectedPositions;
	}
	
	/**取第一个选中项目
	 * @return
	 */
	public int getFirstSelectedPosition() {
		// With no selection the result is 0, the same value a selection at position 0 gives.
		int k = 0;
		for (int i = 0; i < selectedPositions.size(); i++) {
			int key = selectedPositions.keyAt(i);
			System.out.println("p:"+key);
			if (selectedPositions.get(key)) {
				k = key;
				break;
			}
		}

		return k;
	}
}
