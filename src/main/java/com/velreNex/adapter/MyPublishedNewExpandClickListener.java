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
        // expandDisabled set means the text is currently expanded, so this tap collapses it to 6
        // lines and relabels the toggle "全文".
        if (adapter.expandDisabled) {// 全文
            holder.contentView.setMaxLines(6);
            ((TextView)v).setText("全文");
            adapter.expandDisabled = false;
        } else { // 收起
            // The expanded line limit comes from getWallpaperDesiredMinimumHeight(). The flag
            // lives on the adapter, so every row toggles one shared state.
            holder.contentView.setMaxLines(adapter.context.getWallpaperDesiredMinimumHeight());
            ((TextView)v).setText("收起");
            adapter.expandDisabled = true;
        }
    }
}
