/*
 * Header callbacks for SportCompleteActivity: back closes the screen, and the more button opens a
 * SharePopup anchored to the content view's first child, carrying a fixed title and the built
 * description.
 */
package com.velreNex.activity;

import android.view.View;
import android.view.ViewGroup;

import com.velreNex.share.SharePopup;
import com.velreNex.widget.HeaderView;

class SportCompleteHeaderListener extends HeaderView.HeaderClickListener {
	final SportCompleteActivity activity;

	SportCompleteHeaderListener(SportCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick(View view) {
		activity.finish();
	}

	@Override
	public void onMoreClick(View view) {
		// If commpleteModel is still null, the image argument becomes an empty string, so the
		// share does not throw.
		new SharePopup(activity,
				((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0))
				.show("", "完成运动", activity.buildSportDescription(),
						activity.commpleteModel == null ? "" : activity.commpleteModel.getCupimage(), null);
	}
}
