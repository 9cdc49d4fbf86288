/*
 * Called with the uploaded image paths, this builds and sends the post publish request. Paths are
 * joined with semicolons and combined with the user id, the typed content and the current time.
 * The request comes from a CircleFoundPublishRequestProvider and is kept on the fragment, after
 * which the progress dialog is closed if still showing.
 */
package com.velreNex.activity.fragment;

import com.velreNex.activity.header.ImageGridView;
import com.velreNex.auth.UserSession;
import com.velreNex.request.provider.CircleFoundPublishRequestProvider;
import com.velreNex.request.provider.RequestProvider;
import com.velreNex.util.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class PublishUploadCallback implements ImageGridView.ActionListener {

    final CirclePublishFragment fragment;

    PublishUploadCallback(CirclePublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPathsChanged(List<String> paths) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String content = fragment.contentEdit.getText().toString();
        String imgNames = "";
        // Without an uploader or with a null list, imgNames stays "".
        if (fragment.imageUploader != null && paths != null) {
            StringBuffer sb = new StringBuffer();
            for (String path : paths) {
                sb.append(path).append(";");
            }
            // Trims the final ";": [x, y] builds "x;y;" and sends "x;y".
            if (sb.length() > 0) {
                imgNames = sb.substring(0, sb.length() - 1);
            }
        }

        Map<String, Object> params = new HashMap<String, Object>();
        // Parameter key is userCode here, while the question publish callback uses usercode.
        params.put("userCode", UserSession.getUserId());
        params.put("content", content);
        params.put("createdate", format.format(new Date()));
        params.put("imgNames", imgNames);

        RequestProvider publishProvider = new CircleFoundPublishRequestProvider(fragment.context);
        fragment.request = publishProvider.createRequest(params);
        fragment.request.execute();

        // The dialog is dismissed only while the activity is not finishing and the dialog is
        // showing.
        if (!fragment.getActivity().isFinishing() && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onAddClick() {
        DialogUtils.showMessage(fragment.context, "失败");
    }

}
