/*
 * Result holding banner entries, each a two-element string array as noted below.
 */
package com.velreNex.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 规范治疗轮播图
 */
public class StandardTreatmentBannerModel extends RequestError {

	public List<String[]> urls = new ArrayList<String[]>(); // {imageurl, contenturl}
}
