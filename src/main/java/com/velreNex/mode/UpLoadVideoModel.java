/*
 * Result carrying one uploaded video object, null until assigned.
 */
package com.velreNex.mode;

import com.velreNex.dao.UpLoadVideo;

/**
 * 上传视频结果
 */
public class UpLoadVideoModel extends RequestError {

	public UpLoadVideo upLoadVideo;
}
