/*
 * Exercises the pre-inspection form and the single-tab capture screen it opens. The form's views
 * are found by matching their text against a regex, and enabled state tells read-only fields from
 * editable ones. The capture screen keeps each photo path in the "MyPref" shared preferences under
 * "indexClicked" plus the slot number. The first test follows the form into capture and checks
 * each grid cell's label against OnlyOneTabCaptureImageScreen.Labels. The second test builds the
 * capture screen alone and recreates it between the camera launch and its result. Both use
 * AppMainTabActivityTest's findGrid and takePhoto helpers.
 */
package com.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.app.TestSupport;
import com.app.generic.ApplicationContext;
import com.bajajallianz.iinspect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

/** J19: the pre-inspection form, then the one-tab capture screen its button opens. */
@RunWith(RobolectricTestRunner.class)
public class PreInspectionDetailsTest {

	/**
	 * String.matches needs the whole text to fit the regex, so "50021" matches only a view whose
	 * text is exactly that.
	 */
	private static View withText(View root, String regex) {
		return TestSupport.find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().matches(regex));
	}

	@Test
	public void prefilledFormOpensTheCaptureScreenWhoseLabelledSlotsKeepTheirPhotos() throws Exception {
		ApplicationContext.APP_ALIVE = true;
		PreInspectionDetails form = Robolectric.buildActivity(PreInspectionDetails.class).setup().get();
		View root = form.getWindow().getDecorView();
		// The value shown as "123-456789" must be disabled, while the date (digits as yyyy/MM/dd),
		// the time (HH:mm:ss) and "50021" stay editable.
		assertFalse(withText(root, "123-456789").isEnabled());
		assertTrue(withText(root, "\\d{4}/\\d{2}/\\d{2}").isEnabled());
		assertTrue(withText(root, "\\d{2}:\\d{2}:\\d{2}").isEnabled());
		assertTrue(withText(root, "50021").isEnabled());

		withText(root, "Take Photo").performClick();
		OnlyOneTabCaptureImageScreen capture = TestSupport.open(form, OnlyOneTabCaptureImageScreen.class);
		GridView grid = AppMainTabActivityTest.findGrid(capture.getWindow().getDecorView());
		// Asks the adapter to build every cell and compares the label in item_text with Labels at
		// the same index.
		for (int slot = 0; slot < grid.getCount(); slot++) {
			View cell = grid.getAdapter().getView(slot, null, grid);
			assertEquals(OnlyOneTabCaptureImageScreen.Labels.get(slot), ((TextView) cell.findViewById(R.id.item_text)).getText());
		}
		// Photographs slot 14, so the stored key is "indexClicked14".
		String path = AppMainTabActivityTest.takePhoto(capture, grid, 14);
		assertEquals(path, capture.getSharedPreferences("MyPref", 0).getString("indexClicked14", null));
	}

	/** The system recreates the capture screen while the camera is in front; the photo still lands in its slot. */
	@Test
	public void aPhotoTakenWhileTheCaptureScreenWasRecreatedIsKeptForItsSlot() throws Exception {
		ActivityController<OnlyOneTabCaptureImageScreen> controller = Robolectric.buildActivity(OnlyOneTabCaptureImageScreen.class).setup();
		// Tapping grid position 5 launches the camera for slot 5 and records the intent with its
		// request code.
		AppMainTabActivityTest.findGrid(controller.get().getWindow().getDecorView()).performItemClick(null, 5, 0);
		ShadowActivity.IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
		String path = ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		// Writes a photo file to the EXTRA_OUTPUT path, as the camera app would, before any result
		// is delivered.
		try (OutputStream out = new FileOutputStream(path)) {
			TestSupport.writePhoto(out);
		}
		// recreate replaces the activity instance. The result then reaches the new instance with a
		// null data intent, so slot 5 can only be known from state the screen kept across
		// recreation.
		controller.recreate();
		shadowOf(controller.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
		// Runs the main-looper work queued by the result before the preference is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(path, controller.get().getSharedPreferences("MyPref", 0).getString("indexClicked5", null));
	}
}
