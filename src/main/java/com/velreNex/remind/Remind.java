/*
 * Serializable reminder entry. RemindManager builds it from a stored setting and attaches it to
 * the alarm intent. buildReminds fills only the setting that matches type.
 */
package com.velreNex.remind;

import com.velreNex.dao.ConsultaionSet;
import com.velreNex.dao.UseMedicineSet;

import java.io.Serializable;

/**
 * 一条提醒：服药提醒(type 1)的某个服药时间，或复诊提醒(type 2)
 */
public class Remind implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int TYPE_MEDICINE = 1;
	public static final int TYPE_CONSULTATION = 2;

	public int type;
	// 提醒时间 HH:mm
	public String remindTime;
	// 截止日期 yyyy-MM-dd，过了这天提醒被删除
	public String endDate;
	public UseMedicineSet useMedicineSet;
	public ConsultaionSet consultaionSet;
}
