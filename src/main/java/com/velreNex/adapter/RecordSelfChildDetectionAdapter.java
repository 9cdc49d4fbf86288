/*
 * Lists answer choices with a picture and keeps at most one selected position, drawing that row's
 * text in green and the others in light black. toggleSelection changes the selection and refreshes
 * the list, bindView reads it to color each row, and getSelectedItem and getFirstSelectedPosition
 * read it back for callers. The selection is kept by list position, so it refers to whichever item
 * sits at that position.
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

public class RecordSelfChildDetectionAdapter extends
		BaseListAdapter<Answer, RecordSelfChildDetectionAdapter.ViewHolder> {

	//选中的答案
	private SparseBooleanArray selectedPositions = new SparseBooleanArray();
	
	public RecordSelfChildDetectionAdapter(Context context) {
		super(context);
	}

	class ViewHolder {
		TextView nameView;
		ImageView pictureView;
		View itemView;
	}

	@Override
	protected View newView(int position, View convertView, ViewGroup parent) {
		final ViewHolder vh = new ViewHolder();
		final View v = inflater.inflate(R.layout.frg_record_detection_child_item, null);
		vh.nameView = (TextView) v.findViewById(R.id.name_tv);
		vh.pictureView = (ImageView) v.findViewById(R.id.pic_iv);
		vh.itemView = v;
		v.setTag(vh);

		return v;
	}

	/**选中或反选
	 * @param pos
	 */
	public void toggleSelection(int pos) {
		// Toggling the selected position clears the selection; toggling any other position clears
		// it and selects only that one, so the map holds at most one entry. notifyDataSetChanged
		// makes rows rebind with the new colors.
		Boolean selected = selectedPositions.get(pos);
		if (selected != null && selected) {
			selectedPositions.clear();
		} else {
			selectedPositions.clear();
			selectedPositions.put(pos, true);
		}
		
		notifyDataSetChanged();
	}
	
	@Override
	protected void bindView(int position, Answer answerLl, ViewHolder vh) {
		vh.nameView.setText(answerLl.content);
		
		Boolean selected = selectedPositions.get(position);
		if (selected != null && selected) {
			vh.nameView.setTextColor(context.getResources().getColor(R.color.green));
		} else {
			vh.nameView.setTextColor(context.getResources().getColor(R.color.common_light_black_color));
		}

		vh.pictureView.setImageResource(answerLl.resid);
	}
	
	/**获取选中项目的值
	 * @return
	 */
	public Answer getSelectedItem() {
		// Returns the item at the first key mapped to true, or null when nothing is selected.
		for (int i = 0; i < selectedPositions.size(); i++) {
			int k = selectedPositions.keyAt(i);
			boolean selected = selectedPositions.get(k);
			if (selected) {
				return getItem(k);
			}
		}
		return null;
	}
	
	/**取选中项目的List
	 * @return
	 */
	public SparseBooleanArray getSelectedPositions() {
		// Returns the adapter's own map, not a copy, so changes made through it show in rows after
		// the next refresh.
		return selectedPositions;
	}
	
	/**取选中项目的第一行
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
