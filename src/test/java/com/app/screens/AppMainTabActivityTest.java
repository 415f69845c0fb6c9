package com.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.app.TestSupport;
import com.app.WithStandIn;
import com.app.fragment.AppTabBFirstFragment;
import com.app.generic.ApplicationContext;
import com.bajajallianz.iinspect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;


/** J18: tabbed capture; Send uploads the current tab's kept photos to the image service. */
@RunWith(RobolectricTestRunner.class)
public class AppMainTabActivityTest extends WithStandIn {


	static GridView findGrid(View view) {
		return (GridView) TestSupport.find(view, v -> v instanceof GridView);
	}

	/** Taps the slot; the camera writes a photo to the file it was given and returns OK. */
	static String takePhoto(Activity activity, GridView grid, int slot) throws Exception {
		Object sample = grid.getAdapter().getItem(slot);
		grid.performItemClick(null, slot, 0);
		String path = Capture.camera(activity).getPath();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(sample, grid.getAdapter().getItem(slot));
		return path;
	}

	/** Presses Send and waits until the upload dialog closes; returns the file names stored since. */
	private static List<String> send(Activity activity, int alreadyStored) throws Exception {
		activity.findViewById(R.id.sendButton).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		TestSupport.waitUntil(() -> standIn.uploadedFiles(ApplicationContext.PIN_NO).size() > alreadyStored);
		TestSupport.waitUntil(() -> !progress.isShowing());
		List<String> names = new ArrayList<>(standIn.uploadedFiles(ApplicationContext.PIN_NO).keySet());
		return names.subList(alreadyStored, names.size());
	}

	@Test
	public void photosTakenInATabAreKeptAndSentByThatTab() throws Exception {
		ApplicationContext.PIN_NO = "7100000918";
		AppMainTabActivity activity = Robolectric.buildActivity(AppMainTabActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		View content = activity.findViewById(R.id.realtabcontent);
		String pathA = takePhoto(activity, findGrid(content), 12);
		assertEquals(pathA, activity.getSharedPreferences("MyPref", 0).getString("indexClicked12", null));
		List<String> sentA = send(activity, 0);
		assertEquals(1, sentA.size());
		assertTrue(sentA.get(0), sentA.get(0).startsWith("7100000918_") && sentA.get(0).endsWith("_13.jpg"));

		activity.setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		String pathB = takePhoto(activity, findGrid(content), 3);
		assertEquals(pathB, activity.getSharedPreferences("MyPrefTab2", 0).getString("indexClicked3", null));
		List<String> sentB = send(activity, 1);
		assertEquals(1, sentB.size());
		assertTrue(sentB.get(0), sentB.get(0).endsWith("_4.jpg"));

		activity.setCurrentTab(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, findGrid(content).getCount());
	}

	/**
	 * A tab shown again reloads its kept photos; a slot whose file was deleted still takes a new one.
	 * Images are decoded for real, so a deleted file decodes to nothing as on a device.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aSlotWhoseKeptPhotoWasDeletedTakesANewPhoto() throws Exception {
		AppMainTabActivity activity = Robolectric.buildActivity(AppMainTabActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View content = activity.findViewById(R.id.realtabcontent);
		new File(takePhoto(activity, findGrid(content), 2)).delete();
		activity.setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		new File(takePhoto(activity, findGrid(content), 3)).delete();

		activity.setCurrentTab(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(takePhoto(activity, findGrid(content), 2), activity.getSharedPreferences("MyPref", 0).getString("indexClicked2", null));
		activity.setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(takePhoto(activity, findGrid(content), 3), activity.getSharedPreferences("MyPrefTab2", 0).getString("indexClicked3", null));
	}

	/** Where the photo folder cannot be made, a tap says so and opens no camera. */
	@Test
	public void aTapWithoutAPhotoFolderOpensNoCamera() throws Exception {
		// The tab's folder cannot be made: its name is taken by a link that points into itself.
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppTabBFirstFragment.IMAGE_DIRECTORY_NAME);
		Files.createSymbolicLink(folder.toPath(), new File(folder, "gone").toPath());
		AppMainTabActivity activity = Robolectric.buildActivity(AppMainTabActivity.class).setup().get();
		activity.setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		findGrid(activity.findViewById(R.id.realtabcontent)).performItemClick(null, 3, 0);
		assertEquals("Sorry! Failed to capture image", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	/** A 12-megapixel photo (4000x3000) is sent sampled by 4, at 1000x750, near the 1024x768 the upload aims at. */
	@Test
	public void aLargePhotoIsSentNearTheUploadSize() throws Exception {
		ApplicationContext.PIN_NO = "7100000919";
		AppMainTabActivity activity = Robolectric.buildActivity(AppMainTabActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		String path = takePhoto(activity, findGrid(activity.findViewById(R.id.realtabcontent)), 0);
		try (OutputStream out = new FileOutputStream(path)) {
			Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		String name = send(activity, 0).get(0);
		byte[] sent = standIn.uploadedFiles(ApplicationContext.PIN_NO).get(name);
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(sent, 0, sent.length, size);
		assertEquals(1000 + "x" + 750, size.outWidth + "x" + size.outHeight);
	}
}
