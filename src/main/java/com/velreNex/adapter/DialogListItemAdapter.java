/*
 * Shows DialogUtils.DialogListItem entries as single-text rows, each bound to the item's text
 * field through BaseListAdapter's newView and bindView pair.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

public class DialogListItemAdapter extends BaseListAdapter<DialogUtils.DialogListItem, DialogListItemAdapter.DialogItemViewHolder> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        DialogItemViewHolder holder = new DialogItemViewHolder();

        // Each row inflates dialog_list_view_item and keeps its one TextView in a holder stored as
        // the view's tag.
        View view = inflater.inflate(R.layout.dialog_list_view_item, null);

        holder.nameView = (TextView) view.findViewById(R.id.name_tv);

        view.setTag(holder);

        return view;
    }

    @Override
    protected void bindView(int position, DialogUtils.DialogListItem item, DialogItemViewHolder holder) {
        holder.nameView.setText(item.text);

    }

    class DialogItemViewHolder{
        TextView nameView;
    }

    public DialogListItemAdapter(Context context) {
        super(context);
    }
}
