/*
 * Result carrying the medicine list, which starts empty so it is non-null until replaced.
 */
package com.velreNex.mode;

import com.velreNex.dao.service.RightMedicine;
import java.util.ArrayList;
import java.util.List;

/**
 * 正确用药列表
 */
public class RightMedicineModel extends RequestError {

	public List<RightMedicine> rightMedicine = new ArrayList<RightMedicine>();
}
