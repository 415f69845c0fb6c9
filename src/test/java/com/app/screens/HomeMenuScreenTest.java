/*
 * Tests HomeMenuScreen: the welcome label, the tile grid, the bar of photos waiting to upload, and
 * the exit question. EnqueuedUpload.newProcess runs before each test, and the sync test runs
 * EnqueuedUpload.run itself after tapping sync, then polls the image database until it is empty.
 * Tiles are found by their position in the screen view and tapped through performItemClick, with a
 * second of looper time so that their animations end before the started intent is read. The last
 * test calls MenuItemData's static vehicle-type lookups directly, without a screen.
 */
package com.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.TestSupport;
import com.app.WithStandIn;
import com.app.app_specific.image_upload.ImageDatabase;
import com.app.app_specific.image_upload.StoredPhotos;
import com.app.generic.ApplicationContext;
import com.app.generic.EnqueuedUpload;
import com.app.generic.MenuItemData;
import com.app.util_custom.database.DataBaseManager;
import com.bajajallianz.iinspect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;


/** J15: the home menu a signed-in user reaches when the PIN is past generation. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuScreenTest extends WithStandIn {


	@Before
	public void appAlive() {
		ApplicationContext.APP_ALIVE = true;
		EnqueuedUpload.newProcess();
	}

	private static GridView tiles(HomeMenuScreen home) {
		// The grid is the last child of the screen view's first child; when photos are waiting the
		// bar sits before it as child 0 of that same parent, which the sync test relies on.
		ViewGroup main = (ViewGroup) ((ViewGroup) home.findViewById(R.id.screenView)).getChildAt(0);
		return (GridView) main.getChildAt(main.getChildCount() - 1);
	}

	/** Taps a tile and lets its fade and bounce run to the end. */
	private static Intent tap(HomeMenuScreen home, int tile) {
		GridView grid = tiles(home);
		// The adapter builds a fresh view for the tile so the click has a view to pass; position
		// and id are both the tile index.
		grid.performItemClick(grid.getAdapter().getView(tile, null, grid), tile, tile);
		// If the tile's animations outlast this second, no activity has started yet and the caller
		// fails on a null intent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void signingInWithAPinPastGenerationWelcomesTheUserAndOpensTheStatusSearch() throws Exception {
		DataBaseManager.getInstance(RuntimeEnvironment.getApplication()).addData("first_name", "Asha");
		DataBaseManager.getInstance(RuntimeEnvironment.getApplication()).addData("last_name", "Rao");
		String pin = TestSupport.issuePin("9876522222");
		// The PIN is set on hold before sign-in, so the signed-in user lands on HomeMenuScreen,
		// which TestSupport.open checks.
		standIn.setStatus(pin, OTPFillScreen.PIN_STATUS_PIN_ONHOLD);
		OTPFillScreen signIn = OTPFillScreenTest.signIn("9876522222", standIn.otpFor("9876522222"));
		// Sign-in finishes its screen asynchronously, so the test waits for that before reading
		// the started intent.
		TestSupport.waitUntil(signIn::isFinishing);

		HomeMenuScreen home = TestSupport.open(signIn, HomeMenuScreen.class);
		TextView welcome = home.findViewById(R.id.welcomeLabel);
		assertEquals(View.VISIBLE, welcome.getVisibility());
		assertEquals("Welcome Asha Rao", welcome.getText().toString());
		// Tile 0 opens ViewPreInspectionStatus.
		assertEquals(ViewPreInspectionStatus.class.getName(), tap(home, 0).getComponent().getClassName());
	}

	@Test
	public void pendingImagesShowTheBarWhoseSyncUploadsThemAndTheOtherTileAndBackWork() throws Exception {
		HomeMenuScreen empty = Robolectric.buildActivity(HomeMenuScreen.class).setup().get();
		// With no stored photos the grid is the first child, so no bar is shown; with no stored
		// name the welcome has no name after it.
		assertTrue(((ViewGroup) tiles(empty).getParent()).getChildAt(0) instanceof GridView);
		assertEquals("Welcome", ((TextView) empty.findViewById(R.id.welcomeLabel)).getText().toString());

		Application app = RuntimeEnvironment.getApplication();
		String pin = TestSupport.issuePin("9876522233");
		StoredPhotos.store(app, pin, "Front Side Of Car", 1);
		StoredPhotos.store(app, pin, "Rear Side Of Car", 2);
		HomeMenuScreen home = Robolectric.buildActivity(HomeMenuScreen.class).setup().get();
		RelativeLayout bar = (RelativeLayout) ((ViewGroup) tiles(home).getParent()).getChildAt(0);
		// Two stored photos give the count 2 in the bar's second child; its first child is the
		// sync control tapped next.
		assertEquals("2 photos waiting to upload", ((TextView) bar.getChildAt(1)).getText().toString());

		// Sync sends the waiting photos through the upload service.
		bar.getChildAt(0).performClick();
		// The tap only enqueues the upload; running the queue here does the work, and the database
		// empties asynchronously, hence the poll below.
		EnqueuedUpload.run(app);
		ImageDatabase db = new ImageDatabase(app);
		TestSupport.waitUntil(() -> db.getImageCount() == 0);
		// Both photos must have reached standIn under this PIN.
		assertEquals(2, standIn.uploadedFiles(pin).size());

		// Tile 1 opens ContactUsScreen.
		assertEquals(ContactUsScreen.class.getName(), tap(home, 1).getComponent().getClassName());

		// Back only asks first; the screen finishes once the positive answer is tapped.
		home.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Do you want to Exit Application ?", ScreenViews.latestAlertMessage());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	/** The vehicle-type lookups: a private car is not commercial and keeps 1801; a product code maps to itself. */
	@Test
	public void vehicleTypeLookupsTakeEveryType() {
		// Starts true so the assertion below shows checkCommercial writes false for a private car.
		AtomicBoolean commercial = new AtomicBoolean(true);
		// The code comes back through this buffer, which checkCommercial fills.
		StringBuffer code = new StringBuffer();
		assertFalse(MenuItemData.checkCommercial(commercial, code, null, "Private Car"));
		assertFalse(commercial.get());
		assertEquals("1801", code.toString());
		// A product code passed in comes back unchanged.
		assertEquals("1810", MenuItemData.getVehicleTypeCode("1810"));
	}
}
