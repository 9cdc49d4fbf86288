package com.velreNex.activity.fragment;

import com.velreNex.adapter.ConsuMedicineAdapter;
import com.velreNex.request.ConsuMedicineRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.TaskExecutors;

/**
 * Dialog callback for deleting one medicine. On confirmation it builds a ConsuMedicineRequest for
 * the medicine chosen at construction and runs it on the shared TaskExecutors executor.
 */
class ConsuMedicineDeleteListener extends DialogUtils.EmptyCallback<Void> {

    ConsuMedicineDeleteListener(ConsuMedicineFragment fragment, ConsuMedicineAdapter.AdapterConsuMedicine medicine) {
        this.fragment = fragment;
        this.medicine = medicine;
    }

    @Override
    public void onConfirm(Void t) {
        // The task is kept in pendingRequest so the fragment holds a handle to it. A later confirm
        // replaces that reference.
        fragment.pendingRequest = new ConsuMedicineRequest(fragment.context, medicine);
        // The empty String array supplies the task's varargs parameters.
        fragment.pendingRequest.executeOnExecutor(TaskExecutors.executor, new String[0]);
    }

    final ConsuMedicineFragment fragment;
    final ConsuMedicineAdapter.AdapterConsuMedicine medicine;
}
