/*
 * Collects images for one treatment record and hands them to an image grid adapter that loads
 * them. onCreate reads the record id, the record type and a comma-separated list of existing image
 * paths from the arguments, and builds the request parameters shared by every adapter.
 * onViewCreated shows paths that already exist. New paths come back through onActivityResult,
 * which replaces imageUploader with a new adapter over the returned list. uploadImages reuses the
 * adapter built last, attaching a result callback before loading it again.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.applibs.widget.FlowLayout;
import com.velreNex.R;
import com.velreNex.activity.header.ImageGridView;
import com.velreNex.dao.service.SeeDoctorRecord;
import com.velreNex.request.Request;
import com.velreNex.util.GenerateGridImageView;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.ProgressDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DoctorRecordImagePublishFragment extends Fragment {
    Context context;
    private ImageView addImageView;
    private Button submitBtn;
    private FlowLayout photoFlowLayout;
    private List<String> pendingPaths = new ArrayList<String>();

    private GenerateGridImageView gridImageView;

    private ImageView placeholderView, thumbnailView, previewImageView;

    /**
     * Passed to each adapter. It holds the record id, the stored user id and, for record types 4
     * to 6 only, an image category.
     */
    private HashMap<String, Object> requestParams;

    private List<String> selectedPaths = new ArrayList<String>();

    // Request code for picking images
    private final int REQUEST_PICK_IMAGE = 100;

    private final int REQUEST_TAKE_PHOTO = 101;

    private final int REQUEST_PREVIEW_IMAGE = 102;
    private Long treatmentRecordId;
    private FlowLayout addImagesLayout,videoFlowLayout;
    private int recordType;
    List<String> imagePaths = new ArrayList<String>();
    private int imageType;
    private String ageNames;

    private ProgressDialog progressDialog;
    private Request request;
    private SeeDoctorRecord seeDoctorRecord;
    private EditText contentEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present. Types 4, 5 and 6 are mapped below; any other type leaves
        // imageType at 0 and adds no imageType parameter.
        recordType = getArguments().getInt("Type");
        treatmentRecordId = getArguments().getLong("treatmentrecordid");
        ageNames = getArguments().getString("strAgeNames");
        requestParams = new HashMap<String, Object>();
        requestParams.put("treatmentrecordid", treatmentRecordId);
        // Uses the context stored by onAttach, which runs before onCreate; a missing userId is
        // stored as null.
        requestParams.put("usercode",
                SharedPrefsHelper.getInstance(context).getString("userId",
                        (String) null));
        // Example: record type 5 sets imageType to 5 and sends imageType 1; types 4 and 6 send 0
        // and 2.
        if (recordType == 4) {
            imageType = 4;
            requestParams.put("imageType", 0);
        } else if (recordType == 5) {
            imageType = 5;
            requestParams.put("imageType", 1);
        } else if (recordType == 6) {
            imageType = 6;
            requestParams.put("imageType", 2);
        }
        // Example: "a.jpg,b.jpg" yields two paths in that order; a null or empty argument leaves
        // the list empty.
        if (!TextUtils.isEmpty(ageNames)) {
            String[] ageNameArray = ageNames.split(",");
            for (int i = 0; i < ageNameArray.length; i++) {
                imagePaths.add(ageNameArray[i]);
            }
        }
        if (TextUtils.isEmpty(ageNames)) {
            imagePaths.clear();
        }

    }

    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.frg_doctorrecordimage_public,
                container, false);
        addImageView = (ImageView) v.findViewById(R.id.add_iv);
        addImagesLayout = (FlowLayout) v.findViewById(R.id.add_images_ll);
        submitBtn = (Button) v.findViewById(R.id.submit_btn);
        progressDialog = ProgressDialog.create(context);
        return v;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A preview adapter is built only when onCreate found existing paths. Otherwise
        // imageUploader stays null until images come back from another screen.
        if (imagePaths.size() > 0) {
            imageUploader = new PublishImagePreviewAdapter(this, context,
                    addImagesLayout, imagePaths, imageType, requestParams);
            imageUploader.loadAsync();
        }
        // One listener object serves both the add image and the submit button.
        PublishImageClickListener clickListener = new PublishImageClickListener(
                this);
        addImageView.setOnClickListener(clickListener);
        submitBtn.setOnClickListener(clickListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick replaces imagePaths with the "select_result" list, so the new adapter
        // shows only that list, not earlier selections.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            imagePaths = data.getStringArrayListExtra("select_result");
            imageUploader = new PublishImagePreviewAdapter2(this, context,
                    addImagesLayout, imagePaths, imageType, requestParams);
            imageUploader.loadAsync();
        }
        // Matched on result code 12 alone, whatever the request code; the paths are read from the
        // "paths" extra.
        if (resultCode == 12) {
            imagePaths = data.getStringArrayListExtra("paths");
            imageUploader = new PublishImagePreviewAdapter3(this, context,
                    addImagesLayout, imagePaths, imageType, requestParams);
            imageUploader.loadAsync();
        }
    }

    @Override
    public void onDestroy() {
        if (request != null) {
            request.cancel();
        }
        super.onDestroy();
    }





    /**
     * The adapter built most recently; uploadImages loads it again instead of building a new one.
     */
    ImageGridView imageUploader;
    private ImageGridView galleryUploader, cameraUploader;

    /**
     * With an adapter present, it shows the progress dialog, attaches ImagePickerResultCallback
     * and only then starts loadAsync, so the callback is set before loading begins.
     */
    final void uploadImages() {
        if (imageUploader != null) {
            progressDialog.show();
            imageUploader.setActionListener(new ImagePickerResultCallback(
                    DoctorRecordImagePublishFragment.this));
            imageUploader.loadAsync();
        } else {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.CHINA);
            String logtext = contentEditText == null ? ""
                    : contentEditText.getText().toString();
            HashMap<String, Object> params = new HashMap<>();
        }

    }
}
