/*
 * Turns reply JSON into an AskReplyNew with fastjson.
 */
package com.velreNex.parser;

import com.alibaba.fastjson.JSON;
import com.velreNex.dao.AskReplyNew;

/**
 * 解析问答回复列表的回复内容
 */
public class AskReplyParser {

	public AskReplyNew parse(String content) {
		AskReplyNew reply = JSON.parseObject(content, AskReplyNew.class);
		// fastjson returns null for null or empty text, so an empty object is returned instead.
		return reply == null ? new AskReplyNew() : reply;
	}
}
