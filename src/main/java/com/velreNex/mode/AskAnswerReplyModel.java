/*
 * Carries only a refresh flag and an int position beside the fields inherited from RequestError.
 */
package com.velreNex.mode;

/**
 * 问答回复的删除或发送结果
 */
public class AskAnswerReplyModel extends RequestError {

	public boolean isRefresh;
	public int position;
}
