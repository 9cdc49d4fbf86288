/*
 * Opens the article detail screen when a carousel image on MainHomeFragment is tapped, passing a
 * MainArticle built only from the URL held in the image view's tag; when the tag holds no URL it
 * shows a message instead.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.applibs.widget.CarouselView;
import com.velreNex.R;
import com.velreNex.activity.MainArticleDetailActivity;
import com.velreNex.dao.MainArticle;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.AppUtils.StringUtil;

class HomeCarouselClickListener implements CarouselView.OnImageViewClickListener {

	final MainHomeFragment fragment;

	HomeCarouselClickListener(MainHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onImageViewClick(View view) {
		MainArticle article = new MainArticle();
		// The tag must be a String or null; a null or empty tag takes the else branch and no
		// screen is opened.
		article.setContentUrl((String) view.getTag());
		if (!TextUtils.isEmpty(article.getContentUrl())) {
			Intent intent = new Intent();
			intent.setClass(fragment.context, MainArticleDetailActivity.class);
			intent.putExtra("article", article);
			intent.putExtra("from", "carouse");
			fragment.startActivity(intent);
		} else {
			DialogUtils.showMessage(fragment.context,
					StringUtil.getString(R.string.no_deatil_page));
		}
	}
}
