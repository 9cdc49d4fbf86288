/*
 * Holds the carousel entries as string arrays, in a list that starts empty.
 */
package com.velreNex.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图
 */
public class MainCarouseModel extends RequestError {

	public List<String[]> urls = new ArrayList<String[]>(); // {imageurl, contenturl}
}
