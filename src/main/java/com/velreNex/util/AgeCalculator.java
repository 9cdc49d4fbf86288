/*
 * Computes age in whole years and predicted lung-function values from age, height and sex. The sex
 * argument selects the male formula only when it is exactly "男"; anything else, including null,
 * gets the other formula.
 */
package com.velreNex.util;

import java.util.Calendar;
import java.util.Date;

/**
 * 周岁及肺功能预计值（与肺功能检测页的公式一致）
 */
public class AgeCalculator {

	/** 到今天的周岁 */
	public static int getAge(Date birthday) {
		Calendar now = Calendar.getInstance();
		Calendar birth = Calendar.getInstance();
		birth.setTime(birthday);
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		int monthDiff = now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
		// Lowers the year difference when this year's birthday has not yet come. For example, 30
		// years apart in the same month, with today the 10th and the birthday the 15th, gives 29.
		if (monthDiff < 0 || monthDiff == 0 && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
			age--;
		}
		return age;
	}

	/** FEV1预计值（升），height为厘米，sex为“男”或其他 */
	public static double calcFev1(int age, double height, String sex) {
		if (age < 18) {
			// Under 18, the value depends on height only. For example, male 150 cm gives 0.812 ×
			// 1.5 × 2.77 ≈ 3.37 L.
			return "男".equals(sex) ? 0.812 * height / 100.0 * 2.77 : 0.788 * height / 100.0 * 2.73;
		}
		// Adults: male, 170 cm, age 40 gives 7.6925 − 1.4036 − 2.59946 ≈ 3.69 L.
		return "男".equals(sex) ? 0.04525 * height - 0.03509 * age - 2.59946 : 0.04071 * height - 0.02147 * age - 2.56958;
	}

	/** PEF预计值（升/分），身高不足81厘米时为0 */
	public static double calcPef(int age, int height, String sex) {
		// Returns 0 below 81 cm, before any formula runs.
		if (height < 81) {
			return 0;
		}
		if (age <= 15) {
			// Age 15 and under uses a linear height formula. For example, male 120 cm gives 634.8
			// − 427.1 = 207.7.
			return "男".equals(sex) ? 5.29 * height - 427.1 : 4.94 * height - 399.8;
		}
		return "男".equals(sex) ? 75.6 + 20.4 * age - 0.41 * age * age + 0.002 * age * age * age + 1.19 * height
				: 282.0 + 1.79 * age - 0.046 * age * age + 0.68 * height;
	}
}
