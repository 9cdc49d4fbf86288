/*
 * Configures the shared provider flow for main_article_url. It supplies a MainArticlesModel and
 * fills its articles from the reply's list entry as MainArticle objects via the inherited helper.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.MainArticle;
import com.velreNex.mode.MainArticlesModel;
import com.velreNex.mode.RequestError;

/**
 * 热点资讯列表（pullType、index）
 */
public class MainArticleRequestProvider extends RequestProvider {

	public MainArticleRequestProvider(Context context) {
		super(context, "main_article_url");
	}

	@Override
	protected RequestError createMode() {
		return new MainArticlesModel();
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		((MainArticlesModel) mode).articles = list(json, "list", MainArticle.class);
	}
}
