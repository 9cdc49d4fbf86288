/*
 * Holds MyPublished entries under the name founds, plus a refresh flag.
 */
package com.velreNex.mode;

import com.velreNex.dao.MyPublished;
import java.util.ArrayList;
import java.util.List;

/**
 * 我发表的列表
 */
public class MyPublishedModel extends RequestError {

	public boolean isRefresh;
	public List<MyPublished> founds = new ArrayList<MyPublished>();
}
