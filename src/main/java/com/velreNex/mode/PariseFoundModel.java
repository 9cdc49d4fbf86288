/*
 * Result of a like, comment or delete on a circle post. It mirrors the comment, from, refresh and
 * position fields of CircleFoundModel.
 */
package com.velreNex.mode;

import com.velreNex.dao.CircleComment;

/**
 * 圈子点赞、评论、删除结果
 */
public class PariseFoundModel extends RequestError {

	public CircleComment comment;
	public int from;
	public boolean isRefresh;
	public int position;
	public int refreshPositionType;
}
