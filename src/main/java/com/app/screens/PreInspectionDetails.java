/*
 * Builds a two-section pre-inspection form inside a vertical scroll view and, separately, can dump
 * this process's log lines to a file. subOnCreate nests two section tables in one outer table, and
 * each section is filled by its own helper. The first section shows fixed values in disabled
 * fields. The second section holds date and time fields filled from the device clock, an editable
 * numeric odometer field, and a button that opens the image capture screen. extractLogToFileAndWeb
 * reads the logcat buffer, keeps the lines that contain this process id, writes them to a dated
 * file on external storage and then clears the device log.
 */
package com.app.screens;

import android.os.Environment;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.Toast;

import com.app.generic.GeneralScreen;
import com.app.ui_custom.CreateComponentTableConstruct;
import com.app.ui_custom.CreateComponents;
import com.app.ui_custom.DateTimeDialog;
import com.app.util_custom.Functionalities;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PreInspectionDetails extends GeneralScreen {

	/**
	 * These fields are assigned while the sections are built in subOnCreate. The click listeners
	 * read date and time at click time, which is always after both fields have been assigned.
	 */
	private EditText pin, name, make,inspeAgencyName,vehiRegiNo,date,time,odometerReading,damageDetails;
	private Button save;

	@Override
	protected View subOnCreate() {

		// create the table for the giving input
		TableLayout table = CreateComponentTableConstruct.getInstance().createStandardTable(this);

		// Each section is its own table nested in the outer table, and the same four-value array
		// is passed for both sections.
		TableLayout inputTable = CreateComponentTableConstruct.getInstance().addStandardTable(this, table,new int[] {
				0, 0, 0, 10 });
		// Must run before createInputTableSecond so the sections appear in this order inside the
		// outer table.
		createInputTable(inputTable);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this,
				table, 10);

		inputTable = CreateComponentTableConstruct.getInstance().addStandardTable(this, table,new int[] { 0, 0, 0, 10 });
		createInputTableSecond(inputTable);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this,
				table);


		/**
		 * If suppose the screen is huge enough to hold one table, scroll view
		 * is required. Unless it will not scroll.
		 */
		ScrollView scroll = CreateComponents.getInstance()
				.getStandardScrollViewVertical(this);
		// The outer table is the only child of the scroll view, so the whole form scrolls as one
		// block.
		scroll.addView(table);

		return scroll;
	}

	/**
	 * Adds a header and then five fields, with spacing after each one. Every field gets a fixed
	 * value and is disabled, so the user sees it but cannot edit it.
	 */
	private void createInputTable(TableLayout table) {

		CreateComponentTableConstruct.getInstance().addStandardHeader(this,
				table, "Pre-Inspection Details",true);

		pin = CreateComponentTableConstruct.getInstance().addStandardEditText(
				this, table, "PIN",null);
		pin.setText("123-456789");
		pin.setEnabled(false);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, table);

		name = CreateComponentTableConstruct.getInstance().addStandardEditText(
				this, table, "Name",null);
		name.setText("Demo User");
		name.setEnabled(false);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, table);

		make = CreateComponentTableConstruct.getInstance().addStandardEditText(
				this, table, "Make",null);
		make.setText("Hero Honda");
		make.setEnabled(false);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, table);

		inspeAgencyName = CreateComponentTableConstruct.getInstance().addStandardEditText(
				this, table, "Pre-Inspection Agency Name",null);
		inspeAgencyName.setText("Pune HO");
		inspeAgencyName.setEnabled(false);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, table);

		vehiRegiNo = CreateComponentTableConstruct.getInstance().addStandardEditText(
				this, table, "Vehicle Reg No.",null);
		vehiRegiNo.setText("MH 10 AC 1981");
		vehiRegiNo.setEnabled(false);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, table);


		LinearLayout mainContrainer = CreateComponents.getInstance().getStandardLinearLayout(this);
		mainContrainer.setGravity(Gravity.CENTER);
		mainContrainer.setOrientation(LinearLayout.HORIZONTAL);

		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, table);


	}
	/**
	 * Builds the second section. Tapping the date or time field refills it from the clock rather
	 * than opening a picker, and both fields are also filled once when the section is built.
	 */
	private void createInputTableSecond(TableLayout table) {

		CreateComponentTableConstruct.getInstance().addStandardHeader(this,
				table, "Pre-Inspection Required",true);

		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, table);

		date = CreateComponentTableConstruct.getInstance().addStandardEditText(
				this, table, "Pre-Inspection Date *",new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getCurrentDate(date);
					}
				});
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, table);

		time = CreateComponentTableConstruct.getInstance().addStandardEditText(
				this, table, "Pre-Inspection Time *",new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						getCurrentTime(time);
					}
				});

		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, table);


		odometerReading = CreateComponentTableConstruct.getInstance().addStandardEditText(
				this, table, "Odometer Reading *",null);
		// Restricts the keyboard to digits, while the field still starts with a preset reading the
		// user can overwrite.
		odometerReading.setInputType(InputType.TYPE_CLASS_NUMBER);
		odometerReading.setText("50021");
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, table);


		save = CreateComponentTableConstruct.getInstance().addStandardButton(this, table,"Take Photo",new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens the capture screen on top of this one. The entered values are not read or
				// passed along here.
				Functionalities.getInstance().launchScreen(PreInspectionDetails.this, OnlyOneTabCaptureImageScreen.class);

			}
		});
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, table);

        // These calls come after the fields exist, so the form opens already showing the time it
        // was built.
        getCurrentDate(date);
        getCurrentTime(time);

	}

    /**
     * Formats the current moment with the default locale as a four-digit year, then month and day,
     * separated by slashes. It writes that text to the given field and also prints it to standard
     * output.
     */
    private void getCurrentDate(EditText editText) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date resultdate = new Date();
		editText.setText(sdf.format(resultdate));
        System.out.println("Current Date :-" + sdf.format(resultdate));

	}

    private void getCurrentTime(EditText editText) {
        // HH gives 24-hour time, so 2:05:09 in the afternoon is written as "14:05:09".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Calendar c = Calendar.getInstance();
		editText.setText(sdf.format(c.getTime()));
        System.out.println("Current Time :-" + sdf.format(c.getTime()));
    }

    private void getEditTextData() {

	}

	/**
	 * Opens the time chooser tied to the time field. The listener ignores the chosen value and
	 * timestamp.
	 */
	private void preInspectionTimeClick(){
		DateTimeDialog.getInstance().chooseTime(this, time, new DateTimeDialog.DateTimeSelectionListener() {
			@Override
			public void dateTimeSelected(String datetimeValue,long timestamp,
					EditText inputBox) {
			}
		});
	}

	private void preInspectionDateClick(){
		DateTimeDialog.getInstance().chooseDate(this, date, new DateTimeDialog.DateTimeSelectionListener() {
			@Override
			public void dateTimeSelected(String datetimeValue,long timestamp,
					EditText inputBox) {
			}
		});
	}

	@Override
	protected String screenTitle() {
		return "Pre-Inspection";
	}

	/**
	 * The file name is the date in yyyy-MM-dd form (English locale) followed directly by
	 * "appLog.txt", with no separator. Any file from the same day is deleted first, so the result
	 * holds only this dump.
	 */
	public File extractLogToFileAndWeb() {
		Date date = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",
				Locale.ENGLISH);
		String formattedDate = df.format(date);
		String logFileName = formattedDate + "appLog" + ".txt";
		File appLogfile = new File(Environment.getExternalStorageDirectory(),
				logFileName);
		if (appLogfile.exists())
			appLogfile.delete();

		// The pid is used as a text filter below; the threadtime format includes a pid column in
		// every line.
		int pid = android.os.Process.myPid();
		try {
			// The -d flag makes logcat print the current buffer and exit, so readLine eventually
			// returns null and the loop ends. With no arguments, String.format returns the pattern
			// unchanged.
			String command = String.format(
					"logcat -d -v threadtime *:*");

			Process process = Runtime.getRuntime().exec(command);

			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(process.getInputStream()));

			StringBuilder log = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null) {

				if (line != null) {
					// keep only the lines of this process
					if (line.contains(String.valueOf(pid))) {
						log.append(line);
						log.append("\n");
					}
				}
			}
			// The whole filtered log is written in one pass after reading finishes, and FileWriter
			// replaces any existing content.
			FileWriter fileWriter = new FileWriter(appLogfile);
			BufferedWriter out = new BufferedWriter(fileWriter);
			out.write(log.toString());
			out.close();
		} catch (IOException e) {

			// On failure only a toast shows the exception text, and the method still returns the
			// File path whether or not anything was written.
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
		}

		// This step runs whether or not the dump above succeeded.
		try {
			// this clears the current log on the device
			// this will prevent extracting a log more than once
			Runtime.getRuntime().exec("logcat -c");

		} catch (IOException e) {
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
		}

		return appLogfile;

	}

}
