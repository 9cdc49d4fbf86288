/*
 * Checks the AgeCalculator rules under Robolectric: age in whole years from a birth date, and the
 * predicted lung-function values from calcPef and calcFev1 for an age, a height and a sex string.
 */
package com.velreNex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Rules the profile and lung-function jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void ageCountsOnlyCompletedYears() {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -60);
        assertEquals(60, AgeCalculator.getAge(birthday.getTime()));
        // One day later, the 60th birthday is still ahead, so only 59 full years count.
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(59, AgeCalculator.getAge(birthday.getTime()));
    }

    @Test
    public void predictedLungFunctionByAgeHeightAndSex() {
        // Expects exactly 0 at this height rather than a negative value.
        assertEquals(0, AgeCalculator.calcPef(40, 80, "男"), 0);
        assertTrue(AgeCalculator.calcPef(40, 170, "男") > AgeCalculator.calcPef(40, 170, "女"));
        // Worked value: 5.29 × 150 − 427.1 = 366.4.
        assertEquals(5.29 * 150 - 427.1, AgeCalculator.calcPef(12, 150, "男"), 1e-9);
        // Worked value: 7.6925 − 2.1054 − 2.59946 = 2.98764. The next line checks that the value
        // falls with age.
        assertEquals(0.04525 * 170 - 0.03509 * 60 - 2.59946, AgeCalculator.calcFev1(60, 170, "男"), 1e-9);
        assertTrue(AgeCalculator.calcFev1(60, 170, "男") > AgeCalculator.calcFev1(80, 170, "男"));
    }
}
