/*
 * Holds a list of Medicine entries that starts empty, plus the fields inherited from RequestError.
 */
package com.velreNex.mode;

import com.velreNex.dao.Medicine;
import java.util.ArrayList;
import java.util.List;

/**
 * 控制药品列表
 */
public class ControlMedicineModel extends RequestError {

	public List<Medicine> list = new ArrayList<Medicine>();
}
