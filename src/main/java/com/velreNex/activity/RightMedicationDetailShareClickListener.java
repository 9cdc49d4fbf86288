/*
 * Handles taps inside the medication detail share popup. Collect marks the medicine as collected
 * and may post a CollectModel on EventBus. Share opens a SharePopup with the medicine's URL,
 * title, subtitle and image. Any tap then dismisses the popup and hides the article layout.
 */
package com.velreNex.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.velreNex.R;
import com.velreNex.activity.fragment.RightMedicationDetailFragment;
import com.velreNex.auth.Auth;
import com.velreNex.mode.CollectModel;
import com.velreNex.share.SharePopup;
import com.velreNex.util.DialogUtils;

import de.greenrobot.event.EventBus;

class RightMedicationDetailShareClickListener implements View.OnClickListener {

	RightMedicationDetailShareClickListener(final RightMedicationDetailActivity activity,
			final PopupWindow window) {
		this.activity = activity;
		this.window = window;
	}

	final RightMedicationDetailActivity activity;
	final PopupWindow window;

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.collect_tv) {
			Auth Auth = new Auth(activity);
			// A logged-out user returns here, before the popup is dismissed or the layout hidden.
			if (Auth.redirectIfLoggedOut()) {
				return;
			}
			// Collects at most once: both the medicine's flag and the local collected flag must be
			// false, and collected is set afterwards, so repeated taps do nothing.
			if (!activity.medicine.isCollection() && !activity.collected) {
				activity.collectArticle();
				// The event is posted only for a cmsid other than -1 opened from
				// "RightMedication", with toDelete set to 1.
				if (activity.cmsid != -1 && "RightMedication".equals(activity.from)) {
					CollectModel collectModel = new CollectModel();
					collectModel.type = activity.from;
					collectModel.cmsid = activity.cmsid;
					collectModel.toDelete = 1;
					EventBus.getDefault().post(collectModel);
				}
				activity.collected = true;
			}
		} else if (id == R.id.share_tv) {
			// loadFailed is a static flag on the fragment, and while it is set, sharing is refused
			// with a message.
			if (RightMedicationDetailFragment.loadFailed) {
				DialogUtils.showMessage(activity, "抱歉，无数据的界面无法分享。。");
			} else {
				SharePopup sharePopup = new SharePopup(activity, activity.rootView);
				sharePopup.show(activity.medicine.getMedecinecontentUrl(),
						activity.medicine.getMedecineTitle(),
						activity.medicine.getMedecinesubTitle(),
						activity.medicine.getMedecineImageUrl(),
						activity.shareListener);
			}
		}
		window.dismiss();
		activity.articleLayout.setVisibility(View.GONE);
	}
}
