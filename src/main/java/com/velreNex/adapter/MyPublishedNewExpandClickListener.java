package com.velreNex.adapter;

import android.view.View;
import android.widget.TextView;

class MyPublishedNewExpandClickListener implements View.OnClickListener {
    final MyPublishedNewAdapter adapter;
    final MyPublishedNewAdapter.NewViewHolder holder;

    MyPublishedNewExpandClickListener(MyPublishedNewAdapter adapter, MyPublishedNewAdapter.NewViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A toggle labelled "收起" means this row's text is currently expanded, so this tap collapses
        // it to 6 lines and relabels the toggle "全文".
        if ("收起".contentEquals(((TextView)v).getText())) {// 全文
            holder.contentView.setMaxLines(6);
            ((TextView)v).setText("全文");
        } else { // 收起
            // The expanded text has no line limit. Each row reads its own state from its toggle label.
            holder.contentView.setMaxLines(Integer.MAX_VALUE);
            ((TextView)v).setText("收起");
        }
    }
}
