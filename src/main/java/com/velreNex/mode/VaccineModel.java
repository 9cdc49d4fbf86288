/*
 * Holds a count and a vaccine list inside a Data object; it does not extend RequestError.
 */
package com.velreNex.mode;

import com.velreNex.dao.Vaccine;
import java.util.ArrayList;
import java.util.List;

/**
 * 疫苗记录
 */
public class VaccineModel {

	public Data data = new Data();

	public static class Data {
		public int count;
		public List<Vaccine> vaccineList = new ArrayList<Vaccine>();
	}
}
