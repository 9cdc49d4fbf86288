/*
 * Click handler for the article popup's collect and share items. Collect requires login and
 * collects only an article that is not yet collected. For articles opened from the article source
 * with a known cmsId, it also posts a CollectModel on the EventBus. Share opens SharePopup unless
 * the page failed to load. Any click that does not return early closes the popup window and hides
 * contentLayout.
 */
package com.velreNex.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.velreNex.R;
import com.velreNex.activity.fragment.MainArticleDetailFragment;
import com.velreNex.auth.Auth;
import com.velreNex.mode.CollectModel;
import com.velreNex.share.SharePopup;
import com.velreNex.util.DialogUtils;

class SharePopupClickListener implements View.OnClickListener {
	final MainArticleDetailActivity activity;
	final PopupWindow window;

	SharePopupClickListener(MainArticleDetailActivity activity, PopupWindow window) {
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collect_tv: {
			// 判断是否需要登录
			boolean isLoginOk = new Auth(activity).redirectIfLoggedOut();
			// A true result returns at once, leaving the popup open and the overlay visible.
			if (isLoginOk) {
				return;
			}
			// Only an article whose isCollection is 0 is collected; an already collected one falls
			// through straight to closing the popup.
			if (activity.article.getIsCollection() == 0) {
				activity.collectArticle();
				// 通知其他界面同步该文章的收藏状态
				if (activity.cmsId != -1) {
					if ("article".equals(activity.fromSource)) {
						CollectModel note = new CollectModel();
						note.type = "article";
						note.cmsid = activity.cmsId;
						note.toDelete = 1;
						de.greenrobot.event.EventBus.getDefault().post(note);
					}
				}
				activity.isCollected = 1;
			}
			break;
		}
		case R.id.share_tv: {
			if (MainArticleDetailFragment.loadFailed) {
				DialogUtils.showMessage(activity, "抱歉，无数据的界面无法分享。。");
			} else {
				new SharePopup(activity, activity.rootView).show(activity.article.getContentUrl(), activity.article.getTitle(), activity.article
						.getContent(), activity.article.getImageUrl(), activity.shareListener);
			}
			break;
		}
		}
		// This runs for any view id, including ids matched by neither case.
		window.dismiss();
		activity.contentLayout.setVisibility(View.GONE);
	}
}
