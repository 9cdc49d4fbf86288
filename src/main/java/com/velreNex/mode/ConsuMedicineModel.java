/*
 * Holds the revisit and medication reminder lists, both created empty, plus a refresh flag. Unlike
 * most result models here, it does not extend RequestError.
 */
package com.velreNex.mode;

import com.velreNex.dao.ConsultaionSet;
import com.velreNex.dao.UseMedicineSet;
import java.util.ArrayList;
import java.util.List;

/**
 * 复诊及用药提醒列表
 */
public class ConsuMedicineModel {

	public boolean isRefresh;
	public List<ConsultaionSet> consultaions = new ArrayList<ConsultaionSet>();
	public List<UseMedicineSet> useMedicines = new ArrayList<UseMedicineSet>();
}
