/*
 * Covers the review screen that lists a PIN's stored photos, zooms one, and uploads them. Photos
 * are put into ImageDatabase through StoredPhotos. openReview reaches the screen the way the
 * capture flow does: PIN_NO is set, then TwoWheelrCapture7.uploadImages is called. Upload shows a
 * count toast, opens the summary screen and schedules UploadDocBackgroundService, which
 * EnqueuedUpload.run executes until the database is empty. Other tests cover two stacked alerts,
 * recreation after process death, the home tabs, refusal while offline, and dropping photos older
 * than ten days.
 */
package com.app.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.TestSupport;
import com.app.WithStandIn;
import com.app.app_specific.image_upload.ImageDatabase;
import com.app.app_specific.image_upload.ImageInfo;
import com.app.app_specific.image_upload.StoredPhotos;
import com.app.generic.ApplicationContext;
import com.app.generic.EnqueuedUpload;
import com.app.generic.UploadDocBackgroundService;
import com.app.ui_custom.CustomAlertDailog;
import com.app.ui_custom.ImageViewerDialogFragment;
import com.app.util_custom.ConnectionDetector;
import com.app.util_custom.TouchImageView;
import com.bajajallianz.iinspect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;


/** J13: review the PIN's photos, zoom one, upload them, and the summary. */
@RunWith(RobolectricTestRunner.class)
public class ViewAndUploadImagesActivityTest extends WithStandIn {


	@Before
	public void newProcess() {
		// Before each test, EnqueuedUpload is put back into its new-process state.
		EnqueuedUpload.newProcess();
	}

	/** Opens the review screen as the capture flow's last step does (from the last capture screen). */
	private static ViewAndUploadImagesActivity openReview(String pin) throws InterruptedException {
		// The review screen takes its PIN from ApplicationContext.PIN_NO, so the PIN must be set
		// before uploadImages starts the screen.
		ApplicationContext.PIN_NO = pin;
		// uploadImages is given a bare Activity, and TestSupport.open returns the review activity
		// that it started.
		Activity lastCaptureScreen = Robolectric.buildActivity(Activity.class).setup().get();
		TwoWheelrCapture7.uploadImages(lastCaptureScreen);
		return TestSupport.open(lastCaptureScreen, ViewAndUploadImagesActivity.class);
	}

