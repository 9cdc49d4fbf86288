/*
 * Holds drug categories in an ArrayList that a fresh instance creates empty.
 */
package com.velreNex.mode;

import com.velreNex.dao.DrugClassify;
import java.util.ArrayList;

/**
 * 药品分类列表
 */
public class DrugModel extends RequestError {

	public ArrayList<DrugClassify> drugClassifyList = new ArrayList<DrugClassify>();
}
