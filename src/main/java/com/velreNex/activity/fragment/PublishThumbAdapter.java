/*
 * Thumbnail grid for the post-publishing screen. A tapped cell opens CirclePublishPhotoActivity
 * over the fragment's images, with the result coming back under request code 34.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.velreNex.activity.CirclePublishPhotoActivity;
import com.velreNex.activity.header.ImageGridView;

import java.util.ArrayList;
import java.util.List;

class PublishThumbAdapter extends ImageGridView {

    final CirclePublishFragment fragment;

    public PublishThumbAdapter(CirclePublishFragment fragment, Context context, ViewGroup container, List paths, int capacity) {
        super(context, container, paths, capacity);
        this.fragment = fragment;
    }

    @Override
    public void onBindPosition(int position) {
        Intent intent = new Intent(fragment.context, CirclePublishPhotoActivity.class);
        // position + "" sends the index as text, e.g. "4".
        intent.putExtra("position", position+"");
        // Throws if imagePaths is a List that is not an ArrayList.
        intent.putStringArrayListExtra("paths", (ArrayList<String>) fragment.imagePaths);
        fragment.startActivityForResult(intent, 34);
    }

}
