/*
 * Callback for the WiFi advice dialog shown before recording. Confirming opens
 * MediaRecoderActivity for a result, and cancelling does nothing.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;

import com.velreNex.activity.MediaRecoderActivity;
import com.velreNex.util.DialogUtils;

class TaskVideoRecordCallback implements DialogUtils.Callback {

    final TaskVideoRecordClickListener listener;

    TaskVideoRecordCallback(TaskVideoRecordClickListener listener) {
        this.listener = listener;
    }

    /**
     * The confirm result opens the recorder. onCancel forwards to the empty Void overload.
     */
    @Override
    public void onConfirm(Object o) {
        openMediaRecorder((Void) o);
    }

    @Override
    public void onCancel(Object o) {
        onCancel((Void) o);
    }

    public void openMediaRecorder(Void aVoid) {
        Intent intent =new Intent(listener.fragment.context, MediaRecoderActivity.class);
        // The result returns under request code 101 to TaskVideoFragment, which the listener field
        // gives access to.
        listener.fragment.startActivityForResult(intent, 101);
    }

    public void onCancel(Void aVoid) {
        //do nothing
    }

}
