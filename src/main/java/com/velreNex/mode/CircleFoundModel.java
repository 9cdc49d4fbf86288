/*
 * Result for the circle discovery list. It pairs the founds list with a comment that starts null,
 * plus the markers from, isLocal, isRefresh, position and refreshPositionType.
 */
package com.velreNex.mode;

import com.velreNex.dao.CircleComment;
import com.velreNex.dao.CircleFound;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子发现列表
 */
public class CircleFoundModel extends RequestError {

	public List<CircleFound> founds = new ArrayList<CircleFound>();
	public CircleComment comment;
	public int from;
	public boolean isLocal;
	public boolean isRefresh;
	public int position;
	public int refreshPositionType;
}
