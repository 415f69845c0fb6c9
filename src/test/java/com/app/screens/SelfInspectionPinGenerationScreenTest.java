/*
 * Tests SelfInspectionPinGenerationScreen from opening to the PIN stored by standIn. storeUser
 * writes the registration keys the form prefills from. openForm reaches the form through "OTP not
 * available", which loads the makes first. Each picker helper taps a field, picks by text and
 * idles, so later steps see the result. Car and two-wheeler models come from the static
 * GEN_VEHICLE_MODEL_LIST, filled after a make is picked. Commercial lists arrive as new dialogs
 * that waitForList detects. fillRestAndGenerate finishes the form, after which
 * ApplicationContext.PIN_NO names the stored PIN. Other tests cover the checks on name, mobile,
 * email and policy number, and VehicalDetailCall's lookups over Constants.vehicleDetailsObj_list.
 */
package com.app.screens;

import static com.app.screens.PickerSteps.click;
import static com.app.screens.PickerSteps.enterRegistration;
import static com.app.screens.PickerSteps.listed;
import static com.app.screens.PickerSteps.pick;
import static com.app.screens.PickerSteps.searchPincode;
import static com.app.screens.PickerSteps.text;
import static com.app.screens.PickerSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.app.TestSupport;
import com.app.WithStandIn;
import com.app.generic.ApplicationContext;
import com.app.generic.Constants;
import com.app.generic.ModelBean;
import com.app.util_custom.database.DataBaseManager;
import com.app.web_service.SpinnerData;
import com.app.web_service.VehicalDetailCall;
import com.bajajallianz.iinspect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;


