/*
 * Static helpers for form input: a mobile-number prefix check, null and empty-field tests, email
 * pattern matching, age from a birth date, a formatted current date, date parsing, two-digit years
 * and a search for an su binary. No method needs an instance. today and getPrevPolYears also write
 * the shared static date fields, so those fields hold whatever the latest call computed.
 */
package com.app.generic;

import android.widget.EditText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public class Validation
{
    private String total;
    private static int MDay;
    private static int MMonth;
    private static int MYear;
    private static String[] months = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JULY", "AUG", "SEP", "OCT", "NOV", "DEC"};
    private static int mYear;
    private static int mMonth;
    private static int mDay;
    private static String currentDate;
    private static String currentDate_edt;
    public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    /**
     * Looks only at the first character; the length and the remaining digits are not checked. An
     * empty string throws StringIndexOutOfBoundsException, and null throws NullPointerException.
     */
    public static boolean validateFirstDigitsMobileNo(String mobileNo)
    {
        if (mobileNo.charAt(0) == '9' || mobileNo.charAt(0) == '8' || mobileNo.charAt(0) == '7' || mobileNo.charAt(0) == '6')
            return true;
        else
            return false;
    }


    public static boolean notNull(Object o)
    {
        return o != null ? true : false;
    }

    /**
     * A null field counts as empty. Text made only of whitespace also counts as empty, because it
     * is trimmed before the comparison.
     */
    public static boolean isEmpty(EditText etText)
    {
        if (etText == null)
            return true;
        else
            return etText.getText().toString().trim().equals("");
    }

    /**
     * matches() needs the whole string to fit the pattern, not just part of it. A null address
     * throws NullPointerException.
     */
    public static Boolean validEmail(String email_address)
    {
        Matcher matcher = EMAIL_ADDRESS_PATTERN.matcher(email_address);
        boolean matchFound = matcher.matches();
        if (matchFound)
            return true;
        else
            return false;
    }

    /**
     * month is zero-based, like Calendar.MONTH. The age is the difference in years, less one when
     * today's month and day come before the birth month and day. For example, a year difference of
     * 30 with the birthday still ahead this month gives 29. A birth date in the future gives a
     * negative age and throws.
     */
    public static int getAgeFromCurrentDate(int year, int month, int day)
    {
        GregorianCalendar cal = new GregorianCalendar();
        int y, m, d, a;

        y = cal.get(Calendar.YEAR);
        m = cal.get(Calendar.MONTH);
        d = cal.get(Calendar.DAY_OF_MONTH);
        cal.set(year, month, day);
        a = y - cal.get(Calendar.YEAR);
        if ((m < cal.get(Calendar.MONTH)) || ((m == cal.get(Calendar.MONTH)) && (d < cal.get(Calendar.DAY_OF_MONTH))))
        {
            --a;
        }
        if (a < 0)
        {
            throw new IllegalArgumentException("Age < 0");
        }
        return a;
    }


    public static String today()
    {
        Calendar TODAY = Calendar.getInstance();
        MYear = TODAY.get(Calendar.YEAR);
        MMonth = TODAY.get(Calendar.MONTH);
        MDay = TODAY.get(Calendar.DAY_OF_MONTH);
        mYear = MYear;
        mMonth = MMonth;
        mDay = MDay;

        // currentDate uses a 1-based month with slashes but is only stored. The returned form
        // takes its month name from the months table, so day 5 of month index 6 gives 5-JULY-
        // followed by the year.
        currentDate = MDay + "/" + (MMonth + 1) + "/" + MYear;
        currentDate_edt = MDay + "-" + months[MMonth] + "-" + MYear;
        return currentDate_edt;
    }

    /**
     * Parses with the default locale. Any parse failure is printed and becomes null, so callers
     * must check the result for null.
     */
    public static Date stringToDate(String aDate)
    {
        String pattern = "dd-MMM-yyyy";
        SimpleDateFormat simpledateformat = new SimpleDateFormat(pattern);

        try
        {
            return simpledateformat.parse(aDate);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }

    }

    public static String[] getPrevPolYears()
    {
        String[] prevPolYear = new String[4];

        Calendar TODAY = Calendar.getInstance();

        MYear = TODAY.get(Calendar.YEAR);

        // substring(2, 4) keeps the last two digits of a four-digit year. A year ending in 24
        // gives 22, 23, 24 and 25.
        prevPolYear[0] = ("" + (MYear - 2)).substring(2, 4);
        prevPolYear[1] = ("" + (MYear - 1)).substring(2, 4);
        prevPolYear[2] = ("" + (MYear)).substring(2, 4);
        prevPolYear[3] = ("" + (MYear + 1)).substring(2, 4);

        return prevPolYear;

    }

    private static boolean findBinary(String binaryName)
    {
        boolean found = false;
        // The loop stops at the first directory where the file exists. If no directory has the
        // file, the method returns false.
        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        for (String where : places)
        {
            if (new File(where + binaryName).exists())
            {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Returns true when a file named su exists in any of the listed directories.
     */
    public static boolean isRooted()
    {
        return findBinary("su");
    }

}
