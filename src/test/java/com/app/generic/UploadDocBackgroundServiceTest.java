/*
 * Runs UploadDocBackgroundService once with the services down and once after the periodic retry
 * has enqueued it again. A PIN is issued while the standIn server is up, and one photo row is
 * stored under it. The first run leaves the row in place and shows a toast. The second run empties
 * the table, and the server then holds the row's exact bytes and its location under that PIN.
 */
package com.app.generic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.app.TestSupport;
import com.app.WithStandIn;
import com.app.app_specific.image_upload.ImageDatabase;
import com.app.app_specific.image_upload.ImageInfo;
import com.app.app_specific.image_upload.StoredPhotos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The upload's failure branch: with the services down the rows stay, and the background retry completes them. */
@RunWith(RobolectricTestRunner.class)
public class UploadDocBackgroundServiceTest extends WithStandIn {


	@Before
	public void newProcess() {
		// The test begins without JobIntentService's static enqueuers, so it uses its own
		// JobScheduler.
		EnqueuedUpload.newProcess();
	}

	@Test
	public void anUploadWithTheServicesDownKeepsItsRowsAndTheRetryCompletesThem() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The PIN is issued before the server stops. The stored row and the later upload checks
		// use this PIN.
		String pin = TestSupport.issuePin("9800001302");
		ImageInfo photo = StoredPhotos.store(app, pin, "Front Side Of Car", 1);
		ImageDatabase db = new ImageDatabase(app);

		// The server is stopped before enqueueing, so the run's calls fail. It is restarted in
		// finally so the retry can succeed.
		standIn.stop();
		try {
			UploadDocBackgroundService.enqueueWork(app, new Intent(app, UploadDocBackgroundService.class).putExtra("FLAG", "ACTIVITY"));
			EnqueuedUpload.run(app);
		} finally {
			standIn.restart();
		}
		// Running the main looper shows the toast that the worker thread posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.showedToast("Image Upload Failed"));
		assertEquals(1, db.getImageCount());

		// The periodic retry job enqueues the upload again, which now completes.
		EnqueuedUpload.runRetryJob();
		// run asserts that the retry job left an upload pending, then runs it.
		EnqueuedUpload.run(app);
		TestSupport.waitUntil(() -> db.getImageCount() == 0);
		assertArrayEquals(photo.get_imgByte(), standIn.uploadedFiles(pin).get(photo.get_fileName()));
		// The server records the location as latitude and longitude joined by a comma.
		assertEquals(StoredPhotos.LATITUDE + "," + StoredPhotos.LONGITUDE, standIn.locationOf(pin));
	}
}
