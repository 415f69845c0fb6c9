/*
 * Writes debug messages two ways. log and its level shortcuts filter by level, send passing
 * messages to logcat and, while writeLogsToFile is true, append a timestamped line to logFileName
 * inside logDir on external storage. MyLog skips level filtering and appends to MyLogFile.txt
 * under LOG_DIR, using logStackTrace for throwables and currentDateTimeValue for the stamp.
 */
package com.app.app_specific;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/*******
 * This class is used for debugging purpose.
 ********/
public class Logger {

	public static final String APP_ID = "Android APP";

	public static final String LOG_MODE_EXCEPTION = "exception";
	public static final String LOG_MODE_INFO = "info";
	/**
	 * Lower numbers mean more severe; a message passes when its level is at most
	 * CURRENT_LOG_LEVEL.
	 */
	public static final int LOG_LEVEL_ERROR = 1;
	public static final int LOG_LEVEL_DEBUG = 3;
	public static final int LOG_LEVEL_VERBOSE = 4;
	public static final int LOG_LEVEL_INFO = 2;
	public static final int LOG_LEVEL_OFF = 0;

	/**** Useful for storing logged messages in file *****/
	public static boolean writeLogsToFile = true;
	public static String logFileName = "/logforTest.txt";
	public static String logDir = "/androidapp";
	public static final String LOG_DIR = "/SeedSpeak/LOG";

	/**
	 * With DEBUG (3), error (1), info (2) and debug (3) pass and verbose (4) is dropped.
	 */
	public static final int CURRENT_LOG_LEVEL = LOG_LEVEL_DEBUG;

	public static void log(String message, int logLevel) {
		boolean logIt = logLevel <= CURRENT_LOG_LEVEL;

		if (!logIt)
			return;

		// Every passing message goes to logcat at verbose priority, whatever its level.
		Log.v(APP_ID, message);

		if (writeLogsToFile)
			writeToFile(message);

	}

	private static void writeToFile(String message) {

		try {
			// logDir and logFileName are read on each call, so changing them redirects later
			// messages.
			File sd = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + logDir);

			sd.mkdirs();

			File dest = new File(sd, logFileName);

			// The file is opened in append mode and closed again for each message; write failures
			// are printed and not rethrown to the caller.
			PrintWriter fw = new PrintWriter(new BufferedWriter(
					new FileWriter(dest, true), 8192));
			fw.println(APP_ID + " " + (new Date().toString()) + " : "
					+ message);
			fw.flush();
			fw.close();

		} catch (Exception ex) {
			System.out.println(">>> Exception :-" + ex);
			ex.printStackTrace();
		}

	}

	public static void verbose(String message) {
		log(message, LOG_LEVEL_VERBOSE);
	}

	public static void debug(String message) {
		log(message, LOG_LEVEL_DEBUG);
	}

	public static void error(String message) {
		log(message, LOG_LEVEL_ERROR);
	}

	public static void info(String message) {
		log(message, LOG_LEVEL_INFO);

	}

	/**
	 * Appends a line to MyLogFile.txt under LOG_DIR. When logMode equals "exception", ignoring
	 * case, errMsg must be a Throwable and its full stack trace is written. Otherwise errMsg's
	 * toString() is written.
	 */
	public static void MyLog(String logMode, String className, Object errMsg) {
		File sdcard = new File(
				android.os.Environment.getExternalStorageDirectory()
						.getAbsolutePath() + LOG_DIR);
		if (!sdcard.exists()) {
			sdcard.mkdirs();
		}
		String filename = sdcard + File.separator + "MyLogFile" + ".txt";
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(filename,
				true))) {
			// logMode must not be null. A non-Throwable in exception mode throws
			// ClassCastException, which is not caught here.
			if (logMode.equalsIgnoreCase(LOG_MODE_EXCEPTION)) {
				errMsg = logStackTrace((Throwable) errMsg);
			} else {
				errMsg = errMsg.toString();
			}

			// The entry ends with "\n" and then newLine, which leaves an empty line after each
			// entry.
			bw.write(currentDateTimeValue() + ": " + logMode + " :"
					+ className + ":  " + errMsg + "\n");
			bw.newLine();
			bw.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String logStackTrace(Throwable t) {
		// Renders the full stack trace, causes included, into a string instead of a stream.
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer, true);
		t.printStackTrace(printWriter);
		printWriter.flush();
		writer.flush();

		return writer.toString();

	}

	public static String currentDateTimeValue() {
		// The pattern gives year-month-day followed by 24-hour time, joined by a dash.
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd-HH:mm:ss");
		sdf.setLenient(false);
		Date today = new Date();
		return sdf.format(today);
	}

}
