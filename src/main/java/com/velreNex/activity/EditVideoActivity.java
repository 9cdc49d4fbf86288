/*
 * Screen for uploading a recorded video with a description. initData reads the file path, task id
 * and start date, then builds a thumbnail rotated 90 degrees, a formatted file size and a saved
 * thumbnail file. initViews shows these and limits the description to 200 characters with a live
 * count. When a successful upload event arrives, a task-bound upload submits the returned URL
 * through AgreementRequest, and a code of 0 in that reply finishes the screen. An upload without a
 * task finishes right away.
 */
package com.velreNex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velreNex.R;
import com.velreNex.mode.UpLoadVideoModel;
import com.velreNex.request.AgreementRequest;
import com.velreNex.request.RequestSuccessModel;
import com.velreNex.util.BitmapUtils;
import com.velreNex.util.ImageFileUtil;
import com.velreNex.util.SizeFormatUtil;
import com.velreNex.util.VideoThumbnailUtil;
import com.velreNex.widget.HeaderView;

import java.io.File;
import java.util.HashMap;

/**
 * 上传视频画面
 *
 */
public class EditVideoActivity extends BaseActivity {

    EditText contentEdit;
    private HeaderView headerView;
    private Button submitButton;
    String filePath;
    private ImageView videoImage;
    private Bitmap thumbnail;
    private TextView fileSizeText;
    private String fileSize;
    Context context;
    File thumbFile;
    private long taskId;
    private String startDate;
    private EditText leftCountEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editvideo;
    }

    @Override
    protected void initData() {
        context = this;
        de.greenrobot.event.EventBus.getDefault().register(this);
        Intent intent = getIntent();
        filePath = intent.getStringExtra("filPath");
        // Defaults to 0 when absent, and 0 means the upload is not tied to a task.
        taskId = intent.getLongExtra("taskId", 0);
        startDate = intent.getStringExtra("stratDate");
        thumbnail = VideoThumbnailUtil
                .getThumbnail(filePath);
        // Without a thumbnail, fileSize and thumbFile stay null, and the size label falls back to
        // "0kb".
        if (thumbnail != null) {
            thumbnail = BitmapUtils.rotateBitmap(thumbnail, 90);
            fileSize = SizeFormatUtil.formatFileSize(filePath);
            thumbFile = ImageFileUtil.saveBitmap(thumbnail);
        }

    }

    /**
     * 任务上传
     *
     * @param result
     */
    public void submitResult(String result) {
        HashMap<String, Object> params = new HashMap<>();
        // Reports the task result: the task detail id, the start date and the uploaded video URL.
        params.put("taskdetailid", taskId);
        params.put("startDate", startDate);
        params.put("result", result);
        AgreementRequest request = new AgreementRequest(context, params);
        request.execute();
    }

    @Override
    protected void initViews() {
        submitButton = (Button) findViewById(R.id.submit_btn);
        contentEdit = (EditText) findViewById(R.id.content_et);
        videoImage = (ImageView) findViewById(R.id.iv_video);
        fileSizeText = (TextView) findViewById(R.id.tv_video);
        headerView = (HeaderView) findViewById(R.id.headerView);
        leftCountEdit = (EditText) findViewById(R.id.left_count_et);
        headerView.setTitle("上传视频");
        submitButton.setOnClickListener(new EditVideoUploadListener(this));
        if (thumbnail != null) {
            videoImage.setImageBitmap(thumbnail);
        }
        if (fileSize != null) {
            fileSizeText.setText(fileSize);
        } else {
            fileSizeText.setText("0kb");
        }
        contentEdit.addTextChangedListener(new TextLimitWatcher(200, contentEdit));
    }

    /**
     * 提交任务成功
     *
     * @param request
     */
    public void onEventMainThread(RequestSuccessModel request) {
        // Any nonzero code is ignored and the screen stays open.
        if (request.code == 0) {
            Toast.makeText(this, "任务完成", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * 上传视频
     *
     * @param uploadVideoModel
     */
    public void onEventMainThread(UpLoadVideoModel uploadVideoModel) {
        if (uploadVideoModel.code == 0) {
            // A task-bound upload still needs the result submission; the screen closes only after
            // its reply.
            if (taskId != 0) {
                submitResult(uploadVideoModel.upLoadVideo.getUrl());
            } else {
                Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void initListeners() {
        headerView.setOnHeaderClickListener(new EditVideoHeaderListener(this));
    }

    @Override
    protected void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public HeaderView getHeaderView() {
        return headerView;
    }

    //文本框总字数控制
    class TextLimitWatcher implements TextWatcher {
        private int maxLength = 0; //定义最大长度
        private EditText editText = null; //需要控制的文本

        public TextLimitWatcher(int maxLength, EditText editText) {
            this.maxLength = maxLength;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            Editable editText_etMobile = editText.getText();
            int length = editText_etMobile.length();
            // setText fires this watcher again with the truncated text. For example, a paste that
            // reaches 205 characters is cut to 200, and the second call then shows "0字".
            if (length > maxLength) {
                int selEndIndex = Selection.getSelectionEnd(editText_etMobile);
                String string = editText_etMobile.toString();
                String str_num = string.substring(0, maxLength);
                editText.setText(str_num);
                Editable line_etCount_etable = editText.getText();
                int len = line_etCount_etable.length();
                // Clamps the cursor. A cursor at 205 moves to the new end at 200.
                if (selEndIndex > len) {
                    selEndIndex = line_etCount_etable.length();
                }
                Selection.setSelection(line_etCount_etable, selEndIndex);
                return;
            }
            // For example, 150 characters with a limit of 200 show "50字".
            int count_i = maxLength - length;
            leftCountEdit.setText(count_i + "字");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

}
