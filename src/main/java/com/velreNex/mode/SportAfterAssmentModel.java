/*
 * Result carrying the post-exercise assessment items in a list that starts empty.
 */
package com.velreNex.mode;

import com.velreNex.dao.SportAfterAssesment;
import java.util.ArrayList;
import java.util.List;

/**
 * 运动后评估项
 */
public class SportAfterAssmentModel extends RequestError {

	public List<SportAfterAssesment> list = new ArrayList<SportAfterAssesment>();
}
