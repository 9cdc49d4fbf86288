/*
 * Shows a camera preview on a SurfaceView and takes one picture after a three-second countdown.
 * The surface callbacks own the camera: it is opened when the surface is created and released when
 * the surface is destroyed. A capture tap starts the tick runnable, which counts down and messages
 * CameraHandler each second. The picture itself is taken through finishCapture and
 * CameraPictureCallback.
 */
package com.velreNex.activity;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.velreNex.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 倒计时拍照: a 3 s countdown shown in countdownText, then one picture saved as a JPEG by
 * CameraPictureCallback.
 */
public class CameraActivity1 extends BaseActivity implements SurfaceHolder.Callback {
	TextView countdownText;
	/**
	 * Above 0 while a countdown runs; capture taps are ignored until it drops back to 0.
	 */
	int countdown;
	String fileName;
	String filePath;
	boolean pictureTaken;
	private Camera camera;
	private final Handler handler = new CameraHandler(this);

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// A tap at t=0 sets 3; ticks at 1, 2 and 3 s leave 2, 1 and 0, each tick sends message
			// 222, and no tick follows 0.
			countdown--;
			handler.sendEmptyMessage(222);
			if (countdown > 0) {
				handler.postDelayed(this, 1000);
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_camera1;
	}

	@Override
	protected void initViews() {
		countdownText = (TextView) findViewById(R.id.countdown_tv);
		((SurfaceView) findViewById(R.id.surface_camera)).getHolder().addCallback(this);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.capture_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// camera is null before the surface exists, after it is destroyed, or when opening failed.
		if (v.getId() == R.id.capture_btn && camera != null && countdown <= 0) {
			countdown = 3;
			pictureTaken = false;
			countdownText.setText(String.valueOf(countdown));
			handler.postDelayed(tick, 1000);
		}
	}

	/** Called when the countdown reaches 0. */
	final void finishCapture() {
		camera.takePicture(null, null, new CameraPictureCallback(this));
	}

	final String generateFileName() {
		// Timestamp to the second, 14 digits, so two pictures within one second get the same name.
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			// Camera.open returns null when the device has no back-facing camera.
			if (camera != null) {
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops a running countdown, so no tick fires after the camera is released.
		handler.removeCallbacks(tick);
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
