/*
 * Holds PossibleReason entries in an ArrayList that starts empty.
 */
package com.velreNex.mode;

import com.velreNex.dao.PossibleReason;
import java.util.ArrayList;

/**
 * 可能诱因列表
 */
public class PossibleReasonModel extends RequestError {

	public ArrayList<PossibleReason> reasons = new ArrayList<PossibleReason>();
}
