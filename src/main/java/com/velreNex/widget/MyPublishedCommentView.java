/*
 * Renders a vertical list of comment lines for the item at position, where isOpens records per
 * position whether that list is expanded. A collapsed list shows at most ten comments plus a
 * "查看更多" link whose listener gets this view. renderFrom appends comments from an index with no
 * limit. Each line is built as text with braces around names, formatted by SpannableTextBuilder,
 * and tagged with its comment so click listeners can read it. Clicks are wired only for a
 * logged-in user, and showDeleteMenu and showReplyMenu open action sheets for one comment.
 */
package com.velreNex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applibs.text.SpannableTextBuilder;
import com.applibs.widget.alertdialog.AlertView;
import com.velreNex.R;
import com.velreNex.auth.Auth;
import com.velreNex.dao.MyPublishedComment;
import com.velreNex.request.CommentDeleteRequest;
import com.tencent.open.utils.Util;

import java.util.List;

/**
 * 评论实现
 * 
 */
public class MyPublishedCommentView extends LinearLayout {
	private List<MyPublishedComment> comments;
	Context context;
	private Auth auth;
	int position;
	/**
	 * Must be set with setIsOpens before setComments, because renderComments reads it for the
	 * current position.
	 */
	SparseBooleanArray isOpens;
	CommentDeleteRequest requester;

	public MyPublishedCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		auth = new Auth(this.context);
	}

	/**
	 * Each call replaces the shown lines, as rendering removes all child views first.
	 */
	public void setComments(List<MyPublishedComment> comments, int position) {
		this.comments = comments;
		this.position = position;
		renderComments();
	}

	public SparseBooleanArray getIsOpens() {
		return isOpens;
	}

	public void setIsOpens(SparseBooleanArray isOpens) {
		this.isOpens = isOpens;
	}

	private void renderComments() {
		setOrientation(LinearLayout.VERTICAL);
		if (this.comments != null) {
			removeAllViews();

			// A position with no stored entry reads as false, i.e. collapsed.
			Boolean isOpen = isOpens.get(position);
			if (isOpen == null) {
				isOpen = false;
			}
			MyPublishedCommentTagClickListener commentTagClickListener = new MyPublishedCommentTagClickListener(this);
			int i = 0;
			for (MyPublishedComment comment : this.comments) {
				// i counts the lines added; once it reaches 10 on a collapsed list the loop
				// breaks, while an open list adds every comment.
				if (i < 10 || isOpen) {
					i++;
					TextView commentView = (TextView) View.inflate(this.context, R.layout.widget_comment_view, null);

					// Example: user Ann writing hi gives "{Ann: }hi", and a reply to Bob gives
					// "{Ann}回复{Bob: }hi".
					String content = "{" + comment.getUserName() + ": }" + comment.getContent();
					if (!Util.isEmpty(comment.getToUsername())) {
						content = "{" + comment.getUserName() + "}回复" + "{" + comment.getToUsername() + ": }" + comment.getContent();
					}
					CharSequence result = formatComment(content);
					commentView.setText(result);
					addView(commentView);
					if (this.auth.isLoggedIn()) {
						commentView.setOnClickListener(commentTagClickListener);
					} else {
						commentView.setOnClickListener(null);
					}
					// The tag carries the comment to the click listener that receives this view.
					commentView.setTag(comment);
				} else {
					break;
				}
			}
			// 超过10条且未展开时显示"查看更多"
			if (this.comments.size() > 10 && isOpen == false) {
				TextView commentView = new TextView(this.context);
				commentView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				commentView.setText("查看更多");
				commentView.setTextColor(this.context.getResources().getColor(R.color.common_light_grey));
				commentView.setBackgroundResource(R.drawable.selector_item_bg);
				addView(commentView);
				commentView.setOnClickListener(new MyPublishedCommentHideListener(this));
			}
		}
	}

	void showDeleteMenu(MyPublishedComment comment) {
		// An action sheet with a cancel entry and a single delete entry; the listener is given
		// this view and the comment.
		new AlertView(null, null, "取消", null, new String[] { "删除" }, this.context, AlertView.Style.ActionSheet, new MyPublishedCommentDeleteListener(this, comment)).setCancelable(true)
				.show();
	}

	final void showReplyMenu(MyPublishedComment comment) {
		new AlertView(null, null, "取消", null, new String[] { "回复" }, this.context, AlertView.Style.ActionSheet, new MyPublishedCommentReplyListener(this, comment)).setCancelable(true).show();
	}

	/**
	 * 添加评论条目
	 * */
	void renderFrom(int itemIndex) {
		// Starting at itemIndex, appends every remaining comment after the lines already shown. It
		// has no ten-line cap and uses MyPublishedCommentItemClickListener. An itemIndex at or
		// past the list size adds nothing.
		MyPublishedCommentItemClickListener commentClickListener = new MyPublishedCommentItemClickListener(this);
		for (int i = itemIndex; i < comments.size(); i++) {
			MyPublishedComment comment = this.comments.get(i);
			TextView item = (TextView) View.inflate(this.context, R.layout.widget_comment_view, null);

			String content = "{" + comment.getUserName() + ": }" + comment.getContent();
			if (!Util.isEmpty(comment.getToUsername())) {
				content = "{" + comment.getUserName() + "}回复" + "{" + comment.getToUsername() + ": }" + comment.getContent();
			}
			CharSequence result = formatComment(content);

			item.setText(result);
			addView(item);
			if (this.auth.isLoggedIn()) {
				item.setOnClickListener(commentClickListener);
			} else {
				item.setOnClickListener(null);
			}

			item.setTag(comment);
		}
	}

	/**
	 * 格式化评论条目
	 * */
	private CharSequence formatComment(String source) {
		// The braces are passed as delimiters together with a highlight color and a normal color,
		// so the names they enclose are styled apart from the rest.
		return SpannableTextBuilder.of(source) // 创建一个SpannableTextBuilder实例
				.delimiters("{}")
				.highlightColor(context.getResources().getColor(R.color.app_main_color))
				.normalColor(context.getResources().getColor(R.color.common_light_black_color))
				.build();
	}

	public void reload() {
		// Does nothing until a requester has been assigned.
		if (requester != null) {
			requester.execute();
		}
	}

}
