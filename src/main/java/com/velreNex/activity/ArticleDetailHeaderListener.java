/*
 * Header callbacks for MainArticleDetailActivity: the left button closes the screen, and the right
 * button opens the activity's popup menu anchored at its header view.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class ArticleDetailHeaderListener extends HeaderView.HeaderClickListener {
	final MainArticleDetailActivity activity;

	ArticleDetailHeaderListener(MainArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View v) {
		activity.finish();
	}

	@Override
	public void onRightClick(View v) {
		activity.showPopupMenu(activity.headerView);
	}
}
