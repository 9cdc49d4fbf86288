/*
 * Request result holding a public list of Medicine entries, which starts empty rather than null.
 */
package com.velreNex.mode;

import com.velreNex.dao.Medicine;
import java.util.ArrayList;
import java.util.List;

/**
 * 急救药品列表
 */
public class AcuteMedicineModel extends RequestError {

	public List<Medicine> list = new ArrayList<Medicine>();
}
