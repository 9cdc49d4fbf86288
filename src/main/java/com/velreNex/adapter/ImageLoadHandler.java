/*
 * Handler that, whenever it handles a message, loads its stored URL into its holder's image view
 * using the adapter's displayOptions. The load runs on the thread whose Looper the handler was
 * bound to when it was created.
 */
package com.velreNex.adapter;

import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;

class ImageLoadHandler extends Handler {
    final ImageGridViewAdapter adapter;

    final String url;
    final ImageGridViewAdapter.ViewHolder holder;

    ImageLoadHandler(ImageGridViewAdapter adapter, String url, ImageGridViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.url = url;
        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        int position1 = msg.arg1;

        // The same url and holder are used for every message, whatever its what or arg1 values.
        ImageLoader.getInstance().displayImage(url, holder.imageView, this.adapter.displayOptions);
    }
}
