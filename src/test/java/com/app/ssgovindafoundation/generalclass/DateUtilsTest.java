/*
 * Checks DateUtils' two formatters. getindianformat turns a month-first date into day-first and
 * returns unparseable text unchanged. getChatTime labels today and yesterday, and writes older
 * dates as weekday, day and month.
 */
package com.app.ssgovindafoundation.generalclass;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void indianFormat() {
        assertEquals("16/12/2026 02:30 PM", DateUtils.getindianformat("12/16/2026 02:30:00 PM"));
        assertEquals("not a date", DateUtils.getindianformat("not a date"));
    }

    @Test
    public void chatTime() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Built from the current date, so the Today and Yesterday labels hold on any day the test
        // runs.
        assertEquals("Today at 12:30 PM", DateUtils.getChatTime(day.format(calendar.getTime()) + " 12:30:00"));
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        assertEquals("Yesterday at 09:05 AM", DateUtils.getChatTime(day.format(calendar.getTime()) + " 09:05:00"));
        assertEquals("Monday, 2 March at 06:45 PM", DateUtils.getChatTime("2026-03-02 18:45:00"));
    }
}
