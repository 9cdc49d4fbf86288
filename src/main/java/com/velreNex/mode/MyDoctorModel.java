/*
 * Holds MyDoctor entries and an int count, kept separately from the list size.
 */
package com.velreNex.mode;

import com.velreNex.dao.MyDoctor;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的医生列表
 */
public class MyDoctorModel extends RequestError {

	public int count;
	public List<MyDoctor> myDoctors = new ArrayList<MyDoctor>();
}
