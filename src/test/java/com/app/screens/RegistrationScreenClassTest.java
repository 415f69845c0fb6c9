/*
 * Tests the registration form that OTPFillScreen shows when its MySwitch is checked. That screen's
 * views have no ids, so the switch and fields are found by type and the Register button by its
 * text. register fills the first four EditTexts in layout order and idles the main looper so
 * dialogs appear. A good registration writes five keys to DataBaseManager, opens an OTP dialog
 * with the mobile locked, and after a correct OTP starts SelfInspectionPinGenerationScreen
 * prefilled from what was stored. Bad rows must raise their alert and store nothing. Unchecking
 * the switch brings back the OTP form.
 */
package com.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.app.TestSupport;
import com.app.WithStandIn;
import com.app.generic.ApplicationContext;
import com.app.ui_custom.MySwitch;
import com.app.util_custom.database.DataBaseManager;
import com.bajajallianz.iinspect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;


/** J5: new-user registration from the OTP screen's toggle, its checks, then the OTP dialog and the PIN form. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationScreenClassTest extends WithStandIn {


	@Before
	public void appAlive() {
		ApplicationContext.APP_ALIVE = true;
	}

	/** The OTP screen's toggle between its OTP and registration forms. */
	private static MySwitch toggle(OTPFillScreen screen) {
		// The switch is found as whatever TestSupport.find returns for the MySwitch test under
		// screenView, since it has no id.
		return (MySwitch) TestSupport.find(screen.findViewById(R.id.screenView), v -> v instanceof MySwitch);
	}

	/** Opens the OTP screen and switches it to the registration form. */
	private static OTPFillScreen registrationForm() {
		OTPFillScreen screen = Robolectric.buildActivity(OTPFillScreen.class).setup().get();
		// Checking the switch swaps the registration form into the screen.
		toggle(screen).setChecked(true);
		return screen;
	}

	/** Fills first name, last name, mobile and email, and presses Register. */
	private static void register(OTPFillScreen screen, String... values) {
		// Fields are taken by index 0 to 3 in layout order: first name, last name, mobile, email.
		// A fifth value, such as the expected alert in the check rows, is ignored.
		List<View> fields = TestSupport.views(screen.findViewById(R.id.screenView), v -> v instanceof EditText);
		for (int i = 0; i < 4; i++) {
			((EditText) fields.get(i)).setText(values[i]);
		}
		ScreenViews.withText(screen, "Register").performClick();
		// Idling runs the posted work, so the alert or OTP dialog exists before the caller looks
		// for it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aNewUserRegistersValidatesAnOtpAndGetsAPrefilledPinForm() throws Exception {
		// A PIN is issued for this mobile first, so standIn holds an OTP for it when the dialog is
		// filled below.
		TestSupport.issuePin("9876533333");
		OTPFillScreen screen = registrationForm();
		register(screen, "Ravi", "Kumar", "9876533333", "ravi@mail.example");
		DataBaseManager db = DataBaseManager.getInstance(screen);
		// All five stored values are joined with "|" so one assertion checks them, including
		// info_given set to "YES".
		assertEquals("Ravi|Kumar|9876533333|ravi@mail.example|YES", db.getData("first_name") + "|" + db.getData("last_name") + "|"
				+ db.getData("mobile_number") + "|" + db.getData("email_id") + "|" + db.getData("info_given"));

		Dialog otpDialog = ShadowDialog.getLatestDialog();
		EditText mobile = otpDialog.findViewById(R.id.id_otp_mobile_no_et);
		assertEquals("9876533333", mobile.getText().toString());
		// The dialog's mobile is prefilled from the form and not focusable, so the user can't
		// change it.
		assertFalse(mobile.isFocusable());
		((EditText) otpDialog.findViewById(R.id.id_otp_user_password_et)).setText(standIn.otpFor("9876533333"));
		// Clears earlier started activities so TestSupport.open only sees the one the OTP button
		// starts.
		shadowOf(screen).clearNextStartedActivities();
		otpDialog.findViewById(R.id.id_otp_btn).performClick();
		SelfInspectionPinGenerationScreen form = TestSupport.open(screen, SelfInspectionPinGenerationScreen.class);
		assertFalse(otpDialog.isShowing());
		// The PIN form's name is first and last name joined by one space.
		assertEquals("Ravi Kumar", ((EditText) form.findViewById(R.id.editText_Name)).getText().toString());
		assertEquals("9876533333", ((EditText) form.findViewById(R.id.editText_Mobile_No)).getText().toString());
		assertEquals("ravi@mail.example", ((EditText) form.findViewById(R.id.editText_Email_Id)).getText().toString());
	}

	@Test
	public void eachRegistrationCheckRefusesItsBadInputAndStoresNothing() {
		// Each row is four inputs and the expected alert. A one-space last name must count as
		// empty. An 8-digit mobile and one starting with 5 are both invalid. An empty email and
		// one without a dot after the @ get alerts that differ in the case of "valid".
		String[][] cases = {
				{"", "Kumar", "9876533333", "ravi@mail.example", "Enter First Name"},
				{"Ravi", " ", "9876533333", "ravi@mail.example", "Enter Last Name"},
				{"Ravi", "Kumar", "", "ravi@mail.example", "Enter Mobile Number"},
				{"Ravi", "Kumar", "98765333", "ravi@mail.example", "Enter Valid Mobile No"},
				{"Ravi", "Kumar", "5876533333", "ravi@mail.example", "Enter Valid Mobile No"},
				{"Ravi", "Kumar", "9876533333", "", "Enter Valid Email ID"},
				{"Ravi", "Kumar", "9876533333", "ravi@mail", "Enter valid Email ID"}};
		for (String[] c : cases) {
			OTPFillScreen screen = registrationForm();
			register(screen, c);
			assertEquals(c[4], ScreenViews.latestAlertMessage());
			// The database outlives each fresh screen, so a row that stored anything would leave
			// these keys set for every later row.
			assertNull(DataBaseManager.getInstance(screen).getData("info_given"));
			assertNull(DataBaseManager.getInstance(screen).getData("first_name"));
		}
	}

	@Test
	public void togglingBackShowsTheOtpFormAgain() {
		OTPFillScreen screen = registrationForm();
		// A null lookup shows that the OTP fields are taken out of the view tree, not just hidden.
		assertNull(screen.findViewById(R.id.id_otp_mobile_no_et));
		assertNotNull(ScreenViews.withText(screen, "Register"));

		toggle(screen).setChecked(false);
		assertNotNull(screen.findViewById(R.id.id_otp_mobile_no_et));
		assertNull(ScreenViews.withText(screen, "Register"));
	}
}
