/*
 * Shows a user's name, disease and photo, which a caller passes in through bindUserInfo, and lets
 * the user replace the photo. Tapping the photo opens a selection popup whose buttons go to a
 * UserInfoPhotoClickListener built around this fragment. Gallery and camera results are turned
 * into a file path and sent to CropImageActivity. The cropped path that comes back is kept in
 * croppedPath. Each crop is launched through the parent fragment, so this fragment is meant to be
 * nested inside another one.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.applibs.widget.cropimage.CropImageActivity;
import com.applibs.widget.cropimage.PhotoSelectPopup;
import com.velreNex.R;
import com.velreNex.dao.MainMeInfo;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;

public class MainMeUserInfoFragment extends Fragment implements
        View.OnClickListener {

    private Context context;

    // View
    private ImageView userPhotoView;
    private TextView userNameText;
    private TextView symptomText;

    private DisplayImageOptions photoOptions;

    // 以下为头像相关的变量
    PhotoSelectPopup photoPopup;
    private String croppedPath;
    /**
     * The three request codes, 5, 6 and 7, tell apart the gallery, camera and crop results in
     * onActivityResult.
     */
    private final int galleryRequestCode = 0x0005;
    private final int cameraRequestCode = 0x0006;
    private final int cropRequestCode = 0x0007;
    public final String headDirName = "My_head";
    public final File externalStorageDir = Environment
            .getExternalStorageDirectory();
    /**
     * Resolved when the fragment is constructed: the external storage root plus "My_head", with
     * camera files expected under its "images/screenshots" subfolder.
     */
    public final File headDir = new File(externalStorageDir, headDirName);
    public final File screenshotsDir = new File(headDir, "images/screenshots");

    /**
     * Empty until something sets it; the camera branch of onActivityResult builds the captured
     * file's path from this name, so it must hold the name the capture wrote to.
     */
    String cameraFileName = "";

    public MainMeUserInfoFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unlike the signed-in fragment, these options use generic empty and failure images, not
        // sex-based avatars.
        photoOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageForEmptyUri(R.drawable.empty_image)
                .showImageOnFail(R.drawable.fail_image)
                .displayer(new RoundedBitmapDisplayer(5)).build();
    }

    @Override
    public void onAttach(Activity activity) {
        context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_main_me_userinfo, container,
                false);
        userPhotoView = (ImageView) view.findViewById(R.id.user_photo_iv);

        userNameText = (TextView) view.findViewById(R.id.user_name_tv);
        symptomText = (TextView) view.findViewById(R.id.symptom_tv);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userPhotoView.setOnClickListener(this);
    }

    /**
     * Needs onCreateView to have run, because it writes straight into the inflated views; the
     * photo URL is passed to ImageLoader unchanged.
     */
    public void bindUserInfo(MainMeInfo mainMeInfo) {
        userNameText.setText(mainMeInfo.getUserName());
        symptomText.setText(mainMeInfo.getDiseaseName());

        ImageLoader.getInstance().displayImage(mainMeInfo.getUserPhotoUrl(),
                userPhotoView, photoOptions);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_photo_iv:
                // 更换头像
                updatePhotoOrSex();
                break;

            default:
                break;
        }
    }

    /**
     * 更换头像
     */
    private void updatePhotoOrSex() {
        // The popup is anchored to the bottom center of the host window's decor view, and its
        // button clicks go to popupClickListener.
        photoPopup = new PhotoSelectPopup((Activity) context,
                popupClickListener);
        photoPopup.showAtLocation(((Activity) context).getWindow()
                .getDecorView(), Gravity.CENTER_HORIZONTAL
                | Gravity.BOTTOM, 0, 0);
    }

    /**
     * 更换头像dialog
     */
    private View.OnClickListener popupClickListener = new UserInfoPhotoClickListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                Uri originalUri = intent.getData();
                if (!AppUtils.StringUtil.isBlank(originalUri.getAuthority())) {
                    Cursor cursor = context.getContentResolver().query(originalUri,
                            new String[]{MediaStore.Images.Media.DATA}, null, null,
                            null);

                    if (cursor == null) {
                        DialogUtils.showMessage(context, "图片没找到");
                    } else {
                        int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // An empty cursor or a missing DATA column shows the same not-found
                        // message as a null cursor, and the cursor is closed before returning.
                        if (!cursor.moveToFirst() || dataIndex < 0) {
                            cursor.close();
                            DialogUtils.showMessage(context, "图片没找到");
                            return;
                        }
                        String path = cursor.getString(dataIndex);
                        cursor.close();
                        Intent dstIntent = new Intent(context,
                                CropImageActivity.class);
                        dstIntent.putExtra("path", path);
                        // getParentFragment() is null for a fragment attached directly to an
                        // activity, so the crop launch needs this fragment to be nested.
                        getParentFragment().startActivityForResult(dstIntent, cropRequestCode);
                    }
                } else {
                    Intent dstIntent = new Intent(context, CropImageActivity.class);
                    dstIntent.putExtra("path", originalUri.getPath());
                    getParentFragment().startActivityForResult(dstIntent, cropRequestCode);
                }
            }
        } else if (requestCode == cameraRequestCode
                && resultCode == Activity.RESULT_OK) {
            // Rebuilds the capture path from screenshotsDir and cameraFileName as they are when
            // the result arrives.
            File cameraFile = new File(screenshotsDir, cameraFileName);
            Intent dstIntent = new Intent(context, CropImageActivity.class);
            dstIntent.putExtra("path", cameraFile.getAbsolutePath());
            getParentFragment().startActivityForResult(dstIntent, cropRequestCode);
        } else if (requestCode == cropRequestCode
                && resultCode == Activity.RESULT_OK && intent != null) {
            try {
                // Keeps the cropped file path returned by CropImageActivity; a missing extra
                // leaves croppedPath null.
                croppedPath = intent.getStringExtra("path");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
