package com.app.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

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

	public static void run(Context context) throws InterruptedException {
		JobScheduler jobs = context.getSystemService(JobScheduler.class);
		JobInfo job = jobs.getPendingJob(UploadDocBackgroundService.JOB_ID);
		assertNotNull("no upload enqueued", job);
		assertEquals(UploadDocBackgroundService.class.getName(), job.getService().getClassName());
		jobs.cancel(UploadDocBackgroundService.JOB_ID);

		final ServiceController<UploadDocBackgroundService> service = Robolectric.buildService(UploadDocBackgroundService.class).create();
		final Intent work = new Intent(context, UploadDocBackgroundService.class).putExtra("FLAG", "ACTIVITY");
		Thread worker = new Thread(() -> service.get().onHandleWork(work));
		worker.start();
		worker.join();
		service.destroy();
	}
}
