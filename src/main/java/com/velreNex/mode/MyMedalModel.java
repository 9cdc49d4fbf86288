/*
 * Holds medals in two separate lists, medaldays and medaltimes, both created empty.
 */
package com.velreNex.mode;

import com.velreNex.dao.MyMedal;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的勋章
 */
public class MyMedalModel extends RequestError {

	public List<MyMedal> medaldays = new ArrayList<MyMedal>();
	public List<MyMedal> medaltimes = new ArrayList<MyMedal>();
}
