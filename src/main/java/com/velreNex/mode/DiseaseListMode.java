/*
 * Holds the disease list, created empty so that a fresh instance has no null list.
 */
package com.velreNex.mode;

import com.velreNex.dao.Disease;
import java.util.ArrayList;
import java.util.List;

/**
 * 疾病列表
 */
public class DiseaseListMode extends RequestError {

	public List<Disease> diseasesList = new ArrayList<Disease>();
}
