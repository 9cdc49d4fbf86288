// Stand-in for the qd recorder library (com.qd.recorder.VideoRecorder, obfuscated b): records the camera into an MP4 with MediaRecorder.
package com.qd.recorder;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.File;

public class VideoRecorder {
    public MediaRecorder a = new MediaRecorder();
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
        c.a(savePath);
        file = new File(savePath, System.currentTimeMillis() + ".mp4");
        try {
            camera.unlock();
            a.setCamera(camera);
            a.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            a.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            a.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            a.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            a.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            a.setVideoSize(width, height);
            a.setOrientationHint(90);
            a.setOutputFile(file.getAbsolutePath());
            a.setPreviewDisplay(holder.getSurface());
            a.prepare();
            a.start();
            recording = true;
        } catch (Exception e) {
            Log.e("VideoRecorder", "start failed", e);
            a.reset();
            camera.lock();
            file = null;
        }
    }

    /** Path of the last clip, or null when none was started. */
    public String a() {
        return file == null ? null : file.getAbsolutePath();
    }

    /** The camera used for the next clip. */
    public void a(Camera camera) {
        this.camera = camera;
    }

    public File c() {
        return file;
    }

    /** Stops the clip and gives the camera back to the app; a clip too short to hold a frame is deleted. */
    public void e() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            a.stop();
        } catch (RuntimeException e) {
            if (file != null) {
                file.delete();
                file = null;
            }
        }
        a.reset();
        try {
            camera.lock();
        } catch (RuntimeException e) {
            Log.e("VideoRecorder", "lock failed", e);
        }
    }
}
