/*
 * Result holding a type code and the hospital list, which starts empty.
 */
package com.velreNex.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 合作医院列表
 */
public class SupportHospitalModel extends RequestError {

	public int type;
	public List<SupportHospital> supportHospitals = new ArrayList<SupportHospital>();
}
