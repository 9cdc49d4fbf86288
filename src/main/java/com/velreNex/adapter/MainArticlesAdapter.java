/*
 * Binds MainArticle items into the article-row layout with a picture, title, content, date and
 * read count. newView inflates a row and caches its children in an ArticleViewHolder, which
 * bindView fills for each position. A row click goes to a MainArticleClickListener that receives
 * this adapter, the article and its list position.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.MainArticle;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MainArticlesAdapter extends BaseListAdapter<MainArticle, MainArticlesAdapter.ArticleViewHolder> {

    private DisplayImageOptions imageOptions;

    public MainArticlesAdapter(Context context) {
        super(context);
        // circle_default stands in while a picture loads, when its URI is empty and when loading
        // fails, so a recycled row does not keep showing its previous picture during a load.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .showImageOnLoading(R.drawable.circle_default).showImageForEmptyUri(R.drawable.circle_default)
                .showImageOnFail(R.drawable.circle_default).build();

    }

    @Override
    protected View newView(int position, View view, ViewGroup parent) {
        ArticleViewHolder holder = new ArticleViewHolder();

        View itemView = inflater.inflate(R.layout.frg_main_carticle_item, null);
        holder.picView = (ImageView) itemView.findViewById(R.id.pic_iv);
        holder.titleView = (TextView) itemView.findViewById(R.id.title_tv);
        holder.contentView = (TextView) itemView.findViewById(R.id.content_tv);
        holder.dateView = (TextView) itemView.findViewById(R.id.datetime_tv);
        holder.readCountView = (TextView) itemView.findViewById(R.id.readcount_tv);
        // Kept so that bindView can set a click listener on the whole row.
        holder.itemView = itemView;
        itemView.setTag(holder);
        return itemView;
    }

    @Override
    protected void bindView(int position, MainArticle article, ArticleViewHolder holder) {
        holder.titleView.setText(article.getTitle());
        holder.contentView.setText(article.getContent());
        holder.dateView.setText(article.getDateTime());
        holder.readCountView.setText(article.getReadCount() + "阅读");
        // Created on every bind, so the position it carries matches the item the row currently
        // shows.
        holder.itemView.setOnClickListener(new MainArticleClickListener(this, article, position));

        // The image URL is used as stored, without the getImageUrl step used elsewhere.
        ImageLoader.getInstance().displayImage(article.getImageUrl(), holder.picView, imageOptions);
    }

    class ArticleViewHolder {
        ImageView picView;

        TextView titleView;

        TextView contentView;

        TextView dateView;

        TextView readCountView;

        View itemView;
    }
}
