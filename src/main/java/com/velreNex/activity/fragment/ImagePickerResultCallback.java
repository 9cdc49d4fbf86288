/*
 * When the image grid reports changed paths, builds a comma-separated list from those paths
 * followed by the fragment's already-uploaded entries. It returns that list to the calling
 * activity as the imageNames extra with result code 100, then finishes the activity. onAddClick
 * does nothing.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;

import com.velreNex.activity.header.ImageGridView;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

class ImagePickerResultCallback implements ImageGridView.ActionListener {

    final DoctorRecordImagePublishFragment fragment;

    ImagePickerResultCallback(DoctorRecordImagePublishFragment doctorRecordImagePublishFragment) {
        fragment = doctorRecordImagePublishFragment;
    }

    @Override
    public void onAddClick() {
    }

    @Override
    public void onPathsChanged(List<String> paths) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String imageNames = "";
        // With no uploader or no paths, the new list stays empty, and only uploaded entries are
        // added below.
        if (fragment.imageUploader != null && paths != null) {
            StringBuffer buffer = new StringBuffer();
            String path;
            // The update clause runs after the body reads each path, so it appends every path
            // followed by a comma: [a, b] gives "a,b,".
            for (Iterator iterator = paths.iterator(); iterator.hasNext(); buffer.append(path).append(","))
                path = (String) iterator.next();

            // Dropping the last character removes the trailing comma, turning "a,b," into "a,b".
            if (buffer.length() > 0)
                imageNames = buffer.substring(0, -1 + buffer.length());
        } else {
            imageNames = "";
        }
        System.out.println("imageNames价钱:" + imageNames);

        // Already-uploaded paths from the fragment are added after the new names, each preceded by
        // a comma when the list is not empty.
        for (int i = 0; i < fragment.imagePaths.size(); i++) {
            if (fragment.imagePaths.get(i).startsWith("upload")) { // 已上传的图片带有 upload 前缀
                imageNames = imageNames + (imageNames.isEmpty() ? "" : ",") + fragment.imagePaths.get(i);
            }
        }

        Intent intent = new Intent();
        intent.putExtra("imageNames", imageNames);
        fragment.getActivity().setResult(100, intent);
        fragment.getActivity().finish();
    }

}
