/*
 * Routes the publish form's two clicks for its fragment. The add-image view opens the multi-image
 * selector seeded with the current paths, and the submit button sends the post only after
 * checkContent passes.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;
import com.velreNex.R;
import com.velreNex.activity.MultiImageSelectorActivity;
import java.util.ArrayList;

class CirclePublishClickListener implements View.OnClickListener {

    final CirclePublishFragment fragment;

    CirclePublishClickListener(CirclePublishFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Add image opens the image selector (request code 100, up to 9 images, multi mode); submit
     * sends the post.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_iv) {
            Intent intent = new Intent(fragment.context, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            intent.putExtra("max_select_count", 9);
            intent.putExtra("select_count_mode", 1);
            // The current paths become the selector's default selection, so it reopens with them
            // checked; the cast requires imagePaths to be an ArrayList.
            intent.putExtra("default_list", (ArrayList<String>) fragment.imagePaths);
            // Started from the fragment, so the fragment's own onActivityResult receives request
            // 100.
            fragment.startActivityForResult(intent, 100);
        } else if (id == R.id.submit_btn) {
            if (fragment.checkContent()) {
                fragment.submit();
            }
        }
    }
}
