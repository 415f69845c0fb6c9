package com.app.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.app.TestSupport;
import com.app.auto_upload.MyJobService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Runs the upload that was enqueued, as JobIntentService does: the system takes the pending job,
 * creates the service and calls onHandleWork on a worker thread. (The shadow JobScheduler keeps the
 * job but not its work item, so the work intent is built here as the screen builds it.)
 */
public final class EnqueuedUpload {

	private EnqueuedUpload() {
	}

	/**
	 * JobIntentService keeps each service's enqueuer, holding the JobScheduler of the first test
	 * that enqueued, in a static map: a test starts without it, as a new process does.
	 */
	public static void newProcess() {
		((Map<?, ?>) ReflectionHelpers.getStaticField(JobIntentService.class, "sClassWorkEnqueuer")).clear();
	}

	/** Takes the pending upload job, if there is one, as the system would before it runs it. */
	public static boolean take(Context context) {
		JobScheduler jobs = context.getSystemService(JobScheduler.class);
		JobInfo job = jobs.getPendingJob(UploadDocBackgroundService.JOB_ID);
		if (job == null) {
			return false;
		}
		assertEquals(UploadDocBackgroundService.class.getName(), job.getService().getClassName());
		jobs.cancel(UploadDocBackgroundService.JOB_ID);
		return true;
	}

	public static void run(Context context) throws InterruptedException {
		assertTrue("no upload enqueued", take(context));
		final ServiceController<UploadDocBackgroundService> service = Robolectric.buildService(UploadDocBackgroundService.class).create();
		final Intent work = new Intent(context, UploadDocBackgroundService.class).putExtra("FLAG", "ACTIVITY");
		Thread worker = new Thread(() -> service.get().onHandleWork(work));
		worker.start();
		worker.join();
		service.destroy();
	}

	/** Runs the periodic retry job as JobScheduler would, until it reports itself finished. */
	public static void runRetryJob() throws InterruptedException {
		MyJobService job = Robolectric.buildService(MyJobService.class).create().get();
		assertTrue(job.onStartJob(null));
		TestSupport.waitUntil(() -> shadowOf(job).getIsJobFinished());
	}
}
