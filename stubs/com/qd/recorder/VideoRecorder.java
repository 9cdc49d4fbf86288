// Stand-in for the qd recorder library (com.qd.recorder.VideoRecorder): records the camera into an MP4 with MediaRecorder.
package com.qd.recorder;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.File;

public class VideoRecorder {
    public MediaRecorder mediaRecorder = new MediaRecorder();
    private Camera camera;
    private final String savePath;
    private final SurfaceHolder holder;
    private final int width, height;
    private boolean recording;
    private File file;

    public VideoRecorder(boolean recording, Camera camera, Context context, String savePath, SurfaceHolder holder, int width, int height) {
        this.recording = recording;
        this.camera = camera;
        this.savePath = savePath;
        this.holder = holder;
        this.width = width;
        this.height = height;
    }

    /** Starts a new clip in savePath, named by the time. */
    public void startRecord() {
        RecorderUtil.createFolder(savePath);
        file = new File(savePath, System.currentTimeMillis() + ".mp4");
        try {
            camera.unlock();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setOrientationHint(90);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.setPreviewDisplay(holder.getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        } catch (Exception e) {
            Log.e("VideoRecorder", "start failed", e);
            mediaRecorder.reset();
            camera.lock();
            file = null;
        }
    }

    /** Path of the last clip, or null when none was started. */
    public String getVideoPath() {
        return file == null ? null : file.getAbsolutePath();
    }

    /** The camera used for the next clip. */
    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public File getVideoFile() {
        return file;
    }

    /** Stops the clip and gives the camera back to the app; a clip too short to hold a frame is deleted. */
    public void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            if (file != null) {
                file.delete();
                file = null;
            }
        }
        mediaRecorder.reset();
        try {
            camera.lock();
        } catch (RuntimeException e) {
            Log.e("VideoRecorder", "lock failed", e);
        }
    }
}
