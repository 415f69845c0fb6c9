/*
 * Opens the platform date and time pickers at the current date or time and writes the chosen value
 * as text into an EditText and to a listener. The single shared instance keeps the EditText and
 * listener from the latest chooseDate or chooseTime call, and both picker callbacks read those
 * fields. A second call made before a pick therefore sends the first picker's result to the second
 * call's targets.
 */
package com.app.ui_custom;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimeDialog {

    private static DateTimeDialog instance = new DateTimeDialog();


    public static DateTimeDialog getInstance() {
        return instance;
    }

    private DateTimeDialog() {


    }

    private EditText editText;
    private DateTimeSelectionListener listener;
    public static final String DT_SEPARATOR = "-";
    public static final String TIME_SEPARATOR = ":";

    public void chooseDate(Context context, EditText editText, DateTimeSelectionListener listener) {
        this.editText = editText;
        this.listener = listener;
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int year = calendar.get(Calendar.YEAR);
        // DatePickerDialog takes a zero-based month, the same as Calendar.MONTH, so the value is
        // passed through unchanged.
        new DatePickerDialog(context, datePicker, year, month, day).show();
    }

    private DatePickerDialog.OnDateSetListener datePicker = new DatePickerDialog.OnDateSetListener() {
        @SuppressLint("SimpleDateFormat")
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            // Only the date fields are replaced, so the millisecond value given to the listener
            // keeps the current time of day.
            calendar.set(Calendar.DATE, dayOfMonth);
            // Gives a two-digit day, the month's short name in the default locale and a four-digit
            // year, joined by hyphens.
            String myFormat = "dd-MMM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            String date = sdf.format(calendar.getTime());

            if (editText != null) {
                editText.setText(date);
            }
            if (listener != null) {
                listener.dateTimeSelected(date, calendar.getTimeInMillis(), editText);
            }
        }
    };

    public void chooseTime(Context context, EditText editText, DateTimeSelectionListener listener) {
        this.editText = editText;
        this.listener = listener;
        Calendar mCurrentTime = Calendar.getInstance();
        int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mCurrentTime.get(Calendar.MINUTE);
        // The final true selects the 24-hour picker.
        new TimePickerDialog(context, timePicker, hour, minute, true).show();
    }

    private TimePickerDialog.OnTimeSetListener timePicker = new TimePickerDialog.OnTimeSetListener() {
        @SuppressLint("SimpleDateFormat")
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            // Seconds are never set, so they come from the moment of the pick: choosing 9:05 when
            // the clock's seconds read 42 gives 09:05:42. The date part of the millisecond value
            // is today.
            String time = new SimpleDateFormat("HH:mm:ss").format(calendar.getTime());
            if (editText != null) {
                editText.setText(time);
            }

            if (listener != null) {
                listener.dateTimeSelected(time, calendar.getTimeInMillis(), editText);
            }
        }
    };

    public interface DateTimeSelectionListener {
        void dateTimeSelected(String dateTime, long dateInLong, EditText editText);
    }
}
