/*
 * Handles the items of the detail screen's more-menu popup. Collect needs a login, and acts only
 * when neither the medicine nor the activity is already marked collected. Share is refused with a
 * message while loading has failed; otherwise a SharePopup opens with the medicine's URL, title,
 * subtitle and image. Apart from the early return for a logged-out user, every click ends by
 * dismissing the popup and hiding detailLayout.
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

class KnowAskAnswerDetailMenuListener implements View.OnClickListener {
final KnowAskAnserDetailActivity activity;
final PopupWindow popupWindow;

KnowAskAnswerDetailMenuListener(KnowAskAnserDetailActivity activity, PopupWindow popupWindow) {
this.activity = activity;
this.popupWindow = popupWindow;
}

public void onClick(View v) {
int i = v.getId();
if (i == R.id.collect_tv) {
Auth auth = new Auth(activity);
// Returning here skips the dismiss below, so the popup stays open while the user is sent to log
// in.
if (auth.redirectIfLoggedOut()) return;
// activity.collected stops a second collect from the same screen, because medicine.isCollection is
// not updated here.
if (!activity.medicine.isCollection() && !activity.collected) {
activity.collectArticle();
// The literal comes first in equals, so a null from just fails the check; cmsId must also differ
// from -1.
if (activity.cmsId != -1L && "KnowAskAnswer".equals(activity.from)) {
CollectModel mCollectModel = new CollectModel();
mCollectModel.type = "KnowAskAnswer";
mCollectModel.cmsid = activity.cmsId;
mCollectModel.toDelete = 1;
// Only items opened from KnowAskAnswer with a real cmsId post this CollectModel, with toDelete set
// to 1, for EventBus subscribers.
EventBus.getDefault().post(mCollectModel);
}
activity.collected = true;
}
} else if (i == R.id.share_tv) {
// Sharing is refused while the fragment's static loadFailed flag is set.
if (RightMedicationDetailFragment.loadFailed) {
DialogUtils.showMessage(activity, "抱歉，无数据的界面无法分享。。");
} else {
new SharePopup(activity, activity.rootView).show(activity.medicine.getMedecinecontentUrl(), activity.medicine.getMedecineTitle(),
activity.medicine.getMedecinesubTitle(), activity.medicine.getMedecineImageUrl(), activity.shareListener);
}
}
// Reached after both menu items and after unrecognised ids, so any other tap also closes the menu.
popupWindow.dismiss();
activity.detailLayout.setVisibility(View.GONE);
}
}
