/*
 * Serializable peak flow reading: an int pef, float fev1 and fvc, a data string and a formtype.
 */
package com.velreNex.mode;

import java.io.Serializable;

/**
 * 峰流速仪测量结果
 */
public class PeakFlowData implements Serializable {

	public int pef;
	public float fev1;
	public float fvc;
	public String data;
	public int formtype;
}
