/*
 * Records video from the device camera into savePath through com.qd.recorder.VideoRecorder, hands
 * the result to FFmpegPreviewActivity and passes the outcome back to the caller. onCreate prepares
 * the folder and the surface. The SurfaceHolder callbacks open the camera, size its preview, and
 * start or stop it. Buttons toggle the torch, switch cameras, cancel with a discard check, or
 * finish and preview. The fields recording, hasContent, recordSeconds and videoPath carry the
 * session between the click handlers, the timer Handler and the stop path, and onDestroy releases
 * the recorder and the camera.
 */
package com.velreNex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velreNex.R;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class MediaRecoderActivity extends Activity implements
		SurfaceHolder.Callback, View.OnClickListener {

	private static final int DEFAULT_FLAG = 0;

	private SurfaceView cameraSurface;
	SurfaceHolder surfaceHolder;

	Camera camera;
	com.qd.recorder.VideoRecorder recorder;
	Context appContext;
	Button recordButton;

	/**
	 * 该字段用来设置录制视频每部分保存在什么目录
	 */

	String savePath = com.qd.recorder.RecorderSettings.VIDEO_PATH;

	/**
	 * 是否打开了闪光灯
	 */

	boolean flashOn = false;

	/**
	 * 相机参数，闪光灯和预览尺寸都通过该对象设置
	 */

	Camera.Parameters cameraParams = null;

	Button nextButton;
	Button cancelButton;
	Button flashButton = null;
	Button frontCameraButton = null;

	boolean paused = false;
	/**
	 * 摄像头id
	 */
	int cameraId = -1;

	/**
	 * 系统支持的预览尺寸中用户想要设置的尺寸的下标
	 */

	int previewIndex = -1;

	/**
	 * 摄像头默认用背面
	 */

	int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

	TextView timerText;
	/**
	 * handleBack reads this to decide between asking for confirmation and discarding at once;
	 * every stop and release path sets it back to false.
	 */
	boolean hasContent = false;
	/**
	 * Set back to 0 by each path that stops, releases or switches the camera.
	 */
	int recordSeconds = 0;
	private final int baseFlag = 0;
	Timer recordTimer;
	String videoPath;
	Handler timerHandler = new RecordTimerHandler(this);
	Runnable timerRunnable = new RecordTimerRunnable(this);
	/**
	 * Fallback preview size; configurePreview overwrites both values with the size it picks.
	 */
	int previewWidth = 480;
	int previewHeight = 320;

	boolean recording;

	/**
	 * Request code for FFmpegPreviewActivity; onActivityResult matches on this same value.
	 */
	private final int requestCode = 17;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		appContext = getApplicationContext();
		setContentView(R.layout.activity_recorder);
		String state = Environment.getExternalStorageState();
		// Without mounted external storage, clips go to the app's internal files/video/ folder
		// instead of VIDEO_PATH.
		if(!state.equals(Environment.MEDIA_MOUNTED)){
			savePath = getFilesDir() + "/video/";
		}
		com.qd.recorder.RecorderUtil.createFolder(savePath);
		cameraSurface = (SurfaceView) findViewById(R.id.surface_camera);
		recordButton = (Button) findViewById(R.id.recorder_video);
		recording = false;
		recordButton.setOnClickListener(new RecordToggleClickListener(this));

		surfaceHolder = cameraSurface.getHolder();
		surfaceHolder.addCallback(this);
		// PUSH_BUFFERS is needed for camera preview on old Android versions; newer ones ignore it
		// and set the type themselves.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		initViews();
		recordSeconds = 0;
	}

	/**
	 * Ends an active recording: it stops the recorder, resets the button and the timer, then calls
	 * stopRecording(true), which opens the preview.
	 */
	final void resetRecordingUi() {
		// The path is captured here so that finishOrPreview can pass it to the preview screen; a
		// null path keeps the previous value.
		if (recorder.getVideoPath() != null) {
			videoPath = recorder.getVideoPath();
		}
		recorder.stopRecord();
		recordButton.setText(R.string.startRecord);
		recording = false;
		timerText.setVisibility(View.GONE);
		stopRecording(true);
		hasContent = false;
		recordSeconds = 0;
		timerHandler.removeCallbacks(timerRunnable);
	}
	
	// 初始化用户界面
	public void initViews() {
		cancelButton = (Button) findViewById(R.id.recorder_cancel);
		cancelButton.setOnClickListener(this);

		nextButton = (Button) findViewById(R.id.recorder_next);
		nextButton.setOnClickListener(this);

		flashButton = (Button) findViewById(R.id.recorder_flashlight);
		frontCameraButton = (Button) findViewById(R.id.recorder_frontcamera);

		flashButton.setOnClickListener(this);
		frontCameraButton.setOnClickListener(this);

		if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// 前置摄像头时，闪光灯不可用
			flashButton.setVisibility(View.GONE);
		} else {
			flashButton.setVisibility(View.VISIBLE);
		}

		timerText = (TextView) findViewById(R.id.txtTimer);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		if (camera == null) {
			return;
		}
		// configurePreview applies the cached cameraParams from surfaceCreated, not this fresh
		// copy.
		Camera.Parameters cameraParameters = camera.getParameters();
		camera.setParameters(cameraParameters);
		configurePreview();
		try {
			// The preview must be bound to the holder before startPreview; an IOException only
			// prints the trace and leaves the preview off.
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the preview stops; the camera stays open so a new surface can reuse it, and
		// onDestroy releases it.
		if (camera != null) {
			camera.stopPreview();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Camera.open() returns null when the device has no back-facing camera; the screen then
		// closes with a toast. A camera still held from an earlier surface is kept; surfaceChanged
		// restarts its preview.
		if (camera != null) {
			return;
		}
		camera = Camera.open();
		if (camera == null) {
			Toast.makeText(getApplicationContext(), "摄像头不可用!",
					Toast.LENGTH_SHORT).show();
			finish();

		} else {
			cameraParams = camera.getParameters();
		}
	}

	@Override
	protected void onActivityResult(int reqCode,int resultCode,Intent data){
		super.onActivityResult(reqCode, resultCode, data);
		switch (reqCode) {
		// On OK the caller receives videoPath under "path"; otherwise it gets a cancelled result
		// with no extras. This screen closes in both cases.
		case requestCode:
			Intent intent = new Intent();
			if(resultCode==RESULT_OK){
				intent.putExtra("path", videoPath);
				setResult(RESULT_OK, intent);
			}else{
				setResult(RESULT_CANCELED,intent);
			}
			finish();
			break;
		}
		
	}
	
	// 释放录制器和摄像头
	private void releaseCamera() {
		if (recorder != null) {
			// Releases the MediaRecorder before the camera; the VideoRecorder object itself stays,
			// and its mediaRecorder becomes null.
			recorder.mediaRecorder.release();
			recorder.mediaRecorder = null;
		}
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		recordSeconds = 0;
		hasContent = false;
	}

	// 停止录制，不保存时删除文件
	public void stopRecording(boolean needSaveFile) {
		if (null != recorder) {
			File file = recorder.getVideoFile();
			if (file != null && file.exists()) {
				if (!needSaveFile) {
					file.delete();
				}
			}
		}
		finishOrPreview(needSaveFile);
		this.timerHandler.removeCallbacks(this.timerRunnable);
		this.hasContent = false;
		this.recordSeconds = 0;
	}

	private void setResultFlag(boolean needSaveFile) {
		Intent intent = new Intent();
		// On the save path this provisional result is replaced in onActivityResult once the
		// preview screen returns.
		setResult(needSaveFile ? RESULT_OK : RESULT_CANCELED, intent);
	}

	// 预览视频或者关闭界面
	private void finishOrPreview(boolean needSaveFile) {
		try {
			setResultFlag(needSaveFile);
			if (needSaveFile) {
				Intent intent = new Intent(this, FFmpegPreviewActivity.class);
				intent.putExtra("path", this.videoPath);
				startActivityForResult(intent,  requestCode);
			} else {
				finish();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	// 提示用户放弃保存视频
	private void showDiscardDialog() {
		com.qd.recorder.RecorderUtil.showConfirmDialog(this, "提示", "确定要放弃本视频吗？",
				2,
				new RecordStartHandler(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.recorder_next) {
			// While recording, Next first stops the recorder through resetRecordingUi; otherwise
			// it goes straight to saving and preview.
			if (recording) {
				resetRecordingUi();
			} else {
				stopRecording(true);
			}
		} else if (v.getId() == R.id.recorder_flashlight) {
			// On devices without flash hardware the button does nothing. TORCH is used instead of
			// a single flash so the light stays on for video.
			if (getPackageManager().hasSystemFeature(
					PackageManager.FEATURE_CAMERA_FLASH)) {// 判断设备是否支持闪光灯
				if (flashOn) {
					flashOn = false;
					flashButton.setSelected(false);
					cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				} else {
					flashOn = true;
					flashButton.setSelected(true);
					cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				}
				camera.setParameters(cameraParams);
			}
		} else if (v.getId() == R.id.recorder_frontcamera) {

			// Flips between back and front; switchCamera then reopens the camera for the new side.
			cameraFacing = (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) ? Camera.CameraInfo.CAMERA_FACING_FRONT
					: Camera.CameraInfo.CAMERA_FACING_BACK;
			switchCamera();
			if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				flashButton.setVisibility(View.GONE);
			} else {
				flashButton.setVisibility(View.VISIBLE);
				// When flashOn is still true, the torch is set again on the reopened back camera
				// using the stored cameraParams.
				if (flashOn) {
					cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					camera.setParameters(cameraParams);
					if (recorder != null) {
						recorder.setCamera(camera);
					}
				}
			}
		} else if (v.getId() == R.id.recorder_cancel) {
			handleBack();
		}
	}
	
	/**
	 * 功能：切换摄像头<br/>
	 * 找到指定方向的摄像头并打开
	 * 
	 * @return 切换摄像头是否成功
	 */
	private boolean switchCamera() {
		boolean result = false;
		try {
			if (Build.VERSION.SDK_INT > 8) // 2.3 or newer
			{
				int cntr = Camera.getNumberOfCameras();
				Camera.CameraInfo buffer = new Camera.CameraInfo();
				// Keeps the last index whose facing matches cameraFacing. If none matches,
				// cameraId keeps its earlier value, and while it is -1 Camera.open() takes the
				// default back camera.
				for (int i = 0; i < cntr; i++) {
					Camera.getCameraInfo(i, buffer);
					if (buffer.facing == cameraFacing) {
						this.cameraId = i;
					}
				}
			}
			camera.stopPreview();

			if (null != camera) {
				camera.release();
			}

			if (this.cameraId >= 0) {
				camera = Camera.open(cameraId);
			} else {
				camera = Camera.open();
			}

			// Keeps the preview in portrait. The new camera must be bound to the holder and handed
			// to the recorder before the preview restarts.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(surfaceHolder);
			if (recorder != null) {
				recorder.mediaRecorder.setCamera(camera);
			}
			camera.startPreview();
			// The recording state is reset, so a switch made mid-recording leaves the screen in
			// the not-recording state.
			timerText.setVisibility(View.GONE);
			recordButton.setText(R.string.startRecord);
			recording = false;
			recordSeconds = 0;
			result = true;
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	// 获取预览尺寸，并设置预览画面
	private void configurePreview() {
		if (camera == null) {
			finish();
			return;
		}
		List<Camera.Size> list = com.qd.recorder.RecorderUtil.getPreviewSizes(camera);
		if (list != null && list.size() > 0) {
			// Sorting with SizeComparator fixes the order, so the index chosen below is
			// repeatable.
			Collections.sort(list, new com.qd.recorder.RecorderUtil.SizeComparator());
			Camera.Size size = null;

			// With no stored choice, 640x480 is used when supported; otherwise the middle entry is
			// taken, for example index 3 of 7 sizes or index 2 of 5.
			if (this.previewIndex == -1) {
				boolean flag = false;
				for (int i = 0; i < list.size(); i++) {
					size = list.get(i);
					if ((size != null) && (size.width == 640)
							&& (size.height == 480)) {
						flag = true;
						break;
					}
				}
				if (!flag) {
					int middle = list.size() / 2;
					size = list
							.get((middle >= list.size()) ? (list.size() - 1)
									: middle);
				}
			} else {
				// A stored index past the list is clamped to the last entry; for example, 9 with 6
				// sizes becomes 5.
				if (this.previewIndex >= list.size()) {
					this.previewIndex = list.size() - 1;
				}
				size = list.get(this.previewIndex);
			}
			if (size != null) {
				this.previewWidth = size.width;
				this.previewHeight = size.height;
				cameraParams.setPreviewSize(this.previewWidth, this.previewHeight);
			}
		}
		camera.setDisplayOrientation(90);
		// Applies the cameraParams captured in surfaceCreated, which now carry the chosen preview
		// size.
		camera.setParameters(this.cameraParams);
	}
	
	// 处理返回事件
	private void handleBack() {
		// Once something has been recorded, backing out asks for confirmation; otherwise the file
		// is dropped and the screen closes.
		if (this.hasContent) {
			showDiscardDialog();
		} else {
			stopRecording(false);
		}
	}
	
	// 监听返回按纽
	@Override
	public void onBackPressed() {
		handleBack();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseCamera();
	}

}
