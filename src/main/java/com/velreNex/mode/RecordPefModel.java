/*
 * Result for one day with morning and night ints, an attack count, symptom texts and a mood
 * string.
 */
package com.velreNex.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 某天的峰流速、发作次数、症状及心情
 */
public class RecordPefModel extends RequestError {

	public int morning;
	public int night;
	public int attacktime;
	public List<String> symptomrecords = new ArrayList<String>();
	public String mood;
}
