/*
 * Holds messages plus a refresh flag and a position, used for both list and delete results.
 */
package com.velreNex.mode;

import com.velreNex.dao.MyMessage;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息列表及删除结果
 */
public class MyMsgModel extends RequestError {

	public boolean isRefresh;
	public int position;
	public List<MyMessage> myMessages = new ArrayList<MyMessage>();
}
