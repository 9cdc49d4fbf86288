// Stand-in for the multi image selector library (me.nereo.multi_image_selector): picture grid with an optional camera cell.
package me.nereo.multi_image_selector.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.bean.Image;

public class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    private boolean showCamera;
    private List<Image> images = new ArrayList<Image>();
    private List<String> selected = new ArrayList<String>();
    private int itemSize;

    public ImageGridAdapter(Context context, boolean showCamera) {
        this.context = context;
        this.showCamera = showCamera;
    }

    /** Whether the first cell is the camera. */
    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        notifyDataSetChanged();
    }

    /** Cell width and height in pixels. */
    public void setItemSize(int size) {
        itemSize = size;
        notifyDataSetChanged();
    }

    public void setImages(List<Image> images) {
        this.images = images == null ? new ArrayList<Image>() : images;
        notifyDataSetChanged();
    }

    /** Paths shown as selected; the list is shared, not copied. */
    public void setImages(ArrayList<String> selectedPaths) {
        selected = selectedPaths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public Image getItem(int position) {
        if (showCamera) {
            return position == 0 ? null : images.get(position - 1);
        }
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (itemSize > 0) {
            view.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        }
        Image image = getItem(position);
        if (image == null) {
            view.setImageResource(android.R.drawable.ic_menu_camera);
            view.setAlpha(1f);
        } else {
            Picasso.with(context).load(new File(image.path)).tag(context)
                    .resize(Math.max(itemSize, 1), Math.max(itemSize, 1)).centerCrop().into(view);
            // A selected picture is only dimmed to half alpha here. The library's grid adapter
            // instead marks selection with a check indicator over the thumbnail.
            view.setAlpha(selected.contains(image.path) ? 0.5f : 1f);
        }
        return view;
    }
}
