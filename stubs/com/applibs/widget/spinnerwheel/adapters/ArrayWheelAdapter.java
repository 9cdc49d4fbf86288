// Stand-in for the in-house applibs spinner wheel: builds item views for the values of an array,
// from a TextView or from an item layout and the TextView id in it.
package com.applibs.widget.spinnerwheel.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ArrayWheelAdapter<T> {
	private final Context context;
	private final T[] items;
	private int textColor = 0xFF101010;
	private int itemResource;
	private int itemTextResource;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setItemResource(int itemResource) {
		this.itemResource = itemResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public int getItemsCount() {
		return items.length;
	}

	public View getItem(int index, ViewGroup parent) {
		View view;
		TextView text;
		if (itemResource != 0) {
			view = LayoutInflater.from(context).inflate(itemResource, parent, false);
			text = (TextView) (itemTextResource != 0 ? view.findViewById(itemTextResource) : view);
		} else {
			view = text = new TextView(context);
			text.setGravity(Gravity.CENTER);
			text.setTextSize(18);
		}
		text.setTextColor(textColor);
		text.setText(String.valueOf(items[index]));
		return view;
	}
}
