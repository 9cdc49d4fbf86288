/*
 * Image grid for the publish-question screen's thumbnails. Tapping a cell opens
 * CirclePublishPhotoActivity on the fragment's image paths, with a result expected under request
 * code 34.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.velreNex.activity.CirclePublishPhotoActivity;
import com.velreNex.activity.header.ImageGridView;

import java.util.ArrayList;
import java.util.List;

class AskAnswerPublishThumbAdapter extends ImageGridView {

    final CircleAskAnswerPublishFragment fragment;

    AskAnswerPublishThumbAdapter(CircleAskAnswerPublishFragment fragment,
        Context context, ViewGroup container, List paths, int capacity) {
        super(context, container, paths, capacity);
        this.fragment = fragment;
    }

    @Override
    public void onBindPosition(int position) {
        Intent intent = new Intent(fragment.context, CirclePublishPhotoActivity.class);
        // The position travels as text, e.g. cell 0 is sent as "0", not as an int extra.
        intent.putExtra("position", "" + position);
        // putStringArrayListExtra needs an ArrayList, so imagePaths must hold one or the cast
        // throws.
        intent.putStringArrayListExtra("paths", (ArrayList<String>) fragment.imagePaths);
        fragment.startActivityForResult(intent, 34);
    }

}
