package com.velreNex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velreNex.widget.calendar.CalendarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Rules the account, profile and lung-function jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void passwordDigestAndPhoneRule() {
        // Login, registration and reset all send this digest (login adds the server's salt).
        assertEquals("e10adc3949ba59abbe56e057f20f883e", AppUtils.encrypt("123456"));
        assertTrue(AppUtils.isPhoneNumber("13812345678"));
        assertFalse(AppUtils.isPhoneNumber("23812345678"));
        assertFalse(AppUtils.isPhoneNumber("1381234567"));
        assertFalse(AppUtils.isPhoneNumber(null));
    }

    @Test
    public void ageCountsOnlyCompletedYears() {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -60);
        assertEquals(60, AgeCalculator.getAge(birthday.getTime()));
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(59, AgeCalculator.getAge(birthday.getTime()));
    }

    @Test
    public void predictedLungFunctionByAgeHeightAndSex() {
        assertEquals(0, AgeCalculator.calcPef(40, 80, "男"), 0);
        assertTrue(AgeCalculator.calcPef(40, 170, "男") > AgeCalculator.calcPef(40, 170, "女"));
        assertEquals(5.29 * 150 - 427.1, AgeCalculator.calcPef(12, 150, "男"), 1e-9);
        assertEquals(0.04525 * 170 - 0.03509 * 60 - 2.59946, AgeCalculator.calcFev1(60, 170, "男"), 1e-9);
        assertTrue(AgeCalculator.calcFev1(60, 170, "男") > AgeCalculator.calcFev1(80, 170, "男"));
    }

    @Test
    public void namesCountWideCharactersTwice() {
        // Nickname and real name are limited to 16 by this count.
        assertEquals(6, CalendarUtils.getCharLength("张三ab"));
        assertEquals(18, CalendarUtils.getCharLength("一二三四五六七八九"));
        assertEquals(0, CalendarUtils.getCharLength(null));
    }

    @Test
    public void durationsShownOnSportScreens() {
        assertEquals("01:02:05", TimeUtils.formatSeconds(3725, true));
        assertEquals("02:05", TimeUtils.formatSeconds(125, false));
        assertEquals("00:01:40", TimeUtils.formatMillis(100_000));
        assertEquals("2小时15分钟", TimeUtils.formatDuration(135));
    }
}
