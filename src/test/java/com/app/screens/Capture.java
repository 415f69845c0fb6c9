package com.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.TestSupport;
import com.app.app_specific.image_upload.ImageDatabase;
import com.app.app_specific.image_upload.ImageInfo;
import com.app.generic.ApplicationContext;
import com.bajajallianz.iinspect.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

/** Plays the user and the device's camera through the capture screens. */
final class Capture {

	static final double LATITUDE = 18.52;

	private Capture() {
	}

	/**
	 * The device and the app as the capture flows find them: the app alive, the PIN and vehicle
	 * type chosen, camera and location granted (and no storage permission, as from Android 13), GPS
	 * on with a known place. Returns the PIN.
	 */
	static String prepare(String pin, String vehicleTypeFlag) {
		ApplicationContext.APP_ALIVE = true;
		ApplicationContext.PIN_NO = pin;
		SelfInspectionDetails.vehicleTypeFlag = vehicleTypeFlag;
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(LATITUDE);
		here.setLongitude(73.85);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		// FileProvider keeps the folders it covers for the life of the process, and Robolectric
		// gives each test new ones.
		ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
		return pin;
	}

	/** Section headings of the PIN's stored photos, in the order taken; each photo is placed at LATITUDE. */
	static List<String> storedHeadings(String pin) {
		List<String> headings = new ArrayList<>();
		for (ImageInfo photo : new ImageDatabase(RuntimeEnvironment.getApplication()).getAllImages(pin)) {
			assertEquals(String.valueOf(LATITUDE), photo.get_latitude());
			headings.add(photo.getSectionHeading());
		}
		return headings;
	}

	/**
	 * The review screen's photo count, its rows (one a heading, and each photo has its own) and PIN;
	 * and the photo folder, which the saves have emptied.
	 */
	static void assertReview(Activity review, int photos, String pin) {
		assertEquals(String.valueOf(photos), ((TextView) review.findViewById(R.id.textview_image_count_value)).getText().toString());
		assertEquals(photos, ((RecyclerView) review.findViewById(R.id.recyclerview_veh_image)).getAdapter().getItemCount());
		assertEquals(pin, ((TextView) review.findViewById(R.id.textview_pin_no_veh_photos)).getText().toString());
		assertEquals(0, new File(ApplicationContext.CURRENT_IMGE_FOLDER).list().length);
	}

	/**
	 * Opens the screen the app started last, as the system would, after checking which it is.
	 * Robolectric keeps one list of started screens for the whole app: it is emptied here.
	 */
	static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
		Intent intent = TestSupport.nextStarted(from);
		shadowOf(from).clearNextStartedActivities();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** The screen's button with this text. */
	static View button(Activity screen, String text) {
		return find(screen, TestSupport.hasText(text).and(v -> v instanceof Button));
	}

	/** Taps a button of the dialog shown last; the dialog hands the click on through the main looper. */
	static void answer(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The step's sample image: the one view of its screen that opens the camera. */
	static View sample(Activity step) {
		return find(step, v -> v instanceof ImageView && v.hasOnClickListeners());
	}

	/** The first view of the screen that is as wanted, or null. */
	static View find(Activity screen, Predicate<View> wanted) {
		return TestSupport.find(screen.getWindow().getDecorView(), wanted);
	}

	/**
	 * The camera the screen opened writes a 640x480 JPEG where the screen asked and returns
	 * RESULT_OK; returns where it wrote.
	 */
	static Uri camera(Activity screen) throws Exception {
		TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		shadowOf(screen).clearNextStartedActivities();
		assertEquals(screen.getClass().getSimpleName(), MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A file: URI names the file; a FileProvider's names it in the photo folder by its last segment.
		File file = "file".equals(output.getScheme()) ? new File(output.getPath())
				: new File(ApplicationContext.CURRENT_IMGE_FOLDER, output.getLastPathSegment());
		try (OutputStream out = new FileOutputStream(file)) {
			TestSupport.writePhoto(out);
		}
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
		return output;
	}

	/** Taps the step's sample image, the camera takes the photo; then waits for the save to finish. */
	static void photograph(Activity step) throws Exception {
		photograph(step, () -> step);
	}

	/**
	 * As photograph, but the camera answers the screen that answered gives once the camera is out,
	 * such as the step as the system recreated it meanwhile; returns that screen.
	 */
	static <T extends Activity> T photograph(Activity step, Supplier<T> answered) throws Exception {
		sample(step).performClick();
		TestSupport.waitUntil(() -> shadowOf(step).peekNextStartedActivityForResult() != null);
		T screen = answered.get();
		camera(screen);
		Dialog saving = ShadowDialog.getLatestDialog();
		assertNotNull("no save started", saving);
		TestSupport.waitUntil(() -> !saving.isShowing());
		ShadowLooper.idleMainLooper(); // what the save's end posted, such as a question
		return screen;
	}
}
