/*
 * Image grid for the publish-question screen. Tapping a cell opens CirclePublishPhotoActivity on
 * the fragment's image list, expecting a result under request code 34.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.velreNex.activity.CirclePublishPhotoActivity;
import com.velreNex.activity.header.ImageGridView;

import java.util.ArrayList;
import java.util.List;

class AskAnswerPublishPhotoAdapter extends ImageGridView {

    final CircleAskAnswerPublishFragment fragment;

    AskAnswerPublishPhotoAdapter(CircleAskAnswerPublishFragment fragment,
        Context context, ViewGroup container, List paths, int capacity) {
        super(context, container, paths, capacity);
        this.fragment = fragment;
    }

    @Override
    public void onBindPosition(int position) {
        Intent intent = new Intent(fragment.context, CirclePublishPhotoActivity.class);
        // Position is sent as a String ("" + 2 gives "2"), so the receiving screen must read it as
        // a string extra.
        intent.putExtra("position", "" + position);
        // The cast needs imagePaths to be an ArrayList; the fragment's own list is passed.
        intent.putStringArrayListExtra("paths", (ArrayList<String>) fragment.imagePaths);
        fragment.startActivityForResult(intent, 34);
    }

}
