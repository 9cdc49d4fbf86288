/*
 * Result with a current address string, a patient level and a raw, untyped list.
 */
package com.velreNex.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 康复等级
 */
public class VelreNexGradeModel extends RequestError {

	public String currentkfurl;
	public int patientlevel;
	public List list = new ArrayList();
}
