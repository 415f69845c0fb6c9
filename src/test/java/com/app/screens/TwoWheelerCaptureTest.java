/*
 * Walks the two-wheeler capture flow from the result screen's Proceed button through each photo
 * step to the review screen, using the Capture helpers. Capture.prepare ties a PIN to a vehicle
 * type, and storedHeadings later reads that PIN's saved photo headings in order. Each Capture.next
 * call must name the activity the current screen started, so the step order in the array is
 * significant. The second test recreates a step while the camera result is pending and checks that
 * the photo is still saved exactly once.
 */
package com.app.screens;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** J11: the two-wheeler's seven steps and the policy copy, from Proceed to the review screen. */
@RunWith(RobolectricTestRunner.class)
public class TwoWheelerCaptureTest {

	@Test
	public void sevenStepsAndThePolicyCopyEndInTheReviewWithEightPhotos() throws Exception {
		// VEHICLE_TYPE[1] selects the two-wheeler flow, and the returned PIN keys every photo
		// stored by the steps.
		String pin = Capture.prepare("PIN2W", SelfInspectionPinGenerationScreen.VEHICLE_TYPE[1]);
		Activity screen = Robolectric.buildActivity(PreInspectionResultScreen.class).setup().get();
		Capture.button(screen, "Proceed").performClick();
		Class<?>[] steps = {TwoWheelrCapture1.class, TwoWheelrCapture2.class, TwoWheelrCapture3.class, TwoWheelrCapture4.class,
				TwoWheelrCapture5.class, TwoWheelrCapture6.class, TwoWheelrCapture7.class};
		for (Class<?> step : steps) {
			screen = Capture.next(screen, step.asSubclass(Activity.class));
			Capture.photograph(screen);
			// Only the first step checks the preview: a 640-pixel-wide photo decoded at half size
			// gives 640 / 2 = 320.
			if (step == TwoWheelrCapture1.class) {
				// The screen shows the 640x480 photo just taken, decoded at half size.
				Bitmap shown = ((BitmapDrawable) ((ImageView) Capture.sample(screen)).getDrawable()).getBitmap();
				assertEquals(320, shown.getWidth());
			}
		}
		// A positive answer to the policy-copy question adds an eighth step, and its photo
		// supplies the last heading.
		Capture.answer(AlertDialog.BUTTON_POSITIVE); // has a policy copy
		screen = Capture.next(screen, TwoWheelrCapture8.class);
		Capture.photograph(screen);
		// Answering the claim question after the eighth photo leads to the review screen.
		Capture.answer(AlertDialog.BUTTON_POSITIVE); // a claim last year
		Activity review = Capture.next(screen, ViewAndUploadImagesActivity.class);

		// Headings are stored in step order: seven vehicle steps plus "Policy Copy" make the eight
		// photos that assertReview expects.
		assertEquals(Arrays.asList("Two Wheeler Front", "Two wheeler Right Side", "Two wheeler Rear Side",
				"Two wheeler Left Side", "Two wheeler Chassis No.", "Two wheeler Odometer", "RC Card /RC Book", "Policy Copy"),
				Capture.storedHeadings(pin));
		Capture.assertReview(review, 8, pin);
	}

	@Test
	public void aStepRecreatedWhileTheCameraIsOutSavesThePhotoAndMovesOn() throws Exception {
		String pin = Capture.prepare("PIN2W2", SelfInspectionPinGenerationScreen.VEHICLE_TYPE[1]);
		ActivityController<TwoWheelrCapture1> step = Robolectric.buildActivity(TwoWheelrCapture1.class).setup();
		// The callback recreates the activity while the camera is out, and photograph returns the
		// new instance, which receives the photo result.
		Activity screen = Capture.photograph(step.get(), () -> step.recreate().get());
		Capture.next(screen, TwoWheelrCapture2.class);
		// A single heading shows that the photo was saved once, neither lost nor duplicated by the
		// recreation.
		assertEquals(Arrays.asList("Two Wheeler Front"), Capture.storedHeadings(pin));
	}
}