	/** Two fingers go down fromSpan apart on the view's centre line and spread to toSpan. */
	private static void pinch(View view, float fromSpan, float toSpan) {
		// All events share the down time t; each later event is stamped 20 ms after the one before
		// it.
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		// The first finger keeps the default id 0 and the second gets id 1, so the two pointers
		// stay distinct across events.
		MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		fingers[1].id = 1;
		// The first finger goes down alone on the left end of the starting span; with fromSpan 200
		// it lands at x - 100.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - fromSpan / 2, y, 0));
		// POINTER_DOWN carries pointer index 1 in the action's index bits, and two MOVE events
		// then widen the span.
		int[] actions = {MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
		// For the test's pinch(200, 600), the spans are 200, 400 and 600, centred on x.
		float[] spans = {fromSpan, (fromSpan + toSpan) / 2, toSpan};
		for (int i = 0; i < actions.length; i++) {
			MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
			a.x = x - spans[i] / 2;
			b.x = x + spans[i] / 2;
			// Both fingers share one y, so the span between them is purely horizontal and equals
			// spans[i].
			a.y = b.y = y;
			// After the two pointers come metaState 0, buttonState 0, x and y precision 1, device
			// 0, edge flags 0, source 0 and flags 0.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * (i + 1), actions[i], 2, fingers,
					new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
		}
	}

	@Test
	public void reviewZoomAndUploadThePinsPhotos() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String pin = TestSupport.issuePin("9800001301");
		// The front photo's ImageInfo is kept so its bytes and file name can be compared with what
		// was uploaded.
		ImageInfo front = StoredPhotos.store(app, pin, "Front Side Of Car", 1);
		StoredPhotos.store(app, pin, "Front Right Side Of Car", 2);
		StoredPhotos.store(app, pin, "Front Right Side Of Car", 3);

		ViewAndUploadImagesActivity review = openReview(pin);
		assertEquals(pin, ((TextView) review.findViewById(R.id.textview_pin_no_veh_photos)).getText().toString());
		assertEquals("3", ((TextView) review.findViewById(R.id.textview_image_count_value)).getText().toString());
		RecyclerView sections = review.findViewById(R.id.recyclerview_veh_image);
		// Three photos under two headings give two sections: one photo in the first and two in the
		// second.
		assertEquals(2, sections.getChildCount());
		View firstRow = sections.getChildAt(0);
		assertEquals("Front Side Of Car", ((TextView) firstRow.findViewById(R.id.textview_image_name)).getText().toString());
		assertEquals(1, ((RecyclerView) firstRow.findViewById(R.id.horizonatal_recyclerview)).getChildCount());
		assertEquals(2, ((RecyclerView) sections.getChildAt(1).findViewById(R.id.horizonatal_recyclerview)).getChildCount());

		// A tap on the thumbnail shows the full photo, which a pinch zooms.
		((RecyclerView) firstRow.findViewById(R.id.horizonatal_recyclerview)).getChildAt(0).findViewById(R.id.thumbImage).performClick();
		// Idling the main looper commits the fragment transaction, so the viewer can be found by
		// the tag "dialog".
		shadowOf(Looper.getMainLooper()).idle();
		ImageViewerDialogFragment viewer = (ImageViewerDialogFragment) review.getSupportFragmentManager().findFragmentByTag("dialog");
		TouchImageView photo = viewer.getDialog().findViewById(R.id.imageview_viewed_image);
		assertEquals(320, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
		// Index 0 of the matrix values is the x scale, read before and after the pinch.
		float[] fitted = new float[9], zoomed = new float[9];
		photo.getImageMatrix().getValues(fitted);
		pinch(photo, 200, 600);
		// After the pinch the view draws through its own matrix, so its scale type is MATRIX.
		assertEquals(ImageView.ScaleType.MATRIX, photo.getScaleType());
		photo.getImageMatrix().getValues(zoomed);
		assertTrue("zoomed in", zoomed[0] > fitted[0]);
		viewer.getDialog().findViewById(R.id.imageview_close).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Upload: the summary opens and the enqueued service sends each photo, then the PIN's place.
		review.findViewById(R.id.navigation_upload).performClick();
		// The toast gives the count of photos queued for the PIN, here 3.
		assertEquals("Total :3 File To Be Uploaded.", ShadowToast.getTextOfLatestToast());
		assertEquals(ImageUploadSummaryActivity.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
		// waitUntil polls until the service has removed every photo from the database, meaning
		// each one was sent.
		EnqueuedUpload.run(app);
		ImageDatabase db = new ImageDatabase(app);
		TestSupport.waitUntil(() -> db.getImageCount() == 0);
		assertEquals("3 Image Uploaded", ShadowToast.getTextOfLatestToast());
		// standIn's files for the PIN are keyed by file name, so the front photo's bytes are
		// looked up by its own name.
		Map<String, byte[]> stored = standIn.uploadedFiles(pin);
		assertEquals(3, stored.size());
		assertArrayEquals(front.get_imgByte(), stored.get(front.get_fileName()));
		// The PIN's location is recorded as latitude and longitude joined by a comma.
		assertEquals(StoredPhotos.LATITUDE + "," + StoredPhotos.LONGITUDE, standIn.locationOf(pin));
	}

	/** The screens' alerts: two asked for before either shows keep their own texts, and each OK closes its own. */
	@Test
	public void twoAlertsKeepTheirOwnTextsAndEachOkClosesItsOwn() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		// Both alerts are requested on the shared CustomAlertDailog instance before the looper
		// runs, so neither has been shown when the second one is asked for.
		CustomAlertDailog.getInstance().showMsg(screen, "first", null, CustomAlertDailog.ALERT_OK);
		CustomAlertDailog.getInstance().showMsg(screen, "second", null, CustomAlertDailog.ALERT_OK);
		shadowOf(Looper.getMainLooper()).idle();
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// The last two shown dialogs are the two alerts, in the order they were requested.
		Dialog first = shown.get(shown.size() - 2), second = shown.get(shown.size() - 1);
		assertEquals("first", ((TextView) first.findViewById(R.id.message_custom_dailog)).getText().toString());
		assertEquals("second", ((TextView) second.findViewById(R.id.message_custom_dailog)).getText().toString());
		first.findViewById(R.id.btn_single_ok_button).performClick();
		assertFalse(first.isShowing());
		assertTrue(second.isShowing());
	}

	@Test
	public void aScreenRecreatedInANewProcessListsItsPinsPhotos() throws Exception {
		StoredPhotos.store(RuntimeEnvironment.getApplication(), "7100001900", "Front Side Of Car", 1);
		ApplicationContext.PIN_NO = "7100001900";
		// Only the saved bundle can carry the PIN into the new instance.
		ActivityController<ViewAndUploadImagesActivity> shown = Robolectric.buildActivity(ViewAndUploadImagesActivity.class).setup();
		Bundle saved = new Bundle();
		// This mirrors the lifecycle of a screen in the background: pause, stop, save state into
		// the bundle, then destroy.
		shown.pause().stop().saveInstanceState(saved).destroy();
		// The system ends the process in the background; a new one starts without the PIN.
		ApplicationContext.PIN_NO = null;

		// setup(saved) passes the bundle to the new activity; PIN_NO is null, so the PIN shown
		// must come from the saved state.
		ViewAndUploadImagesActivity review = Robolectric.buildActivity(ViewAndUploadImagesActivity.class).setup(saved).get();
		assertEquals("7100001900", ((TextView) review.findViewById(R.id.textview_pin_no_veh_photos)).getText().toString());
		assertEquals(1, ((RecyclerView) review.findViewById(R.id.recyclerview_veh_image)).getChildCount());
	}

	@Test
	public void homeTabsReturnToTheOtpScreen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StoredPhotos.store(app, "7100009999", "Front Side Of Car", 1);
		ViewAndUploadImagesActivity review = openReview("7100009999");
		review.findViewById(R.id.navigation_home).performClick();
		assertEquals(OTPFillScreen.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
		assertTrue(review.isFinishing());

		// The summary screen is built directly, with no starting intent, to test its home tab on
		// its own.
		ImageUploadSummaryActivity summary = Robolectric.buildActivity(ImageUploadSummaryActivity.class).setup().get();
		summary.findViewById(R.id.navigation_home).performClick();
		Intent home = shadowOf(summary).getNextStartedActivity();
		assertEquals(OTPFillScreen.class.getName(), home.getComponent().getClassName());
		// Only the summary's home intent is checked for FLAG_ACTIVITY_CLEAR_TASK, tested as a bit
		// in the flags.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertTrue(summary.isFinishing());
	}

	@Test
	public void uploadIsRefusedOfflineAndPhotosOlderThanTenDaysAreDroppedBeforeIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Calendar twelveDaysAgo = Calendar.getInstance();
		// Twelve days back is past the ten-day limit, so this photo must be dropped before an
		// upload.
		twelveDaysAgo.add(Calendar.DAY_OF_MONTH, -12);
		// The old photo belongs to another PIN, and its date is written in the ddMMyyyy-hh.mm.ss
		// form that the screen reads.
		new ImageDatabase(app).AddImage(new ImageInfo("7100008888", "7100008888_old_1.jpg", "N", "1", "2",
				new SimpleDateFormat("ddMMyyyy-hh.mm.ss").format(twelveDaysAgo.getTime()), new byte[]{1}, "Front Side Of Car"));
		StoredPhotos.store(app, "7100009999", "Front Side Of Car", 1);
		ViewAndUploadImagesActivity review = openReview("7100009999");
		JobScheduler jobs = app.getSystemService(JobScheduler.class);

		ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
		// The mobile NetworkInfo is kept so that connectivity can be restored for the second
		// attempt.
		NetworkInfo mobile = network.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// With both mobile and Wi-Fi info cleared, the device counts as offline.
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		review.findViewById(R.id.navigation_upload).performClick();
		assertEquals(ConnectionDetector.INTERNET_CONN_REQD, ShadowToast.getTextOfLatestToast());
		// Offline, nothing changes: both photos stay and no upload job is pending.
		assertEquals(2, new ImageDatabase(app).getImageCount());
		assertNull(jobs.getPendingJob(UploadDocBackgroundService.JOB_ID));

		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		review.findViewById(R.id.navigation_upload).performClick();
		// Once online, the old photo is removed before the alert naming its PIN appears, leaving 1
		// photo.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog alert = ShadowDialog.getLatestDialog();
		assertEquals("Images for the pin no: 7100008888, would not be uploaded since these images are older.",
				((TextView) alert.findViewById(R.id.message_custom_dailog)).getText().toString());
		assertEquals(1, new ImageDatabase(app).getImageCount());
		// Dismissing the alert is what opens the summary screen; by then the upload job is
		// pending.
		alert.findViewById(R.id.btn_single_ok_button).performClick();
		assertEquals(ImageUploadSummaryActivity.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
		assertNotNull(jobs.getPendingJob(UploadDocBackgroundService.JOB_ID));
	}
}
