package com.velreNex.activity.fragment;

import com.velreNex.adapter.ControlMedicineRemindAdapter;
import com.velreNex.request.ControlMedicineRemindRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.TaskExecutors;

/**
 * Dialog callback for deleting one medicine reminder. On confirmation it builds a
 * ControlMedicineRemindRequest for the reminder chosen at construction and runs it on the shared
 * TaskExecutors executor.
 */
class ControlRemindDeleteListener extends DialogUtils.EmptyCallback<Void> {

    ControlRemindDeleteListener(ControlMedicineRemindFragment fragment, ControlMedicineRemindAdapter.AdapterConsuMedicine medicine) {
        this.fragment = fragment;
        this.medicine = medicine;
    }

    @Override
    public void onConfirm(Void t) {
        // The task is kept in pendingRequest so the fragment holds a handle to it. A later confirm
        // replaces that reference.
        fragment.pendingRequest = new ControlMedicineRemindRequest(fragment.context, medicine);
        // The empty String array supplies the task's varargs parameters.
        fragment.pendingRequest.executeOnExecutor(TaskExecutors.executor, new String[0]);
    }

    final ControlMedicineRemindFragment fragment;
    final ControlMedicineRemindAdapter.AdapterConsuMedicine medicine;
}
