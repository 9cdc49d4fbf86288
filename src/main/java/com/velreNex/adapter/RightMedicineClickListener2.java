/*
 * Click handler for a knowledge Q&A item. With a content URL, it raises the item's read count and
 * opens InformationDetailActivity with the item and its id. Without one, it shows a "no detail
 * page" message.
 */
package com.velreNex.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velreNex.R;
import com.velreNex.activity.InformationDetailActivity;
import com.velreNex.dao.service.RightMedicine;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;

/**
 * 知识问答条目点击，跳转到详情页
 */
class RightMedicineClickListener2 implements View.OnClickListener {
    final KonwAskAnswerAdapter adapter;

    final RightMedicine medicine;

    RightMedicineClickListener2(KonwAskAnswerAdapter adapter, RightMedicine medicine) {
        this.adapter = adapter;
        this.medicine = medicine;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(medicine.getMedecinecontentUrl())) {
            String count = medicine.getReadCount();
            // The count is stored as a String, so it is parsed, raised by one and written back;
            // for example, "9" becomes "10". A null or non-numeric count makes parseInt throw
            // NumberFormatException.
            int Positioncount = Integer.parseInt(count);
            Positioncount = Positioncount + 1;
            medicine.setReadCount(Positioncount + "");
            Intent i = new Intent();
            i.setClass(adapter.context, InformationDetailActivity.class);
            i.putExtra("KnowAskanswer", medicine);
            i.putExtra("cmsid", medicine.getUseMedecineId());
            i.putExtra("from", "KnowAskAnswer");
            // TYPE 1 with from "KnowAskAnswer" marks a Q&A item; the article listener sends TYPE
            // 2.
            i.putExtra("TYPE", 1);
            adapter.context.startActivity(i);
        } else {
            DialogUtils.showMessage(adapter.context, AppUtils.StringUtil.getString(R.string.no_deatil_page));
        }

    }
}