/** J7: the PIN form, opened through "OTP not available" as the app opens it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SelfInspectionPinGenerationScreenTest extends WithStandIn {

	/**
	 * Three years back, so the year list offers it.
	 */
	private static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 3);
	/**
	 * The four-digit current year without its first two characters; the policy number's second
	 * part is expected to match it.
	 */
	private static final String YY = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).substring(2);

	@Before
	public void setUp() {
		ApplicationContext.APP_ALIVE = true;
		// PIN_NO is nulled so the value read after generation can only be the PIN issued in this
		// test.
		ApplicationContext.PIN_NO = null;
		// openModels waits for this list to become non-null, so a list left by another test would
		// end the wait too early.
		ApplicationContext.GEN_VEHICLE_MODEL_LIST = null;
		ApplicationContext.GEN_ADDRESS_LIST = null;
	}

	private static void storeUser(String first, String last, String mobile, String email) {
		// Writes through the application context, which is the same context the screens use when
		// they read these keys.
		DataBaseManager db = DataBaseManager.getInstance(RuntimeEnvironment.getApplication());
		db.addData(RegistrationScreenClass.DB_KEY_F_NAME, first);
		db.addData(RegistrationScreenClass.DB_KEY_L_NAME, last);
		db.addData(RegistrationScreenClass.DB_KEY_MOBILE_NO, mobile);
		db.addData(RegistrationScreenClass.DB_KEY_EMAIL, email);
	}

	/** "OTP not available" on OTPFillScreen loads the makes, then starts the form. */
	private static SelfInspectionPinGenerationScreen openForm() throws Exception {
		// Going through OTPFillScreen loads the make lists the way the app does, before the form
		// starts.
		OTPFillScreen otp = Robolectric.buildActivity(OTPFillScreen.class).setup().get();
		click(otp, R.id.id_otp_not_available_tv);
		return TestSupport.open(otp, SelfInspectionPinGenerationScreen.class);
	}

	/** Picks from the inspection-type list, a full-screen list fragment. */
	private static void pickInspectionType(SelfInspectionPinGenerationScreen screen, String type) {
		click(screen, R.id.editText_Inspection_Type);
		// The type list is a DialogFragment tagged "dialog". Its items are SpinnerData matched by
		// getValue, and an AssertionError names any type not offered.
		DialogFragment fragment = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog");
		ListView list = fragment.getDialog().findViewById(R.id.listview_search);
		for (int i = 0; i < list.getCount(); i++)
			if (type.equals(((SpinnerData) list.getItemAtPosition(i)).getValue())) {
				list.performItemClick(null, i, i);
				PickerSteps.idle();
				return;
			}
		throw new AssertionError(type + " is not offered");
	}

	/** Picks the vehicle type and make, waits for the make's models and opens their list. */
	private static void openModels(SelfInspectionPinGenerationScreen screen, String type, String make) throws Exception {
		click(screen, R.id.editText_Vehicle_Type);
		pick(type);
		click(screen, R.id.editText_Vehicle_Make);
		pick(make);
		// The models load after the make is picked, so the test polls the static list before
		// opening the model field.
		TestSupport.waitUntil(() -> ApplicationContext.GEN_VEHICLE_MODEL_LIST != null);
		click(screen, R.id.editText_Vehicle_Model);
	}

	/** Opens the policy-number dialog and fills parts 3 and 5 (1, 2 and 4 come prefilled). */
	private static AlertDialog policyNumber(SelfInspectionPinGenerationScreen screen, String part3, String part5) {
		// Parts 1, 2 and 4 are prefilled. The dialog is returned so the caller can check whether
		// the search closed it.
		click(screen, R.id.editText_Policy_Number);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.edittext_policy_no_part3)).setText(part3);
		((EditText) dialog.findViewById(R.id.edittext_policy_no_part5)).setText(part5);
		dialog.findViewById(R.id.button_policy_search).performClick();
		return dialog;
	}

	/** Waits for a list dialog newer than the given one: the commercial lists come from the stand-in. */
	private static void waitForList(Dialog previous) throws Exception {
		// Compares dialog identity with the one seen before the click, so the old list still on
		// top does not satisfy the wait. It also requires the dialog to be showing and to hold
		// listViewTab.
		TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.listViewTab) != null);
	}

	private static void openCommercialList(SelfInspectionPinGenerationScreen screen, int field) throws Exception {
		// Takes the latest dialog before the tap, to compare against once the list arrives.
		Dialog before = ShadowDialog.getLatestDialog();
		click(screen, field);
		waitForList(before);
	}

	/** Year, registration number, pincode, area, landmark and addresses, then Generate PIN. */
	private static void fillRestAndGenerate(SelfInspectionPinGenerationScreen screen, String pincode, String area) throws Exception {
		click(screen, R.id.editText_Year_of_Manufacture);
		pick(YEAR);
		enterRegistration(screen, R.id.editText_Vehicle_Reg_No, "MH", "12", "AB", "1234");
		// The dialog's four blocks are joined with no separator, giving "MH12AB1234".
		assertEquals("MH12AB1234", text(screen, R.id.editText_Vehicle_Reg_No));
		searchPincode(screen, pincode);
		click(screen, R.id.editText_Area);
		pick(area);
		type(screen, R.id.editText_Landmark, "Opp St. Mary's Church");
		type(screen, R.id.editText_Address_1, "Shop 4 & 5, Main Road");
		type(screen, R.id.editText_Address_2, "Flat 4");
		click(screen, R.id.button_Generate_Pin);
	}

	@Test
	public void carPinIsIssuedAndShownWithTheDetailsSent() throws Exception {
		storeUser("Asha", "Rao", "9876500011", "asha@example.com");
		SelfInspectionPinGenerationScreen screen = openForm();
		// The name is prefilled as first and last joined by a space; mobile and email come
		// straight from storeUser.
		assertEquals("Asha Rao", text(screen, R.id.editText_Name));
		assertEquals("9876500011", text(screen, R.id.editText_Mobile_No));
		assertEquals("asha@example.com", text(screen, R.id.editText_Email_Id));

		pickInspectionType(screen, "Break In");
		openModels(screen, "Private Car", "Maruti Suzuki");
		pick("Dzire ZXI");
		fillRestAndGenerate(screen, "411001", "Deccan Gymkhana");
		assertEquals("Maharashtra", text(screen, R.id.editText_State));
		assertEquals("Pune", text(screen, R.id.editText_City));

		assertEquals(PreInspectionResultScreen.class.getName(), TestSupport.nextStarted(screen).getComponent().getClassName());
		// After generation PIN_NO holds the new PIN, and standIn's stored status for it must be
		// "PGNR_PNDNG".
		Map<String, String> stored = standIn.pinDetails(ApplicationContext.PIN_NO);
		assertEquals("PGNR_PNDNG", stored.get("status"));
		// "Break In" must be stored with inspectionType "3" and an empty policyNo, since that type
		// asks for none.
		assertEquals(Arrays.asList("Asha", "Rao", "9876500011", "22", "101", "10102", YEAR, "MH", "12", "AB", "1234",
				"411001", "Maharashtra", "Pune", "Deccan Gymkhana", "Opp St. Mary's Church", "Shop 4 & 5, Main Road", "Flat 4", "3", ""),
				Arrays.asList(stored.get("firstName"), stored.get("lastName"), stored.get("mobile"), stored.get("typeCode"),
						stored.get("makeCode"), stored.get("modelCode"), stored.get("year"), stored.get("reg1"), stored.get("reg2"),
						stored.get("reg3"), stored.get("reg4"), stored.get("pincode"), stored.get("state"), stored.get("city"),
						stored.get("area"), stored.get("landmark"), stored.get("address1"), stored.get("address2"),
						stored.get("inspectionType"), stored.get("policyNo")));

		// Landmark and address read back as typed after an OTP sign-in.
		SelfInspectionDetails details = OTPFillScreenTest.openDetails("9876500011");
		// Reading back through an OTP sign-in shows the apostrophe and & survived the trip.
		assertEquals(Arrays.asList("Opp St. Mary's Church", "Shop 4 & 5, Main Road"),
				Arrays.asList(text(details, R.id.editText_Landmark), text(details, R.id.editText_Address_1)));
	}

	@Test
	public void twoWheelerTransferOfOwnershipSendsItsPolicyNumber() throws Exception {
		storeUser("Ravi", "Kumar", "8876500022", "ravi@example.com");
		SelfInspectionPinGenerationScreen screen = openForm();
		pickInspectionType(screen, "Transfer of ownership");
		// Transfer of ownership needs a policy number, filled before the vehicle is chosen.
		policyNumber(screen, "1234", "12345678");
		openModels(screen, "Two Wheeler", "TVS Motor");
		// The two-wheeler make's models are listed in this order.
		assertEquals(Arrays.asList("Jupiter ZX", "Apache RTR 160"), listed());
		pick("Jupiter ZX");
		fillRestAndGenerate(screen, "560001", "MG Road");

		assertEquals(PreInspectionResultScreen.class.getName(), TestSupport.nextStarted(screen).getComponent().getClassName());
		Map<String, String> stored = standIn.pinDetails(ApplicationContext.PIN_NO);
		// The policy number is the five parts joined by "-": "OG", YY, part 3, "1801", part 5.
		// Parts "1234" and "12345678" give "OG-" + YY + "-1234-1801-12345678". The inspection type
		// is stored as "2".
		assertEquals(Arrays.asList("21", "202", "20201", "2", "OG-" + YY + "-1234-1801-12345678"),
				Arrays.asList(stored.get("typeCode"), stored.get("makeCode"), stored.get("modelCode"),
						stored.get("inspectionType"), stored.get("policyNo")));
	}

	/** Sub type, make, model and sub model come through getCvVehicleDtls, each list for the choice above it. */
	@Test
	public void commercialVehicleListsFollowTheChoicesAbove() throws Exception {
		storeUser("Meena", "Iyer", "7876500033", "meena@example.com");
		SelfInspectionPinGenerationScreen screen = openForm();
		pickInspectionType(screen, "Rollover");
		click(screen, R.id.editText_Vehicle_Type);
		// "Commercial Vehicle" brings in a sub-type field, and each later list is fetched for the
		// choice above it.
		pick("Commercial Vehicle");
		click(screen, R.id.editText_Vehicle_Sub_Type);
		pick("Goods Carrying");
		openCommercialList(screen, R.id.editText_Vehicle_Make);
		assertEquals(Arrays.asList("Tata Motors", "Ashok Leyland"), listed());
		pick("Tata Motors");
		openCommercialList(screen, R.id.editText_Vehicle_Model);
		assertEquals(Arrays.asList("Ace Gold", "Ultra T.7"), listed());
		// btnSubmit closes the model list with nothing picked, so the make can be changed below.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();

		// Another make: the model list holds only that make's models.
		openCommercialList(screen, R.id.editText_Vehicle_Make);
		pick("Ashok Leyland");
		openCommercialList(screen, R.id.editText_Vehicle_Model);
		assertEquals(Arrays.asList("Dost Plus"), listed());
		pick("Dost Plus");
		openCommercialList(screen, R.id.editText_Vehicle_Sub_Model);
		assertEquals(Arrays.asList("Pick Up"), listed());
		pick("Pick Up");
		fillRestAndGenerate(screen, "560001", "MG Road");

		// Type code "23" goes on as an extra, and make and model codes come from the second make.
		assertEquals("23", TestSupport.nextStarted(screen).getStringExtra(PreInspectionResultScreen.EXTRA_VEHICLE_TYPE_CODE));
		Map<String, String> stored = standIn.pinDetails(ApplicationContext.PIN_NO);
		assertEquals(Arrays.asList("23", "502", "50201"),
				Arrays.asList(stored.get("typeCode"), stored.get("makeCode"), stored.get("modelCode")));
	}

	@Test
	public void nameMobileAndEmailAreCheckedBeforeAnythingIsSent() {
		// Empty stored values leave the name field blank. The screen is built directly, since
		// these checks need no makes.
		storeUser("", "", "", "");
		SelfInspectionPinGenerationScreen screen = Robolectric.buildActivity(SelfInspectionPinGenerationScreen.class).setup().get();
		assertEquals("", text(screen, R.id.editText_Name));
		// Rows are name, mobile, email and expected alert. The last row passes all three checks
		// and stops at the missing inspection type. That shows the order name, mobile, email,
		// type. A mobile starting with 6 passes where 5 fails.
		String[][] cases = {
				{"", "9876500044", "a@example.com", "Enter Name"},
				{"Asha Rao", "", "a@example.com", "Enter Mobile Number"},
				{"Asha Rao", "987650004", "a@example.com", "Enter Valid Mobile No"},
				{"Asha Rao", "5876500044", "a@example.com", "Enter Valid Mobile No"},
				{"Asha Rao", "9876500044", "", "Enter Valid Email ID"},
				{"Asha Rao", "9876500044", "asha@example", "Enter valid Email ID"},
				{"Asha Rao", "6876500044", "asha.rao@mail.example.com", "Select Inspection Type"}};
		for (String[] c : cases) {
			// The same screen is reused, so every row retypes all three fields.
			type(screen, R.id.editText_Name, c[0]);
			type(screen, R.id.editText_Mobile_No, c[1]);
			type(screen, R.id.editText_Email_Id, c[2]);
			click(screen, R.id.button_Generate_Pin);
			// The mobile and email go in the assertion message, so a failure names its row.
			assertEquals(c[1] + " " + c[2], c[3], ScreenViews.latestAlertMessage());
		}
		// No row may start an activity, since each stops at a check.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void policyNumberIsCheckedPartByPart() {
		storeUser("Asha", "Rao", "9876500055", "asha@example.com");
		SelfInspectionPinGenerationScreen screen = Robolectric.buildActivity(SelfInspectionPinGenerationScreen.class).setup().get();
		// With this type a policy number is required, so Generate PIN alerts before any other
		// check on the policy.
		pickInspectionType(screen, "Accessories Endorsement");
		click(screen, R.id.button_Generate_Pin);
		assertEquals("Enter Policy Number", ScreenViews.latestAlertMessage());

		// Rows are part 3, part 5 and the expected toast. A part 3 starting with 0 and a part 5 of
		// "12340000" are refused. A 7-digit part 5 gets the general message.
		String[][] cases = {
				{"", "12345678", "Enter Policy Number Part 3"},
				{"0123", "12345678", "Enter valid Policy Number Part 3"},
				{"1234", "12340000", "Enter valid Policy Number Part 5"},
				{"1234", "1234567", "Enter valid Policy Number"}};
		for (String[] c : cases) {
			AlertDialog dialog = policyNumber(screen, c[0], c[1]);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			// A refused search keeps the dialog open and leaves the form field empty; cancel
			// closes it before the next row.
			assertTrue(dialog.isShowing());
			assertEquals("", text(screen, R.id.editText_Policy_Number));
			dialog.findViewById(R.id.btn_policy_search_dialog_cancel).performClick();
		}
		// Part 5 "00001234" is accepted, closes the dialog and fills the field.
		AlertDialog dialog = policyNumber(screen, "1234", "00001234");
		assertFalse(dialog.isShowing());
		assertEquals("OG-" + YY + "-1234-1801-00001234", text(screen, R.id.editText_Policy_Number));
	}

	/** The form's vehicle-list lookups: the matching entry's capacity, past an entry with no subtype. */
	@Test
	public void vehicleListLookupsGiveTheCapacityAndPassAnEntryWithoutSubtype() {
		// The entry with a null subtype goes first, so the lookups must pass over it to reach the
		// match.
		ModelBean noSubtype = new ModelBean("Jupiter", null, "20200");
		ModelBean zx = new ModelBean("Jupiter", "ZX", "20201");
		for (ModelBean bean : Arrays.asList(noSubtype, zx)) {
			bean.setVehicleMake("TVS Motor");
			bean.setFuel("Petrol");
		}
		zx.setCubicCapacity("110");
		Constants.vehicleDetailsObj_list = new ArrayList<>(Arrays.asList(noSubtype, zx));
		try {
			VehicalDetailCall call = new VehicalDetailCall(RuntimeEnvironment.getApplication());
			// Only the second entry has a cubic capacity, and "110" comes back for make, model,
			// subtype and fuel matching it.
			assertEquals("110", call.getCubicalCapacity("", "TVS Motor", "Jupiter", "ZX", "Petrol"));
			// getFuel returns an array, and for "Petrol" it must hold the single value "P".
			assertEquals(Arrays.asList("P"), Arrays.asList(call.getFuel("", "TVS Motor", "Jupiter", "ZX")));
		} finally {
			// Clears the shared statics even when an assertion fails, so no other test sees this
			// list or a selection made from it.
			Constants.vehicleDetailsObj_list = null;
			Constants.vehDtlsSelectedObj = null;
		}
	}
}
