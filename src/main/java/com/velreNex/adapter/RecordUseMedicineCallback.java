package com.velreNex.adapter;

import com.velreNex.mode.RecordUseMedicineModel;
import com.velreNex.mode.MedicineUsageItem;
import com.velreNex.request.MedicineUseRequest;
import com.velreNex.util.DialogUtils;

/**
 * On success the item counts as taken and the list refreshes. The server message is shown either
 * way.
 */
class RecordUseMedicineCallback implements MedicineUseRequest.OnResultListener {

    private final MedicineUsageItem item;

    private final RecordUseMedicineAdapter adapter;

    RecordUseMedicineCallback(final RecordUseMedicineAdapter adapter, final MedicineUsageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onResult(final RecordUseMedicineModel model) {
        if (model.isSuccess) {
            item.takenCount = 1;
            adapter.notifyDataSetChanged();
        }
        // Also shown when the request fails.
        DialogUtils.showMessage(adapter.context, model.msg);
    }
}
