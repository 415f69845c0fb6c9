/*
 * Drives OTPFillScreen under Robolectric and follows where each sign-in leads. signIn builds the
 * activity, types a mobile and an OTP, and clicks the button. It returns at once, so callers poll
 * for an alert, a finishing screen or a started activity. openDetails pairs signIn with the OTP
 * that standIn holds for the mobile, then uses TestSupport.open to reach SelfInspectionDetails;
 * the other screen tests reuse it. The tests share static state in ApplicationContext (APP_ALIVE,
 * PIN_NO and the make lists) with the screens, so each test sets what it reads before acting.
 */
package com.app.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.app.TestSupport;
import com.app.WithStandIn;
import com.app.generic.ApplicationContext;
import com.bajajallianz.iinspect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** J4 and J6: sign in by mobile and OTP on OTPFillScreen, and "OTP not available". */
@RunWith(RobolectricTestRunner.class)
public class OTPFillScreenTest extends WithStandIn {


	/**
	 * Runs before every test, so each one starts with APP_ALIVE true whatever an earlier test left
	 * in that static.
	 */
	@Before
	public void appAlive() {
		ApplicationContext.APP_ALIVE = true;
	}

	/**
	 * Package-private and static so SelfInspectionDetailsTest and
	 * SelfInspectionPinGenerationScreenTest can sign in through the same steps. Nothing here waits
	 * after the click.
	 */
	static OTPFillScreen signIn(String mobile, String otp) {
		OTPFillScreen screen = Robolectric.buildActivity(OTPFillScreen.class).setup().get();
		((EditText) screen.findViewById(R.id.id_otp_mobile_no_et)).setText(mobile);
		((EditText) screen.findViewById(R.id.id_otp_user_password_et)).setText(otp);
		screen.findViewById(R.id.id_otp_btn).performClick();
		return screen;
	}

	/** Signs in with the OTP the stand-in sent for the mobile number of a pending PIN; its details open. */
	static SelfInspectionDetails openDetails(String mobile) throws Exception {
		// The OTP is read from standIn at call time, so a PIN must already be issued for this
		// mobile, as each caller does with TestSupport.issuePin first.
		return TestSupport.open(signIn(mobile, standIn.otpFor(mobile)), SelfInspectionDetails.class);
	}

	@Test
	public void mobileAndOtpOfAPendingPinOpenItsDetails() throws Exception {
		String pin = TestSupport.issuePin("9876500001");
		SelfInspectionDetails details = openDetails("9876500001");
		// Sign-in leaves the PIN in the static ApplicationContext.PIN_NO, and it must equal the
		// one issuePin returned.
		assertEquals(pin, ApplicationContext.PIN_NO);
		assertEquals("MH12AB1234", ((EditText) details.findViewById(R.id.editText_Vehicle_Reg_No)).getText().toString());
		assertEquals("Maruti Suzuki", ((EditText) details.findViewById(R.id.editText_Vehicle_Make)).getText().toString());
		assertEquals("411001", ((EditText) details.findViewById(R.id.editText_Pin_code)).getText().toString());
		assertEquals("1 Main Road", ((EditText) details.findViewById(R.id.editText_Address_1)).getText().toString());
	}
	@Test
	public void aWrongOtpIsRefusedAndAPinInAnotherStatusOpensTheHomeMenu() throws Exception {
		String pin = TestSupport.issuePin("9876500002");
		String otp = standIn.otpFor("9876500002");
		// Builds an OTP that surely differs from the real one: if the real OTP is "111111" it
		// sends "222222", otherwise "111111".
		OTPFillScreen wrong = signIn("9876500002", otp.equals("111111") ? "222222" : "111111");
		// The alert shows up after the check runs, so the test polls latestAlertMessage until the
		// refusal text appears.
		TestSupport.waitUntil(() -> "Enter Valid OTP No.".equals(ScreenViews.latestAlertMessage()));
		assertEquals(null, shadowOf(wrong).getNextStartedActivity());

		// Reuses the same PIN and correct OTP, but with the status set to PIN_STATUS_DOC_PENDING
		// the screen must go to HomeMenuScreen instead of the details.
		standIn.setStatus(pin, OTPFillScreen.PIN_STATUS_DOC_PENDING);
		OTPFillScreen screen = signIn("9876500002", otp);
		// Waits for the screen to finish before reading the activity it started.
		TestSupport.waitUntil(screen::isFinishing);
		assertEquals(HomeMenuScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void otpFormChecksStopBadInputBeforeAnyCall() throws Exception {
		// Rows are mobile, OTP and expected alert. An empty mobile, a 5-digit mobile and a
		// 10-digit one starting with 5 are refused before the OTP is looked at. The last row has a
		// valid mobile and an empty OTP.
		String[][] cases = {{"", "123456", "Enter Mobile Number"}, {"98765", "123456", "Enter Valid Mobile No"},
				{"5876500003", "123456", "Enter Valid Mobile No"}, {"9876500003", "", "Enter OTP Number"}};
		for (String[] c : cases) {
			// A fresh screen per row, and no started activity afterwards, shows that each check
			// stops the flow.
			OTPFillScreen screen = signIn(c[0], c[1]);
			TestSupport.waitUntil(() -> c[2].equals(ScreenViews.latestAlertMessage()));
			assertEquals(null, shadowOf(screen).getNextStartedActivity());
		}
	}

	@Test
	public void otpNotAvailableLoadsTheMakesAndOpensThePinForm() throws Exception {
		// Both make lists are nulled first, so the sizes and entries asserted below can only come
		// from the click under test.
		ApplicationContext.GEN_VEHICLE_MAKE_LIST = null;
		ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER = null;
		OTPFillScreen screen = Robolectric.buildActivity(OTPFillScreen.class).setup().get();
		screen.findViewById(R.id.id_otp_not_available_tv).performClick();
		assertEquals(SelfInspectionPinGenerationScreen.class.getName(), TestSupport.nextStarted(screen).getComponent().getClassName());
		// The car list must hold 4 makes. For both lists the first entry's make name is read
		// through getStringval4.
		assertEquals(4, ApplicationContext.GEN_VEHICLE_MAKE_LIST.size());
		assertEquals("Maruti Suzuki", ApplicationContext.GEN_VEHICLE_MAKE_LIST.get(0).getStringval4());
		assertEquals("Hero MotoCorp", ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER.get(0).getStringval4());
	}
}
