package com.app.auto_upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;

import com.app.TestSupport;
import com.app.WithStandIn;
import com.app.app_specific.image_upload.ImageDatabase;
import com.app.app_specific.image_upload.ImageInfo;
import com.app.app_specific.image_upload.ImageUploader;
import com.app.app_specific.image_upload.StoredPhotos;
import com.app.app_specific.image_upload.UploadImageFromDB;
import com.app.generic.ApplicationContext;
import com.app.generic.EnqueuedUpload;
import com.app.generic.UploadDocBackgroundService;
import com.app.screens.OTPFillScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** J14: the background retry (periodic job on API 26+, alarm below, boot) enqueues the upload while rows wait. */
@RunWith(RobolectricTestRunner.class)
public class InternetConnectionServiceTest extends WithStandIn {

	private final Application app = RuntimeEnvironment.getApplication();
	private final JobScheduler jobs = app.getSystemService(JobScheduler.class);

	@Before
	public void newProcess() {
		EnqueuedUpload.newProcess();
	}

	/** The two ways the device fires the other retries: boot completed, and the alarm's broadcast (below API 26). */
	private void bootAndFireAlarm(boolean uploadExpected) {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(uploadExpected, EnqueuedUpload.take(app));
		app.sendBroadcast(new Intent(app, InternetConnectionAlarmReceiver.class).putExtra(InternetConnectionService.FLAG, InternetConnectionService.FLAG_ACTIVITY));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(uploadExpected, EnqueuedUpload.take(app));
	}

	@Test
	public void withRowsWaitingTheRetryJobBootAndAlarmEnqueueTheUpload() throws Exception {
		StoredPhotos.store(app, "7100009998", "Front Side Of Car", 1);
		// The OTP screen starts the retry while rows wait: on API 26+ a periodic job that MyJobService runs.
		ApplicationContext.APP_ALIVE = true;
		Robolectric.buildActivity(OTPFillScreen.class).setup();

		JobInfo retry = jobs.getAllPendingJobs().get(0);
		assertEquals(MyJobService.class.getName(), retry.getService().getClassName());
		assertTrue(retry.isPeriodic() && retry.isPersisted());
		EnqueuedUpload.runRetryJob();
		assertTrue(EnqueuedUpload.take(app));
		bootAndFireAlarm(true);
	}

	@Test
	public void withNoRowsNothingIsEnqueuedAndTheJobStillEnds() throws Exception {
		EnqueuedUpload.runRetryJob();
		assertNull(jobs.getPendingJob(UploadDocBackgroundService.JOB_ID));
		bootAndFireAlarm(false);
	}

	/** The retry's uploader sends every row even when no listener takes the results. */
	@Test
	public void everyRowIsSentWithoutAListener() throws Exception {
		StoredPhotos.store(app, "7100009997", "Front Side Of Car", 1);
		StoredPhotos.store(app, "7100009997", "Front Right Side Of Car", 2);
		new UploadImageFromDB(app).upload(new ImageDatabase(app).getAllImages(), null);
		TestSupport.waitUntil(() -> standIn.uploadedFiles("7100009997").size() == 2);
	}

	/** Rows from an earlier day are dropped with a notice; when none are left the caller still hears the upload ended. */
	@Test
	public void onlyStaleRowsAreDroppedAndTheCallerIsTold() throws Exception {
		ImageInfo stale = new ImageInfo("7100009996", "7100009996_1.jpg", "N", StoredPhotos.LATITUDE, StoredPhotos.LONGITUDE,
				"01012020-10.15.00", new byte[]{1}, "Front Side Of Car");
		new ImageDatabase(app).AddImage(stale);
		boolean[] ended = {false};
		ArrayList<ImageInfo> rows = new ImageDatabase(app).getAllImages();
		new ImageUploader(Robolectric.buildActivity(Activity.class).setup().get()).upload(rows, () -> ended[0] = true);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ended[0]);
		assertEquals(0, new ImageDatabase(app).getImageCount());
	}
}
