/*
 * Holds one HealthAssessment per entry, in a list that starts empty.
 */
package com.velreNex.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 每月评估列表
 */
public class HealthAssessmentModel extends RequestError {

	public List<HealthAssessment> assessments = new ArrayList<HealthAssessment>();
}
