/*
 * Tests what SaveImageTask and ImageUploadDialog do with a photo written into the app's own photo
 * folder. Before each test, a plain activity is built, fine location is granted and a GPS fix is
 * set as the last known one, so that saved rows have a place to record. The capture start and end
 * times are blanked there. The save helper runs a SaveImageTask and blocks until its dialog
 * closes. The upload helper hands a photo to the shared ImageUploadDialog, and the tests then read
 * the standIn server's record of uploads. The capture counters, times, title and PIN are static
 * ApplicationContext fields that each test sets itself.
 */
package com.app.app_specific.image_upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import com.app.TestSupport;
import com.app.WithStandIn;
import com.app.generic.ApplicationContext;
import com.app.screens.SelfInspectionDetails;
import com.app.screens.SelfInspectionPinGenerationScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The save behind every capture step: the run's count and the times its stamp uses, and the stored row.
 * (What the stamp draws can't be seen here: Robolectric's legacy graphics draw no pixels.)
 * Also the upload dialog's upload of a taken photo, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveImageTaskTest extends WithStandIn {

	private Activity screen;
	private File folder;
	private final List<Integer> completed = new ArrayList<>();

	@Before
	public void setUp() {
		screen = Robolectric.buildActivity(Activity.class).setup().get();
		// The folder sits under getExternalFilesDir, and save passes its path with a trailing
		// slash.
		folder = new File(screen.getExternalFilesDir(null), "I-Inspect");
		folder.mkdirs();
		shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(18.52);
		here.setLongitude(73.85);
		// This last known GPS fix is where the saved row's latitude and longitude come from, as
		// "18.52" and "73.85".
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		// These statics outlive a test. Blanking them lets the first save set the start time and
		// lets the end-time checks begin from "".
		ApplicationContext.CAPTURE_STRAT_TIME = "";
		ApplicationContext.CAPTURE_END_TIME = "";
	}

	/** A camera photo in the folder, saved as a capture step saves it; waits for the save. */
	private File save(String name) throws Exception {
		File photo = new File(folder, name);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			TestSupport.writePhoto(out);
		}
		Uri uri = Uri.fromFile(photo);
		// The task stores the time string as extCol3. Its listener only records the status, so
		// completed collects one entry per save.
		new SaveImageTask(screen, uri, name, "PIN77", "17122026-10.15.00", (status, saved) -> completed.add(status),
				folder.getPath() + "/", 1).execute();
		// Taken right after execute, the latest dialog is the save's own. Waiting for it to close
		// waits for the background save and its callback.
		Dialog saving = ShadowDialog.getLatestDialog();
		TestSupport.waitUntil(() -> !saving.isShowing());
		return photo;
	}

	@Test
	public void eachSaveCountsAndTheVehiclesTotalEndsTheRun() throws Exception {
		SelfInspectionDetails.vehicleTypeFlag = SelfInspectionPinGenerationScreen.VEHICLE_TYPE[0];
		// Starting from 0, the first save gives 1 and sets a start time of the form yyyy-MM-dd
		// HH:mm:ss.
		ApplicationContext.CAPTURED_NO_OF_IMAGES = 0;
		save("a.jpg");
		assertEquals(1, ApplicationContext.CAPTURED_NO_OF_IMAGES);
		String start = ApplicationContext.CAPTURE_STRAT_TIME;
		assertTrue(start, start.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		// The count jumps to 6, so b makes 7 and c makes 8, the car's total. Only c sets the end
		// time, and the start time stays as it was.
		ApplicationContext.CAPTURED_NO_OF_IMAGES = 6;
		save("b.jpg");
		assertEquals("", ApplicationContext.CAPTURE_END_TIME); // 7 of a car's 8
		save("c.jpg");
		assertEquals(8, ApplicationContext.CAPTURED_NO_OF_IMAGES);
		assertEquals(start, ApplicationContext.CAPTURE_STRAT_TIME);
		assertNotEquals("", ApplicationContext.CAPTURE_END_TIME);

		// A two-wheeler's run ends at 7.
		SelfInspectionDetails.vehicleTypeFlag = SelfInspectionPinGenerationScreen.VEHICLE_TYPE[1];
		// The end time is blanked first, so the check that follows shows that this save, going
		// from 6 to 7, set it.
		ApplicationContext.CAPTURED_NO_OF_IMAGES = 6;
		ApplicationContext.CAPTURE_END_TIME = "";
		save("d.jpg");
		assertNotEquals("", ApplicationContext.CAPTURE_END_TIME);
		// Four saves each reported status 0.
		assertEquals(List.of(0, 0, 0, 0), completed);
	}

	@Test
	public void thePhotoIsStoredWithPinPlaceTimeAndHeadingAndItsFileDeleted() throws Exception {
		// The current screen title is stored as the row's section heading.
		ApplicationContext.CURRENT_SREEN_TITLE = "Front Side Of Car";
		File photo = save("PIN77_1.jpg");

		assertEquals(List.of(0), completed);
		assertFalse(photo.exists());
		List<ImageInfo> rows = new ImageDatabase(screen).getAllImages("PIN77");
		assertEquals(1, rows.size());
		ImageInfo row = rows.get(0);
		assertEquals("PIN77_1.jpg", row.get_fileName());
		assertEquals("N", row.get_imageUploaded());
		assertEquals("18.52", row.get_latitude());
		assertEquals("73.85", row.get_longitude());
		assertEquals("17122026-10.15.00", row.get_extCol3());
		assertEquals("Front Side Of Car", row.getSectionHeading());
		assertEquals(0xFF, row.get_imgByte()[0] & 0xFF); // a JPEG
		assertEquals(0xD8, row.get_imgByte()[1] & 0xFF);
	}

	/** A camera photo in the folder, handed to the upload dialog with this listener. */
	private File upload(ImageUploadDialog.UploadListener listener) throws Exception {
		File photo = new File(folder, "PIN77_up.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			TestSupport.writePhoto(out);
		}
		// The dialog reads the PIN from this static, and the server's uploads are then looked up
		// under "PIN77".
		ApplicationContext.PIN_NO = "PIN77";
		ImageUploadDialog.getInstance().showDialog(screen, Uri.fromFile(photo), 1, listener);
		return photo;
	}

	@Test
	public void anUploadWithAListenerIsSentAndReported() throws Exception {
		List<Uri> reported = new ArrayList<>();
		// The listener gets the total, the count sent and the uri. Only the uri is kept, and the
		// wait ends at the first report.
		File photo = upload((total, sent, uri) -> reported.add(uri));
		TestSupport.waitUntil(() -> !reported.isEmpty());
		assertEquals(Uri.fromFile(photo), reported.get(0));
		assertEquals(1, standIn.uploadedFiles("PIN77").size());
		// After a successful upload the local photo file is gone.
		assertFalse(photo.exists());
	}

	@Test
	public void aFailedUploadKeepsThePhotoForAnotherTry() throws Exception {
		// standIn is shared by the whole class, so it is restarted in finally even if the wait
		// fails.
		standIn.stop();
		try {
			File photo = upload(null);
			// A null listener is passed here, so the only sign of the failure is this alert's
			// message.
			TestSupport.waitUntil(() -> "Oops! Failed to upload image, Please try again."
					.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
			assertTrue(photo.exists());
		} finally {
			standIn.restart();
		}
	}

	/** The upload's resize: a 4000x3000 photo is sampled by 4 (to 1000x750), nearest the 1024x768 it aims at. */
	@Test
	public void aCameraPhotoIsSampledToNearTheUploadSize() {
		BitmapFactory.Options photo = new BitmapFactory.Options();
		// Only the dimensions are set and nothing is decoded, so the sample size is worked out
		// from the sizes alone.
		photo.outWidth = 4000;
		photo.outHeight = 3000;
		assertEquals(4, ImageUploadDialog.calculateInSampleSize(photo, ImageUploadDialog.REQ_WIDTH, ImageUploadDialog.REQ_HEIGHT));
	}
}
