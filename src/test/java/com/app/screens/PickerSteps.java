package com.app.screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.TestSupport;
import com.bajajallianz.iinspect.R;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What a user does on the PIN screens: tap fields, pick from the list dialogs, fill the dialogs. */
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

	/** Types a pincode into the pincode dialog and searches; the address lookup fills the state. */
	static void searchPincode(Activity screen, String pincode) throws Exception {
		click(screen, R.id.editText_Pin_code);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) TestSupport.find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText(pincode);
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		TestSupport.waitUntil(() -> !text(screen, R.id.editText_State).isEmpty());
	}

	/** Taps the registration field, types the four blocks in its dialog and presses the dialog's button. */
	static void enterRegistration(Activity screen, int field, String... blocks) {
		click(screen, field);
		Dialog dialog = ShadowDialog.getLatestDialog();
		int[] ids = {R.id.IDRegiNoEditText1, R.id.IDRegiNoEditText2, R.id.IDRegiNoEditText3, R.id.IDRegiNoEditText4};
		for (int i = 0; i < 4; i++)
			((EditText) dialog.findViewById(ids[i])).setText(blocks[i]);
		dialog.findViewById(R.id.button1).performClick();
	}
}
