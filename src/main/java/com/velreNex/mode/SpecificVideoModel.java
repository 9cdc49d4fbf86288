/*
 * Result holding a type code and the training-video list. The list starts empty, but setVideos
 * stores whatever it receives, including null.
 */
package com.velreNex.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 专项训练视频列表
 */
public class SpecificVideoModel extends RequestError {

	private int type;
	private List<SpecificTraingVideo> videos = new ArrayList<SpecificTraingVideo>();

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public List<SpecificTraingVideo> getVideos() {
		return videos;
	}

	public void setVideos(List<SpecificTraingVideo> videos) {
		this.videos = videos;
	}
}
