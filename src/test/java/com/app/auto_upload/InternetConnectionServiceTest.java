package com.app.auto_upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;

import com.app.TestSupport;
import com.app.app_specific.image_upload.StoredPhotos;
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

/** J14: the background retry (periodic job on API 26+, alarm below, boot) enqueues the upload while rows wait. */
@RunWith(RobolectricTestRunner.class)
public class InternetConnectionServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final JobScheduler jobs = app.getSystemService(JobScheduler.class);

	@Before
	public void newProcess() {
		EnqueuedUpload.newProcess();
	}

	/** Runs the scheduled retry job as JobScheduler would, until it reports itself finished. */
	private void runRetryJob() throws InterruptedException {
		MyJobService job = Robolectric.buildService(MyJobService.class).create().get();
		assertTrue(job.onStartJob(null));
		TestSupport.waitUntil(() -> shadowOf(job).getIsJobFinished());
	}

	/** The two ways the device fires the other retries: boot completed, and the alarm's broadcast (below API 26). */
	private void bootAndFireAlarm(boolean uploadExpected) {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(uploadExpected, takeEnqueuedUpload());
		app.sendBroadcast(new Intent(app, InternetConnectionAlarmReceiver.class).putExtra(InternetConnectionService.FLAG, InternetConnectionService.FLAG_ACTIVITY));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(uploadExpected, takeEnqueuedUpload());
	}

	private boolean takeEnqueuedUpload() {
		JobInfo upload = jobs.getPendingJob(UploadDocBackgroundService.JOB_ID);
		if (upload == null)
			return false;
		assertEquals(UploadDocBackgroundService.class.getName(), upload.getService().getClassName());
		jobs.cancel(UploadDocBackgroundService.JOB_ID);
		return true;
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
		runRetryJob();
		assertTrue(takeEnqueuedUpload());
		bootAndFireAlarm(true);
	}

	@Test
	public void withNoRowsNothingIsEnqueuedAndTheJobStillEnds() throws Exception {
		runRetryJob();
		assertNull(jobs.getPendingJob(UploadDocBackgroundService.JOB_ID));
		bootAndFireAlarm(false);
	}
}
