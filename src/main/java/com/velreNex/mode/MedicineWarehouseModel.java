/*
 * Holds the Medicine catalogue in a list that starts empty.
 */
package com.velreNex.mode;

import com.velreNex.dao.Medicine;
import java.util.ArrayList;
import java.util.List;

/**
 * 药品库列表
 */
public class MedicineWarehouseModel extends RequestError {

	public List<Medicine> list = new ArrayList<Medicine>();
}
