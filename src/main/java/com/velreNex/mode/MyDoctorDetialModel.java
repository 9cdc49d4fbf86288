/*
 * Holds doctor advice entries and an int count, which is set independently of the list's size.
 */
package com.velreNex.mode;

import com.velreNex.dao.Doctoradvice;
import java.util.ArrayList;
import java.util.List;

/**
 * 医生医嘱列表
 */
public class MyDoctorDetialModel extends RequestError {

	public int count;
	public List<Doctoradvice> doctoradvices = new ArrayList<Doctoradvice>();
}
