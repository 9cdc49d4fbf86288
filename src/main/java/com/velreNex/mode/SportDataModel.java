/*
 * Result giving video and audio lists for three stages, plus three single audio clips for
 * heart-rate outcomes. The Stage fields and clips start null, unlike the lists inside each Stage,
 * which start empty.
 */
package com.velreNex.mode;

import com.velreNex.dao.Audio;
import com.velreNex.dao.Video;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 康复运动的视频和音频
 */
public class SportDataModel extends RequestError {

	public Stage warmUp;
	public Stage exercise;
	public Stage end;
	public Audio heartReach;
	public Audio heartOver;
	public Audio heartNotReach;

	/** 热身、运动或放松阶段 */
	public static class Stage implements Serializable {
		public List<Video> videos = new ArrayList<Video>();
		public List<Audio> audios = new ArrayList<Audio>();
	}
}
