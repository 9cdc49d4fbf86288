/*
 * Only names main_article_read_url; model creation and reply handling are all inherited.
 */
package com.velreNex.request.provider;

import android.content.Context;

/**
 * 文章阅读计数（articleId），不读回复
 */
public class MainArticleReadRequestProvider extends RequestProvider {

	public MainArticleReadRequestProvider(Context context) {
		super(context, "main_article_read_url");
	}
}
