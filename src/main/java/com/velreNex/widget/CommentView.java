/*
 * Vertical list of comment TextViews for one feed item. setComments rebuilds the rows, showing at
 * most 10 unless isOpens marks this position as expanded, and in that case adds a "see more" view
 * whose CommentHideClickListener is given this view. renderFrom appends the remaining comments.
 * Rows are clickable only when logged in, each row carries its CircleComment as a tag, and
 * showReplyMenu and showDeleteMenu open one-button action sheets.
 */
package com.velreNex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applibs.text.SpannableTextBuilder;
import com.applibs.widget.alertdialog.AlertView;
import com.velreNex.R;
import com.velreNex.auth.Auth;
import com.velreNex.dao.CircleComment;
import com.velreNex.request.CommentDeleteRequest;

import java.util.List;

/**
 * 圈子动态下的评论列表：超过10条时先折叠，点评论回复或删除自己的评论
 */
public class CommentView extends LinearLayout {
	private List<CircleComment> comments;
	Context context;
	private Auth auth;
	int position;
	/** 各条动态的评论是否已展开，按列表位置记录，须在setComments之前设置 */
	SparseBooleanArray isOpens;
	CommentDeleteRequest requester;

	public CommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		auth = new Auth(this.context);
		setOrientation(LinearLayout.VERTICAL);
	}

	public void setComments(List<CircleComment> comments, int position) {
		this.comments = comments;
		this.position = position;
		// Old rows are cleared first, so a recycled view does not keep the previous item's
		// comments.
		removeAllViews();
		// A null list leaves the view empty; comments is still replaced.
		if (comments == null) {
			return;
		}
		boolean isOpen = isOpens.get(position);
		// Collapsed, 14 comments show rows 0 to 9 plus the more view; expanded, all 14 rows show.
		int count = isOpen ? comments.size() : Math.min(comments.size(), 10);
		addComments(0, count, new CommentItemTouchClickListener(this));
		// 超过10条且未展开时显示"查看更多"
		if (!isOpen && comments.size() > 10) {
			TextView moreView = new TextView(this.context);
			moreView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			moreView.setText("查看更多");
			moreView.setTextColor(this.context.getResources().getColor(R.color.common_light_grey));
			moreView.setBackgroundResource(R.drawable.selector_item_bg);
			addView(moreView);
			moreView.setOnClickListener(new CommentHideClickListener(this));
		}
	}

	public void setIsOpens(SparseBooleanArray isOpens) {
		this.isOpens = isOpens;
	}

	final void showDeleteMenu(CircleComment comment) {
		new AlertView(null, null, "取消", null, new String[] { "删除" }, this.context, AlertView.Style.ActionSheet,
				new CommentDeleteConfirmListener(this, comment)).setCancelable(true).show();
	}

	final void showReplyMenu(CircleComment comment) {
		new AlertView(null, null, "取消", null, new String[] { "回复" }, this.context, AlertView.Style.ActionSheet,
				new CommentReplyDialogListener(this, comment)).setCancelable(true).show();
	}

	/**
	 * 展开时追加第itemIndex条之后的评论
	 */
	final void renderFrom(int itemIndex) {
		// Rows added here use CommentItemClickListener rather than the touch variant used in
		// setComments, and they are appended after the existing children.
		addComments(itemIndex, comments.size(), new CommentItemClickListener(this));
	}

	private void addComments(int from, int to, View.OnClickListener listener) {
		for (int i = from; i < to; i++) {
			CircleComment comment = comments.get(i);
			TextView item = (TextView) View.inflate(this.context, R.layout.widget_comment_view, null);
			// 花括号内为用户名，着主色
			String content = "{" + comment.getUserName() + ": }" + comment.getContent();
			if (!TextUtils.isEmpty(comment.getToUsername())) {
				// The reply form wraps both names in braces so each is highlighted, giving
				// {A}回复{B: }text.
				content = "{" + comment.getUserName() + "}回复" + "{" + comment.getToUsername() + ": }" + comment.getContent();
			}
			item.setText(SpannableTextBuilder.of(content).delimiters("{}")
					.highlightColor(context.getResources().getColor(R.color.app_main_color))
					.normalColor(context.getResources().getColor(R.color.common_light_black_color)).build());
			addView(item);
			// 登录后才可回复、删除
			item.setOnClickListener(auth.isLoggedIn() ? listener : null);
			// Each row carries its own comment while the click listener is shared across rows.
			item.setTag(comment);
		}
	}
}
