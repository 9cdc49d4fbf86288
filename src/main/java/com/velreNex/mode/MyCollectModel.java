/*
 * Holds MyCollect entries in a list that starts empty.
 */
package com.velreNex.mode;

import com.velreNex.dao.MyCollect;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏列表
 */
public class MyCollectModel extends RequestError {

	public List<MyCollect> collects = new ArrayList<MyCollect>();
}
