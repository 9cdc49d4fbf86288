/*
 * Click handler for a home page article. If the article has a content URL, it raises the article's
 * read count and opens InformationDetailActivity with the article and its identifiers. Otherwise
 * it shows a "no detail page" message.
 */
package com.velreNex.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velreNex.R;
import com.velreNex.activity.InformationDetailActivity;
import com.velreNex.dao.MainArticle;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;

/**
 * 首页文章点击跳转事件
 */
class MainArticleClickListener implements View.OnClickListener {
    final MainArticlesAdapter adapter;

    final MainArticle article;
    final int position;

    MainArticleClickListener(MainArticlesAdapter adapter, MainArticle article, int position) {
        this.adapter = adapter;
        this.article = article;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 判断该文章是否存在正文
        if (!TextUtils.isEmpty(article.getContentUrl())) {
            Integer currentReadCount = article.getReadCount();
            // getReadCount returns an Integer, so a null count throws on unboxing. The count is
            // raised before the article is put in the intent, so the detail screen gets the new
            // value; for example, 41 becomes 42.
            article.setReadCount(currentReadCount + 1);
            Intent intent = new Intent();
            intent.setClass(adapter.context, InformationDetailActivity.class);
            intent.putExtra("MainArtical", article);
            intent.putExtra("position", position);
            // The detail screen also receives the article's cmsid and its list position as
            // separate extras.
            intent.putExtra("cmsid", article.getCmsid());
            intent.putExtra("from", "article");
            // TYPE 2 with from "article" marks an article; the knowledge Q&A listener sends TYPE 1
            // with its own from value.
            intent.putExtra("TYPE", 2);
            adapter.context.startActivity(intent);
        } else {
            DialogUtils.showMessage(adapter.context, AppUtils.StringUtil.getString(R.string.no_deatil_page));
        }

    }
}
