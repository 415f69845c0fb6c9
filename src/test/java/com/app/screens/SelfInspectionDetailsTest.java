/*
 * Follows a pending PIN's details on SelfInspectionDetails. Two tests issue a PIN with vehicle
 * codes and registration blocks, sign in through OTPFillScreenTest.openDetails, and check the
 * names shown. They then change fields through PickerSteps, save, and read the saved values back
 * from standIn.pinDetails. The third test skips sign-in: it puts a hand-built SOAP reply into the
 * static getPinDtlsResponce before creating the screen, to show a reply with no vehicle type still
 * loads. The static GEN_ADDRESS_LIST is cleared before each test because the pincode searches fill
 * it.
 */
package com.app.screens;

import static com.app.screens.PickerSteps.click;
import static com.app.screens.PickerSteps.pick;
import static com.app.screens.PickerSteps.searchPincode;
import static com.app.screens.PickerSteps.text;
import static com.app.screens.PickerSteps.type;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.app.TestSupport;
import com.app.WithStandIn;
import com.app.generic.ApplicationContext;
import com.app.web_service.SoapResponseInfo;
import com.bajajallianz.iinspect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;


/** J8: OTP sign-in for a pending PIN opens its details; the user changes them and saves. */
@RunWith(RobolectricTestRunner.class)
public class SelfInspectionDetailsTest extends WithStandIn {

