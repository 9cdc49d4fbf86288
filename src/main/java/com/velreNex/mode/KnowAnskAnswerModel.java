/*
 * Holds RightMedicine entries in a list that starts empty; CollectResultModel also uses this type.
 */
package com.velreNex.mode;

import com.velreNex.dao.service.RightMedicine;
import java.util.ArrayList;
import java.util.List;

/**
 * 用药问答列表
 */
public class KnowAnskAnswerModel extends RequestError {

	public List<RightMedicine> rightMedicine = new ArrayList<RightMedicine>();
}
