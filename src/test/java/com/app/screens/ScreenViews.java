package com.app.screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.TestSupport;
import com.bajajallianz.iinspect.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Finds what a user sees on the screens built in code, which give their views no ids. */
final class ScreenViews {

	private ScreenViews() {
	}

	/** The first view under the screen's content whose text is exactly this. */
	static View withText(Activity screen, String text) {
		return TestSupport.find(screen.findViewById(R.id.screenView), TestSupport.hasText(text));
	}

	/** Every text under the view, in layout order. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		for (View text : TestSupport.views(view, v -> v instanceof TextView)) {
			texts.add(((TextView) text).getText().toString());
		}
		return texts;
	}

	/**
	 * The message of the latest alert dialog (AlertView posts it to the main thread), or null when
	 * the latest dialog is no alert.
	 */
	static String latestAlertMessage() {
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : null;
	}
}