	/**
	 * Two years before the current year, so the year picker offers it and it differs from the year
	 * the PIN was issued with.
	 */
	private static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 2);

	@Before
	public void setUp() {
		ApplicationContext.APP_ALIVE = true;
		// No address list carries over from another test into the pincode searches.
		ApplicationContext.GEN_ADDRESS_LIST = null;
	}

	@Test
	public void twoWheelerDetailsAreShownChangedAndSaved() throws Exception {
		// Issues the PIN with a mobile, type, make and model codes, and four registration blocks.
		String pin = TestSupport.issuePin("9876522222", "21", "202", "20201", "MH", "14", "CD", "5678");
		SelfInspectionDetails screen = OTPFillScreenTest.openDetails("9876522222");
		// The model name arrives after a lookup, so the test waits for it before reading the
		// fields.
		TestSupport.waitUntil(() -> !text(screen, R.id.editText_Vehicle_Model).isEmpty());
		// The header is "Pre-Inspection Details :- " plus the PIN. The registration field joins
		// the four issued blocks with no separator.
		assertEquals(Arrays.asList("Pre-Inspection Details :- " + pin, "Two Wheeler", "TVS Motor", "Jupiter ZX", "2019",
				"MH14CD5678", "411001", "Maharashtra", "Pune", "Camp"),
				Arrays.asList(text(screen, R.id.tableRow_header), text(screen, R.id.editText_Vehicle_Type),
						text(screen, R.id.editText_Vehicle_Make), text(screen, R.id.editText_Vehicle_Model),
						text(screen, R.id.editText_Year_of_Manufacture), text(screen, R.id.editText_Vehicle_Reg_No),
						text(screen, R.id.editText_Pin_code), text(screen, R.id.editText_State),
						text(screen, R.id.editText_City), text(screen, R.id.editText_Area)));

		click(screen, R.id.editText_Year_of_Manufacture);
		pick(YEAR);
		// a pincode with a single area: the lookup fills state and city, and the area field takes the area
		searchPincode(screen, "110011");
		assertEquals("New Delhi", text(screen, R.id.editText_City));
		// With a single area for the pincode, tapping the field fills it and no list is picked
		// from.
		click(screen, R.id.editText_Area);
		assertEquals("Nirman Bhawan", text(screen, R.id.editText_Area));
		// Landmark and address hold <, > and &, characters special in XML, and must be saved and
		// read back as typed.
		type(screen, R.id.editText_Landmark, "Gate <2>, near the bhawan");
		type(screen, R.id.editText_Address_1, "5 & 6, Maulana Azad Road");
		click(screen, R.id.button_Save_Pin);

		assertEquals(PreInspectionResultScreen.class.getName(), TestSupport.nextStarted(screen).getComponent().getClassName());
		Map<String, String> stored = standIn.pinDetails(pin);
		assertEquals(Arrays.asList("21", "202", "20201", YEAR, "MH", "14", "CD", "5678", "110011", "Delhi", "New Delhi",
				"Nirman Bhawan", "Gate <2>, near the bhawan", "5 & 6, Maulana Azad Road", "Flat 4"),
				Arrays.asList(stored.get("typeCode"), stored.get("makeCode"), stored.get("modelCode"), stored.get("year"),
						stored.get("reg1"), stored.get("reg2"), stored.get("reg3"), stored.get("reg4"), stored.get("pincode"),
						stored.get("state"), stored.get("city"), stored.get("area"), stored.get("landmark"),
						stored.get("address1"), stored.get("address2")));
		// A fresh sign-in reads the saved address back from standIn.
		assertEquals("5 & 6, Maulana Azad Road", text(OTPFillScreenTest.openDetails("9876522222"), R.id.editText_Address_1));
	}

	@Test
	public void detailsWithoutAVehicleTypeStillOpen() throws Exception {
		// A PIN's details as the service sends them, but with no vehicle type (stringval16).
		SoapObject details = new SoapObject("", "searchobj_inout");
		// Values go in slot/value pairs, so with i stepping by 2, i=0 adds stringval1 with the PIN
		// shown in the header and i=2 adds stringval3. No stringval16 is added.
		String[] slots = {"1", "7100001500", "3", "202", "4", "20201", "5", "2019", "9", "MH", "8", "14", "7", "CD", "6", "5678", "10", "411001"};
		for (int i = 0; i < slots.length; i += 2)
			details.addProperty("stringval" + slots[i], slots[i + 1]);
		SoapObject reply = new SoapObject("", "getPinDetailsResponse");
		reply.addProperty("searchobj_inout", details);
		// Setting the static reply makes the screen read these details on create, without a
		// sign-in.
		SelfInspectionDetails.getPinDtlsResponce = new SoapResponseInfo(reply);

		SelfInspectionDetails screen = Robolectric.buildActivity(SelfInspectionDetails.class).setup().get();
		// The latest dialog after setup is the model lookup; the test waits for it to close before
		// reading fields.
		Dialog modelLookup = ShadowDialog.getLatestDialog();
		TestSupport.waitUntil(() -> !modelLookup.isShowing());
		// The registration comes from stringval9, 8, 7 and 6 in that order ("MH", "14", "CD",
		// "5678"), and the pincode from stringval10.
		assertEquals(Arrays.asList("Pre-Inspection Details :- 7100001500", "MH14CD5678", "411001"),
				Arrays.asList(text(screen, R.id.tableRow_header), text(screen, R.id.editText_Vehicle_Reg_No),
						text(screen, R.id.editText_Pin_code)));
	}

	@Test
	public void commercialDetailsShowTheNamesAndPassTheTypeCodeOn() throws Exception {
		// Type code "23" must show commercial names for type, make and model.
		String pin = TestSupport.issuePin("9876533333", "23", "501", "50101", "MH", "12", "GH", "9012");
		SelfInspectionDetails screen = OTPFillScreenTest.openDetails("9876533333");
		assertEquals(Arrays.asList("Goods Carrying", "Tata Motors", "Ace Gold"),
				Arrays.asList(text(screen, R.id.editText_Vehicle_Type), text(screen, R.id.editText_Vehicle_Make),
						text(screen, R.id.editText_Vehicle_Model)));
		searchPincode(screen, "400001");
		click(screen, R.id.editText_Area);
		// This pincode has several areas, so the area must be picked from the list.
		pick("Colaba");
		click(screen, R.id.button_Save_Pin);

		// The type code goes on to PreInspectionResultScreen as EXTRA_VEHICLE_TYPE_CODE.
		assertEquals("23", TestSupport.nextStarted(screen).getStringExtra(PreInspectionResultScreen.EXTRA_VEHICLE_TYPE_CODE));
		Map<String, String> stored = standIn.pinDetails(pin);
		assertEquals(Arrays.asList("400001", "Mumbai", "Colaba"),
				Arrays.asList(stored.get("pincode"), stored.get("city"), stored.get("area")));
	}
}
