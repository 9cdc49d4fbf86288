/*
 * Result holding the exercise feed entries in a list that starts empty.
 */
package com.velreNex.mode;

import com.velreNex.dao.CircleFound;
import java.util.ArrayList;
import java.util.List;

/**
 * 运动动态列表
 */
public class SportDynamicModel extends RequestError {

	public List<CircleFound> founds = new ArrayList<CircleFound>();
}
