/*
 * Serializable holder for one training video's title, banner and address, set and read through
 * plain accessors. Nothing is validated, so any field may be null.
 */
package com.velreNex.mode;

import java.io.Serializable;

/**
 * 专项训练视频
 */
public class SpecificTraingVideo implements Serializable {

	private String videoTitle;
	private String videoBanner;
	private String videoUrl;

	public String getVideoTitle() {
		return videoTitle;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public String getVideoBanner() {
		return videoBanner;
	}

	public void setVideoBanner(String videoBanner) {
		this.videoBanner = videoBanner;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
