/*
 * Click handler for an image in a grid. It opens ImagePagerActivity with every image URL the
 * adapter holds, plus this listener's position as the starting index.
 */
package com.velreNex.adapter;

import android.content.Intent;
import android.view.View;

import com.applibs.activity.ImagePagerActivity;

import java.util.List;

/**
 * 圈子图片点击事件监听器，开启一个单独的图片浏览activity
 */
class ImageGridClickListener implements View.OnClickListener {
    final ImageGridViewAdapter adapter;

    final int position;

    ImageGridClickListener(ImageGridViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        List<String> urls = this.adapter.getImageUrls();
        // A null URL list means the click does nothing. The list is copied to a String array
        // because the extra is sent as an array.
        if (urls != null) {
            Intent intent = new Intent(this.adapter.context, ImagePagerActivity.class);
            intent.putExtra("images", urls.toArray(new String[urls.size()]));
            intent.putExtra("image_index", position);
            this.adapter.context.startActivity(intent);
        }
    }
}
