/*
 * Drives the car capture flow under Robolectric through the Capture helpers. Capture.prepare sets
 * the app-wide PIN, vehicle type, permissions and GPS fix. Capture.next checks which screen the
 * previous one started and launches it from that intent. Capture.photograph taps the sample,
 * answers the camera with a JPEG and waits for the save dialog to close. Dialog answers steer the
 * flow past the policy-copy and claim questions. The image database's headings for the PIN are
 * then compared, in stored order, with the expected list.
 */
package com.app.screens;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** J10: the car's nine steps and the policy copy (or not), to the review screen. */
@RunWith(RobolectricTestRunner.class)
public class CarCaptureTest {

	@Test
	public void nineStepsAndThePolicyCopyEndInTheReviewWithTenPhotos() throws Exception {
		String pin = Capture.prepare("PIN4711", SelfInspectionPinGenerationScreen.VEHICLE_TYPE[0]);
		Activity screen = Robolectric.buildActivity(PreInspectionResultScreen.class).setup().get();
		Capture.button(screen, "Proceed").performClick();
		// Each class must be the one the screen before it started, or Capture.next fails its
		// class-name check; the headings asserted later are what each screen records, and their
		// order is not that of these class names.
		Class<?>[] steps = {FrontLEFTsideCaptureCar.class, FrontRightSideCaptureCar.class, RearRightSideBCaptureCar.class,
				RearLeftSideCaptureCar.class, EngineSideCaptureCar.class, OdometerSideCaptureCar.class,
				RCBookCaptureCar.class, Carimageadd1.class, Carimageadd2.class};
		for (Class<?> step : steps) {
			screen = Capture.next(screen, step.asSubclass(Activity.class));
			Capture.photograph(screen);
		}
		// The ninth save's end posts the policy-copy question, which photograph has already idled
		// onto the screen; the positive button leads to PolicyCopyCaptureCar.
		Capture.answer(AlertDialog.BUTTON_POSITIVE); // has a policy copy
		screen = Capture.next(screen, PolicyCopyCaptureCar.class);
		Capture.photograph(screen);
		Capture.answer(AlertDialog.BUTTON_NEUTRAL); // no claim
		Activity review = Capture.next(screen, ViewAndUploadImagesActivity.class);

		// Ten headings are expected: one per step plus the policy copy, each photo also placed at
		// Capture.LATITUDE by storedHeadings.
		assertEquals(Arrays.asList("Front Side Of Car", "Front Right Side Of Car", "Rear Right Side Of Car",
				"Rear Left Side Of Car", "Odometer Of Car", "Engine of Car", "Chassis Of Car", "Front Left Side Of Car",
				"RC Book / RC Card", "Policy Copy"), Capture.storedHeadings(pin));
		Capture.assertReview(review, 10, pin);
	}

	@Test
	public void withoutAPolicyCopyTheLastStepGoesStraightToTheClaimQuestion() throws Exception {
		String pin = Capture.prepare("PIN4712", SelfInspectionPinGenerationScreen.VEHICLE_TYPE[0]);
		// Starting at the last step means only its one photo is stored, so the list below has a
		// single heading.
		Activity screen = Robolectric.buildActivity(Carimageadd2.class).setup().get();
		Capture.photograph(screen);
		// The negative answer skips the policy-copy screen entirely and goes straight to the claim
		// question checked next.
		Capture.answer(AlertDialog.BUTTON_NEGATIVE); // no policy copy
		assertEquals("Do you have any claim on your vehicle in previous year policy? ",
				ScreenViews.latestAlertMessage());
		Capture.answer(AlertDialog.BUTTON_POSITIVE);
		Capture.next(screen, ViewAndUploadImagesActivity.class);
		assertEquals(Arrays.asList("RC Book / RC Card"), Capture.storedHeadings(pin));
	}

	@Test
	public void aStepRecreatedWhileTheCameraIsOutSavesThePhotoAndMovesOn() throws Exception {
		String pin = Capture.prepare("PIN4713", SelfInspectionPinGenerationScreen.VEHICLE_TYPE[0]);
		ActivityController<FrontRightSideCaptureCar> step = Robolectric.buildActivity(FrontRightSideCaptureCar.class).setup();
		// The supplier recreates the step once the camera intent is out, so the camera result
		// lands on the new instance; that instance must still save the photo and start the next
		// step.
		Activity screen = Capture.photograph(step.get(), () -> step.recreate().get());
		Capture.next(screen, RearRightSideBCaptureCar.class);
		assertEquals(Arrays.asList("Front Right Side Of Car"), Capture.storedHeadings(pin));
	}
}
