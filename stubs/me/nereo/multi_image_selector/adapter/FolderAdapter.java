// Stand-in for the multi image selector library (me.nereo.multi_image_selector): "all pictures" then one row per folder.
package me.nereo.multi_image_selector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.bean.Folder;

public class FolderAdapter extends BaseAdapter {
    private final Context context;
    private final String allLabel;
    private List<Folder> folders = new ArrayList<Folder>();
    private int selectedIndex;

    public FolderAdapter(Context context, String allLabel) {
        this.context = context;
        this.allLabel = allLabel;
    }

    public void setFolders(List<Folder> folders) {
        this.folders = folders == null ? new ArrayList<Folder>() : folders;
        notifyDataSetChanged();
    }

    /** Index of the chosen row, 0 for all pictures. */
    public int getSelectIndex() {
        return selectedIndex;
    }

    public void setSelectIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return folders.size() + 1;
    }

    @Override
    public Folder getItem(int position) {
        return position == 0 ? null : folders.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Each row is a plain single-choice text line reading "name (count)", with no cover
            // image. The library's folder adapter draws each folder's cover thumbnail beside its
            // name and size.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        TextView text = (TextView) convertView;
        Folder folder = getItem(position);
        int total = 0;
        for (Folder f : folders) {
            total += f.images == null ? 0 : f.images.size();
        }
        text.setText(folder == null ? allLabel + " (" + total + ")" : folder.name + " (" + folder.images.size() + ")");
        text.setActivated(position == selectedIndex);
        return convertView;
    }
}
