/*
 * Generic list adapter base built on the view-holder pattern. getView inflates a row through
 * newView only when no recycled view is given, reads the holder H from the row's tag and hands it,
 * with the item, to bindView. Subclasses must therefore set the holder as the view's tag inside
 * newView.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public  abstract class BaseListAdapter<I, H> extends BaseAdapter {

	/**
	 * 试图项列表
	 */
	protected List<I> items = new ArrayList<>();

	/**
	 * 上下文
	 */
	protected Context context;

	/**
	 * 布局加载器对象
	 */
	protected LayoutInflater inflater;

	protected BaseListAdapter(final Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Clears the previously held list before swapping in the new one, so a list passed to an
	 * earlier call is emptied; passing the same list again keeps its contents. Does nothing if
	 * items is null.
	 */
	public void setItems(final List<I> entitys) {
		if (items != null) {
			if (items != entitys) {
				items.clear();
			}
			items = entitys;
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items != null && items.size() > 0 ? items.size() : 0;
	}

	@Override
	public I getItem(final int position) {
		// Only an empty or null list yields null; with items present, an out-of-range position
		// throws.
		return items != null && items.size() > 0 ? items.get(position) : null;
	}

	public void addAll(final List<I> list) {
		this.items.addAll(list);
	}

	public void addItem(final I mobileInfo) {
		this.items.add(mobileInfo);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	public List<I> getItems() {
		return items;
	}

	public void removeItem(final int position) {
		items.remove(position);
	}

	public void clear() {
		items.clear();
	}

	@Override
	public View getView(final int position, final View view, final ViewGroup parent) {
		View resultView = view;
		if (resultView == null) {
			resultView = newView(position, resultView, parent);
		}
		@SuppressWarnings("unchecked")
		H holder = (H) resultView.getTag();
		bindView(position, items.get(position), holder);
		return resultView;
	}

	protected abstract View newView(final int position, final View resultView, final ViewGroup parent);

	protected abstract void bindView(final int postion, final I item, final H view);
}
