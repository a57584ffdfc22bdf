/*
 * Turns timestamp strings and epoch milliseconds into display text. getindianformat reparses a
 * month-first 12-hour timestamp into day-first order. getChatTime parses a year-first 24-hour
 * timestamp into milliseconds, then joins a day label from longToMessageListHeaderDate with a
 * clock time from longToMessageDate. The shared formatters are static, so every caller reuses the
 * same instances.
 */
package com.app.ssgovindafoundation.generalclass;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static final long SECOND_IN_MILLIS = 1000;
    public static final long MINUTE_IN_MILLIS = SECOND_IN_MILLIS * 60;
    public static final long HOUR_IN_MILLIS = MINUTE_IN_MILLIS * 60;
    public static final long DAY_IN_MILLIS = HOUR_IN_MILLIS * 24;
    /**
     * Every year counts as 365 days, so this constant ignores leap days.
     */
    public static final long YEAR_IN_MILLIS = DAY_IN_MILLIS * 365;

    private static long MILLIS_VALUE = 1000;

    private static String STRING_YESTERDAY = "Yesterday";
    private static String STRING_TODAY = "Today";




    /**
     * Input pattern for getindianformat: month first, then a 12-hour clock with seconds and an
     * AM/PM marker.
     */
    private static final SimpleDateFormat FULL_DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.getDefault());
    private static final SimpleDateFormat SIMPLE_TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static final SimpleDateFormat FULL_DATETIME_FORMAT = new SimpleDateFormat("EEE d MMM , yyyy", Locale.getDefault());
    private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("EEEE", Locale.getDefault());
    /**
     * Output pattern for getindianformat: day first, then a 12-hour clock without seconds.
     */
    private static final SimpleDateFormat DAY_INDIA_FORMAT = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());


    // Convert to Indian date format; returns the input unchanged if it cannot be parsed
    public static String getindianformat(String inputDate) {
        String date_final = inputDate;
        try {

            // The catch below takes any Exception, so every parse failure falls back to the
            // untouched input.
            Date date =  FULL_DATE_FORMAT.parse(inputDate);
            date_final = DAY_INDIA_FORMAT.format(date);

        } catch (Exception e) {
            e.printStackTrace();

        }

        return date_final;
    }


    // Chat Time Formatted
    public static String getChatTime(String inputdateformat)
    {
        // This stays 0 when parsing fails, so a bad string shows as the epoch instant in the local
        // time zone instead of raising an error.
        long getMillisecond=0;
        // Expects year-month-day hours:minutes:seconds; HH reads hours on the 24-hour clock.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = dateformat.parse(inputdateformat);
            getMillisecond = d.getTime();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        // Both halves format the same instant; for a message from earlier today the result reads
        // like "Today at 02:30 PM".
        String messageDate = longToMessageListHeaderDate(getMillisecond);
        String messageTime = longToMessageDate(getMillisecond);
        return messageDate + " at " + messageTime;
    }

    //Send Message Date Formatting
    public static String longToMessageListHeaderDate(long dateValue) {

        String displayDate = null;
        // English is fixed here, so weekday and month names ignore the device language.
        Locale defaultLocale = new Locale("en");
        Log.d("Time zone: ", Calendar.getInstance().getTimeZone().getDisplayName());

        // Today's year and day are read before setTimeInMillis below, because that call reuses
        // this same calendar for the message time.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        // Compare whole calendar days, not only the day of the month
        Calendar yesterday = Calendar.getInstance();
        // Subtracting from DAY_OF_YEAR rolls back into the previous year, so on the first of
        // January yesterday becomes the last day of the year before.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        calendar.setTimeInMillis(dateValue);
        // Date.getDate gives the day of the month (1 to 31) in the default time zone.
        int messageDay = calendar.getTime().getDate();
        int messageYear = calendar.get(Calendar.YEAR);
        int messageDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        // Year and day-of-year must both match, so a message from the same day a year ago is not
        // labelled Today.
        if (messageYear == currentYear && messageDayOfYear == currentDayOfYear) {
            displayDate = STRING_TODAY;
        } else if (messageYear == yesterday.get(Calendar.YEAR)
                && messageDayOfYear == yesterday.get(Calendar.DAY_OF_YEAR)) {
            displayDate = STRING_YESTERDAY;
        } else {

            Date dateline = calendar.getTime();
            SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", defaultLocale);
            String month = monthFormat.format(dateline);
            SimpleDateFormat formatter = new SimpleDateFormat("EEEE", defaultLocale);
            String day = formatter.format(dateline);

            // A message older than yesterday reads like "Monday, 5 August", with no year.
            displayDate = day + ", " + messageDay + " " + month;

        }
        return displayDate;

    }

    public static String longToMessageDate(long dateValue) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(dateValue);
        // No locale is given here, so the AM/PM marker follows the device locale, unlike the
        // English names in the header.
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");

        return formatter.format(calendar.getTime());
    }


}
