// Stand-in for the qd recorder library (com.qd.recorder, helpers): folders, dialog and preview sizes.
package com.qd.recorder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RecorderUtil {
    /** Creates the folder when it is missing. */
    public static void createFolder(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Asks to confirm; OK sends message 1 to handler, and with two buttons Cancel sends 0. */
    public static void showConfirmDialog(Context context, String title, String message, int buttons, final Handler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.sendEmptyMessage(1);
                    }
                });
        if (buttons > 1) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.sendEmptyMessage(0);
                }
            });
        }
        builder.show();
    }

    /** The camera's preview sizes, as a list the caller may sort. */
    public static List<Camera.Size> getPreviewSizes(Camera camera) {
        List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
        return sizes == null ? null : new ArrayList<>(sizes);
    }

    /** Orders sizes from small to large by width, then height. */
    public static class SizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size s1, Camera.Size s2) {
            return s1.width != s2.width ? Integer.compare(s1.width, s2.width) : Integer.compare(s1.height, s2.height);
        }
    }
}
