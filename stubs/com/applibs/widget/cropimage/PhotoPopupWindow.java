// Stand-in for the in-house applibs library: bottom popup offering "take photo", "pick photo" and
// cancel. The first two go to the given listener with the ids btn_take_photo and btn_pick_photo;
// cancel closes the popup.
package com.applibs.widget.cropimage;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class PhotoPopupWindow extends PopupWindow {
	public PhotoPopupWindow(Activity activity, View.OnClickListener listener) {
		super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		LinearLayout sheet = (LinearLayout) getContentView();
		sheet.setOrientation(LinearLayout.VERTICAL);
		sheet.setBackgroundColor(Color.WHITE);
		addButton(sheet, "拍照", "btn_take_photo", listener);
		addButton(sheet, "从相册选择", "btn_pick_photo", listener);
		addButton(sheet, "取消", null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
	}

	private static void addButton(LinearLayout sheet, String text, String idName, View.OnClickListener listener) {
		TextView button = new TextView(sheet.getContext());
		int pad = (int) (14 * sheet.getResources().getDisplayMetrics().density);
		button.setPadding(pad, pad, pad, pad);
		button.setGravity(Gravity.CENTER);
		button.setTextSize(17);
		button.setText(text);
		if (idName != null) {
			button.setId(sheet.getResources().getIdentifier(idName, "id", sheet.getContext().getPackageName()));
		}
		button.setOnClickListener(listener);
		sheet.addView(button);
	}
}
