/*
 * Checks that GoForCommercialVehicle maps each commercial type code to a list of
 * CommercialCollection photo steps. initTypes must be called before handle; handle starts
 * CommercialVehicleImagesActivity with the list under EXTRA_IMA_ARR, or shows a toast and starts
 * nothing. The table fixes each list's size and first sample image, its final RC book step, and
 * the under-carriage step before it. The last test round-trips one step's photo Uri through a
 * Parcel.
 */
package com.app.ui_custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import com.app.screens.CommercialVehicleImagesActivity;
import com.bajajallianz.iinspect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Which list of photo steps each commercial type code opens the image screen with, and a step parcelled with its photo. */
@RunWith(RobolectricTestRunner.class)
public class GoForCommercialVehicleTest {

	@Test
	public void eachTypeCodeOpensTheImageScreenWithItsList() {
		// One screen serves every code, since each getNextStartedActivity call consumes the intent
		// that handle started.
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		// type codes, the first step's sample image, the number of steps
		Object[][] lists = {
				{new String[]{"30", "28"}, R.mipmap.rickshaw_front, 9},
				{new String[]{"11", "29"}, R.mipmap.bus_front, 11},
				{new String[]{"14", "32", "33", "34", "35", "36", "37"}, R.mipmap.tractor_front, 11},
				{new String[]{"23", "24"}, R.mipmap.truck_front, 11},
				{new String[]{"25", "26", "39", "40"}, R.mipmap.tempo_front, 9},
				{new String[]{"38"}, R.mipmap.e_rickshaw_front, 9},
				{new String[]{"27"}, R.mipmap.car_front, 10},
				{new String[]{"31"}, R.mipmap.fronttwowheeeler, 7}};
		for (Object[] list : lists) {
			for (String code : (String[]) list[0]) {
				// Each code uses a fresh instance with initTypes called first.
				new GoForCommercialVehicle(screen).initTypes().handle(code);
				Intent started = shadowOf(screen).getNextStartedActivity();
				assertEquals(CommercialVehicleImagesActivity.class.getName(), started.getComponent().getClassName());
				ArrayList<CommercialCollection> steps = started.getParcelableArrayListExtra(CommercialVehicleImagesActivity.EXTRA_IMA_ARR);
				// The code is the assertion message, so a failure names the type code that
				// produced the wrong list.
				assertEquals(code, list[2], steps.size());
				assertEquals(code, list[1], steps.get(0).getResourceId());
				assertEquals(code, GoForCommercialVehicle.TITLE_RCBOOK, steps.get(steps.size() - 1).getTitle());
				// All but the two-wheeler's list have the under-carriage step, the one that may be
				// skipped, before the RC book.
				assertEquals(code, !code.equals("31"),
						steps.get(steps.size() - 2).getTitle().equals(GoForCommercialVehicle.TITLE_UNDER_CARRIER));
			}
		}
	}

	@Test
	public void anUnknownOrNonNumericCodeIsReported() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		// "12" has no row in the table, and "3O" contains a letter, so it is not numeric.
		for (String code : new String[]{"12", "3O"}) {
			// Toasts are reset so that the previous code's toast cannot satisfy this code's
			// assertion.
			ShadowToast.reset();
			new GoForCommercialVehicle(screen).initTypes().handle(code);
			assertEquals(code, "Commercial Vehicle Type not found", ShadowToast.getTextOfLatestToast());
			assertNull(code, shadowOf(screen).getNextStartedActivity());
		}
	}

	@Test
	public void aStepsPhotoUriKeepsItsSchemeAndAuthorityThroughAParcel() {
		Uri photo = Uri.parse("content://com.bajajallianz.iinspect.provider/external_files/I-Inspect/PIN_1.jpg");
		CommercialCollection step = new CommercialCollection(R.mipmap.car_front, GoForCommercialVehicle.TITLE_FRONT_SIDE, "");
		step.setImageUri(photo);
		Parcel parcel = Parcel.obtain();
		step.writeToParcel(parcel, 0);
		// The read position goes back to 0 so that createFromParcel reads from the start of what
		// was written.
		parcel.setDataPosition(0);
		// Uri equality compares the whole string, so the scheme, authority and path must all
		// survive the parcel.
		assertEquals(photo, CommercialCollection.CREATOR.createFromParcel(parcel).getImageUri());
		parcel.recycle();
	}
}
