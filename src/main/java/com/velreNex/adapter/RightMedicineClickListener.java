/*
 * Opens the information detail screen for a medicine article when it has a content URL; otherwise
 * it shows a no-detail message.
 */
package com.velreNex.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velreNex.R;
import com.velreNex.activity.InformationDetailActivity;
import com.velreNex.dao.service.RightMedicine;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.AppUtils.StringUtil;

class RightMedicineClickListener implements View.OnClickListener {

    private final RightMedicnieAdapter adapter;

    private final RightMedicine         medicine;

    RightMedicineClickListener(final RightMedicnieAdapter rightMedicnieAdapter,
                               final RightMedicine rightMedicine) {
        this.adapter = rightMedicnieAdapter;
        this.medicine = rightMedicine;
    }

    @Override
    public void onClick(final View v) {
        if (!TextUtils.isEmpty(medicine.getMedecinecontentUrl())) {
            // The read count is a numeric string that is raised by one before the intent is built,
            // e.g. "12" becomes "13", so the medicine passed on already has the new count. A
            // non-numeric or null count throws.
            medicine.setReadCount(""
                + (Integer.parseInt(medicine.getReadCount()) + 1));
            Intent intent = new Intent();
            intent.setClass(adapter.context, InformationDetailActivity.class);
            intent.putExtra("RightMedication", medicine);
            intent.putExtra("cmsid", medicine.getUseMedecineId());
            intent.putExtra("from", "RightMedication");
            intent.putExtra("TYPE", 3);
            adapter.context.startActivity(intent);
        } else {
            DialogUtils.showMessage(adapter.context,
                StringUtil.getString(R.string.no_deatil_page));
        }
    }
}
