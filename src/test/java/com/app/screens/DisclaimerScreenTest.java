/*
 * Checks both exits of DisclaimerScreen. Accept stores a marker under
 * SplashScreenSpinner.DB_DISCLAIMER_KEY, starts OTPFillScreen and finishes. Reject finishes with
 * no next screen and no marker. APP_ALIVE is set before each test by the @Before method.
 */
package com.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.app.generic.ApplicationContext;
import com.app.util_custom.database.DataBaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J3: the disclaimer's Accept and Reject. */
@RunWith(RobolectricTestRunner.class)
public class DisclaimerScreenTest {

	@Before
	public void appAlive() {
		ApplicationContext.APP_ALIVE = true;
	}

	@Test
	public void acceptRecordsTheDisclaimerAndOpensTheOtpScreen() {
		DisclaimerScreen screen = Robolectric.buildActivity(DisclaimerScreen.class).setup().get();
		ScreenViews.withText(screen, "Accept").performClick();

		assertEquals(OTPFillScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
		// The stored value is what later screens read under this key to know the disclaimer was
		// accepted.
		assertEquals("DBdisclaimerShown", DataBaseManager.getInstance(screen).getData(SplashScreenSpinner.DB_DISCLAIMER_KEY));
	}

	@Test
	public void backDoesNothingAndRejectLeavesWithoutConsent() {
		DisclaimerScreen screen = Robolectric.buildActivity(DisclaimerScreen.class).setup().get();
		// Back is pressed first and must leave the screen open, so the finishing seen later comes
		// from Reject alone.
		screen.onBackPressed();
		assertFalse(screen.isFinishing());

		ScreenViews.withText(screen, "Reject").performClick();
		assertTrue(screen.isFinishing());
		// Both nulls together show Reject neither opens another screen nor records consent.
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertNull(DataBaseManager.getInstance(screen).getData(SplashScreenSpinner.DB_DISCLAIMER_KEY));
	}
}
