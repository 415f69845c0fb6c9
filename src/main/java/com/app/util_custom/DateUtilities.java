/*
 * Formats and parses day-level dates in the dd-MMM-yyyy pattern, and builds on that to classify a
 * date against today, compute an age in whole years and count the days between two dates. It also
 * builds a compact date-time stamp string. The class is a singleton except for the two static
 * day-counting methods.
 */
package com.app.util_custom;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtilities {
    public static final int DATE_PAST = -1;
    public static final int DATE_TODAY = 0;
    public static final int DATE_FUTURE = 1;

    private static DateUtilities instance = new DateUtilities();

    private DateUtilities() {
    }

    public static DateUtilities getInstance() {
        return instance;
    }

    public String imageDateTimeImage(){
        Calendar c = Calendar.getInstance();
        Date d = c.getTime();

        // hh is the 12-hour clock, so the stamp carries no AM/PM mark, and the date part has no
        // separators.
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy-hh.mm.ss");
        return df.format(d);
    }

    public String getToday() {
        return getDate(System.currentTimeMillis());
    }

    @SuppressLint("SimpleDateFormat")
    public String getDate(long milliSeconds)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
        // Formatting the raw long works because SimpleDateFormat accepts a Number as milliseconds.
        return formatter.format(milliSeconds);
    }

    public int checkDate(String inputDate) {
        Calendar inDate = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Both sides go through dd-MMM-yyyy parsing, which drops the time of day, so any time on
        // the current day gives DATE_TODAY; inputDate must be in that pattern.
        inDate.setTime(stringToDate(inputDate));
        today.setTime(stringToDate(getToday()));


        if(inDate.after(today)) {
            return DATE_FUTURE;
        } else if (inDate.before(today)) {
            return DATE_PAST;
        } else {
            return DATE_TODAY;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public Date stringToDate(String dateStr) {
        DateFormat formatter ;
        Date date;
        formatter = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            date = formatter.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return date;
    }

    public int getAgeFromCurrentDate(int year, int month, int day) {
        GregorianCalendar cal = new GregorianCalendar();
        // month is zero-based as in Calendar, and the current time of day is kept.
        cal.set(year, month, day);
        return getAgeFromCurrentDate(new Date (cal.getTimeInMillis()));
    }

    public int getAgeFromCurrentDate(String date) {
        return getAgeFromCurrentDate(stringToDate(date));
    }

    public int getAgeFromCurrentDate(Date date) {
        GregorianCalendar cal = new GregorianCalendar();
        int y = cal.get(Calendar.YEAR);// current year
        int m = cal.get(Calendar.MONTH);// current month
        int d = cal.get(Calendar.DAY_OF_MONTH);// current day
        cal.setTime(date);// here set the date of birth
        int year = cal.get(Calendar.YEAR);// year of birth
        int month = cal.get(Calendar.MONTH);// month of birth
        int day = cal.get(Calendar.DAY_OF_MONTH);// day of birth

        int age = y - year;

        // Age drops by one until this year's birthday is reached: with y - year = 30, today in
        // month 5 day 19 and birth in month 5 day 20, the result is 29.
        if (m < month || m == month && d < day) {
            age--;
        }

        // A birth date in the future gives 0 rather than a negative age.
        if (age < 0) {
            age = 0;
        }

        return age;
    }


    public static long DateDiffrence(Date d1, Date d2) {
        long diff = 0;
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(d1);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(d2);

        diff = daysBetween(startCal, endCal);

        return diff;
    }

    public static long daysBetween(Calendar startDate, Calendar endDate) {
        Calendar date = (Calendar) startDate.clone();
        long daysBetween = 0;
        // Steps one day at a time from the start, so a partial last day counts fully: 10:00 on day
        // 1 to 11:00 on day 3 gives 3, and an end before the start gives 0.
        while (date.before(endDate)) {
            date.add(Calendar.DAY_OF_MONTH, 1);
            daysBetween++;
        }
        return daysBetween;
    }
}
