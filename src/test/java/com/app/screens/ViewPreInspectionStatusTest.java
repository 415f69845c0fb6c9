/*
 * Tests the status search, which lists a registration number's PINs. issuePin issues PINs through
 * TestSupport with fixed codes "21", "201" and "20101" plus the registration blocks.
 * standIn.setStatus then changes a PIN's status. The screen's registration field is filled through
 * the dialog in PickerSteps.enterRegistration, and Search Pin opens PinStatusListScreen only when
 * the number is valid and has PINs; otherwise an alert explains why.
 */
package com.app.screens;

import static com.app.screens.PickerSteps.enterRegistration;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.TestSupport;
import com.app.WithStandIn;
import com.app.generic.ApplicationContext;
import com.app.util_custom.database.DataBaseManager;
import com.bajajallianz.iinspect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


/** J16: the PINs of a registration number, with their statuses. */
@RunWith(RobolectricTestRunner.class)
public class ViewPreInspectionStatusTest extends WithStandIn {


	@Before
	public void appAlive() {
		// Each test begins with ApplicationContext.APP_ALIVE true, the value the launcher sets.
		ApplicationContext.APP_ALIVE = true;
	}

	private static String issuePin(String mobile, String... reg) throws Exception {
		// The registration blocks are passed on as given, for example "MH", "14", "CD", "4321".
		return TestSupport.issuePin(mobile, "21", "201", "20101", reg);
	}

	@Test
	public void aRegistrationNumberListsItsPinsWithTheirStatuses() throws Exception {
		String first = issuePin("9876511111", "MH", "14", "CD", "4321");
		// Two PINs share the searched registration; the third differs only in the last block and
		// must not be listed.
		String second = issuePin("9876511111", "MH", "14", "CD", "4321");
		String other = issuePin("9876511111", "MH", "14", "CD", "9999");
		// Only the second PIN is approved, so the list shows two different statuses: "PIN_APPRD"
		// and "PGNR_PNDNG".
		standIn.setStatus(second, OTPFillScreen.PIN_STATUS_PIN_APPRD);
		// The stored mobile number matches the number the PINs were issued with.
		DataBaseManager.getInstance(RuntimeEnvironment.getApplication()).addData("mobile_number", "9876511111");

		ViewPreInspectionStatus screen = Robolectric.buildActivity(ViewPreInspectionStatus.class).setup().get();
		enterRegistration(screen, R.id.tableRow_EditText, "MH", "14", "CD", "4321");
		ScreenViews.withText(screen, "Search Pin").performClick();
		PinStatusListScreen list = TestSupport.open(screen, PinStatusListScreen.class);
		List<String> shown = ScreenViews.texts(list.findViewById(R.id.screenView));
		// The shown texts are the assertion message, so a failure prints what the list actually
		// held.
		assertTrue(shown.toString(), shown.containsAll(List.of(first, "PGNR_PNDNG", second, "PIN_APPRD", "Two Wheeler")));
		assertFalse(shown.contains(other));
	}

	@Test
	public void theRegistrationDialogStaysOpenOnABadBlockAndFillsNothing() {
		ViewPreInspectionStatus screen = Robolectric.buildActivity(ViewPreInspectionStatus.class).setup().get();
		// The last block has three digits instead of four, so the dialog rejects part 4, stays
		// open and leaves the field empty.
		enterRegistration(screen, R.id.tableRow_EditText, "MH", "14", "CD", "432");
		assertEquals("Please Enter Valid Registration No Part4", ShadowToast.getTextOfLatestToast());
		assertEquals("", PickerSteps.text(screen, R.id.tableRow_EditText));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aSearchWithoutANumberOrWithoutPinsOpensNoList() throws Exception {
		ViewPreInspectionStatus screen = Robolectric.buildActivity(ViewPreInspectionStatus.class).setup().get();
		ScreenViews.withText(screen, "Search Pin").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// With the field still empty, the search opens an alert instead of querying.
		assertEquals("Enter Vehicle Registration Number", ScreenViews.latestAlertMessage());

		// No PIN was issued for this registration, so the search finds nothing.
		enterRegistration(screen, R.id.tableRow_EditText, "KA", "01", "ZZ", "0001");
		ScreenViews.withText(screen, "Search Pin").performClick();
		// waitUntil polls because the "No Record Found" alert appears only after the search
		// completes.
		TestSupport.waitUntil(() -> "No Record Found".equals(ScreenViews.latestAlertMessage()));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
