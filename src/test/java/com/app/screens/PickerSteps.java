package com.app.screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.TestSupport;
import com.bajajallianz.iinspect.R;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What a user does on the PIN screens: tap fields, pick from the list dialogs, read the messages. */
final class PickerSteps {

	private PickerSteps() {
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	/** The entries of the list dialog on top (AlertSelectionList, CustDialogSearchView). */
	static List<String> listed() {
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listViewTab);
		List<String> entries = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			entries.add((String) list.getItemAtPosition(i));
		return entries;
	}

	/** Taps the entry with this text in the list dialog on top. */
	static void pick(String text) {
		int position = listed().indexOf(text);
		if (position < 0)
			throw new AssertionError(text + " is not in " + listed());
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listViewTab);
		list.performItemClick(null, position, position);
		idle();
	}

	/** The message of the latest alert dialog (AlertView posts it to the main thread). */
	static String message() {
		idle();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static EditText firstEditText(View view) {
		if (view instanceof EditText)
			return (EditText) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	/** Types a pincode into the pincode dialog and searches; the address lookup fills the state. */
	static void searchPincode(Activity screen, String pincode) throws Exception {
		click(screen, R.id.editText_Pin_code);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		firstEditText(dialog.getWindow().getDecorView()).setText(pincode);
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		TestSupport.waitUntil(() -> !text(screen, R.id.editText_State).isEmpty());
	}

	static Intent waitStarted(Activity activity) throws Exception {
		Intent[] started = new Intent[1];
		TestSupport.waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Whether some TextView on the screen shows exactly this text. */
	static boolean shows(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return true;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (shows(((ViewGroup) view).getChildAt(i), text))
					return true;
		return false;
	}
}
