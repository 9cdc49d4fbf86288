/*
 * Once the image grid reports its paths, builds and sends the question publish request. Image
 * paths and the chosen doctors' usercodes are each joined with semicolons, then combined with the
 * user id, the current time, an empty title and the typed content. It then executes an
 * AskAnswerPublishRequest held on the fragment and dismisses the progress dialog; onAddClick only
 * shows a failure message.
 */
package com.velreNex.activity.fragment;

import com.velreNex.activity.header.ImageGridView;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.Doctor;
import com.velreNex.request.AskAnswerPublishRequest;
import com.velreNex.util.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class AskAnswerPublishUploadCallback implements ImageGridView.ActionListener {

    final CircleAskAnswerPublishFragment fragment;

    AskAnswerPublishUploadCallback(CircleAskAnswerPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPathsChanged(List<String> paths) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String content = fragment.contentEdit.getText().toString();
        String imgNames = "";
        // Paths are joined only when an uploader exists; a null list or no uploader leaves
        // imgNames as an empty string.
        if (fragment.imageUploader != null && paths != null) {
            StringBuffer sb = new StringBuffer();
            for (String path : paths) {
                sb.append(path).append(";");
            }
            // Drops the trailing separator: paths [a, b] build "a;b;", which becomes "a;b"; an
            // empty list skips the substring and stays "".
            if (sb.length() > 0) {
                imgNames = sb.substring(0, sb.length() - 1);
            }
        }

        StringBuffer doctorCodes = new StringBuffer();
        // The doctor view's tag holds the selected Doctor list; with no tag, doctorCodes stays
        // empty.
        if(fragment.doctorView.getTag() != null) {
            ArrayList<Doctor> doctors = (ArrayList<Doctor>) fragment.doctorView.getTag();
            for(int i = 0; i < doctors.size(); i++) {
                // A separator follows every code except the last, so three doctors give "c1;c2;c3"
                // and one gives just "c1".
                if (i != doctors.size()-1) {
                    doctorCodes.append(doctors.get(i).getUsercode()).append(";");
                } else {
                    doctorCodes.append(doctors.get(i).getUsercode());
                }
            }

        }



        Map<String, Object> params = new HashMap<String, Object>();
        params.put("usercode", UserSession.getUserId());
        // Creation time is the device's current clock in yyyy-MM-dd HH:mm:ss form.
        params.put("createdate", format.format(new Date()));
        params.put("title", "");
        params.put("content", content);
        params.put("doctorCodes", doctorCodes != null ? doctorCodes.toString() : "");
        params.put("imgNames", imgNames);
        // The new request replaces whatever publishRequest the fragment held before.
        fragment.publishRequest = new AskAnswerPublishRequest(fragment.context, params);
        fragment.publishRequest.execute();
        // Dismissed with no check on the activity or dialog state, unlike PublishUploadCallback.
        fragment.progressDialog.dismiss();
    }

    @Override
    public void onAddClick() {
        DialogUtils.showMessage(fragment.context, "失败");
    }

}
