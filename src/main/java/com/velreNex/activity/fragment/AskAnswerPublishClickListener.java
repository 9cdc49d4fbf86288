/*
 * Routes clicks on the publish screen by view id. The add-image button opens the multi-image
 * picker, submit runs submit only when checkContent passes, and the doctor area opens the doctor
 * picker. Both pickers report back to this fragment, under request code 100 for images and 101 for
 * doctors.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.R;
import com.velreNex.activity.CircleAskAnswerDoctorActivity;
import com.velreNex.activity.MultiImageSelectorActivity;

import java.util.ArrayList;

class AskAnswerPublishClickListener implements View.OnClickListener {

    final CircleAskAnswerPublishFragment fragment;

    AskAnswerPublishClickListener(CircleAskAnswerPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_iv) {
            Intent intent = new Intent(fragment.context, MultiImageSelectorActivity.class);
            // whether to show the camera
            intent.putExtra("show_camera", true);
            // max selected image number
            intent.putExtra("max_select_count", 9);
            // image select mode
            intent.putExtra("select_count_mode", 1);
            // The cast requires imagePaths to really be an ArrayList, because the picker takes it
            // as a serializable String list.
            intent.putExtra("default_list", (ArrayList<String>) fragment.imagePaths);
            fragment.startActivityForResult(intent, 100);
        } else if (id == R.id.submit_btn) {
            if (fragment.checkContent()) {
                fragment.submit();
            }
        } else if (id == R.id.setting_doctor_fl) {
            Intent intent = new Intent(fragment.context, CircleAskAnswerDoctorActivity.class);
            // The doctor view's tag holds the doctors chosen earlier; only when it is set are they
            // and selectedDoctors sent, so on a first visit the picker gets no extras.
            if(fragment.doctorView.getTag() != null) {
                intent.putExtra("doctors",(ArrayList)fragment.doctorView.getTag());
                intent.putExtra("dabs",fragment.selectedDoctors);
            }
            fragment.startActivityForResult(intent, 101);
        }
    }
}
