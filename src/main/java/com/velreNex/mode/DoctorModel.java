/*
 * Holds a doctor list, one positional string and a list of positional strings; both lists start
 * empty.
 */
package com.velreNex.mode;

import com.velreNex.dao.Doctor;
import java.util.ArrayList;

/**
 * 医生列表
 */
public class DoctorModel extends RequestError {

	public ArrayList<Doctor> doctors = new ArrayList<Doctor>();
	public String positional;
	public ArrayList<String> positionals = new ArrayList<String>();
}
