package com.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.app.TestSupport;
import com.app.WithStandIn;
import com.app.generic.ApplicationContext;
import com.app.util_custom.database.DataBaseManager;
import com.app.web_service.CommunicationWorkerSoapXML;
import com.app.web_service.WebServiceContants;
import com.app.web_service_specific_xmls.GeneratePinXML;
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
		ApplicationContext.APP_ALIVE = true;
	}

	private static String issuePin(String mobile, String... reg) throws Exception {
		String xml = GeneratePinXML.getXML("Asha", "Rao", mobile, "asha@mail.example", "21", "201", "20101", "2020",
				reg[0], reg[1], reg[2], reg[3], "411001", "Maharashtra", "Pune", "Camp", "", "1 Main Road", "", "");
		return new CommunicationWorkerSoapXML(WebServiceContants.URL, xml, "BagicGenWap", "pinGenerate", 2).communicate().getParam("pPinNo_out");
	}

	/** Taps the registration field, types the four parts in its dialog and presses the dialog's button. */
	private static EditText enterRegistration(ViewPreInspectionStatus screen, String... parts) {
		EditText regField = (EditText) screen.findViewById(R.id.tableRow_EditText);
		regField.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		int[] ids = {R.id.IDRegiNoEditText1, R.id.IDRegiNoEditText2, R.id.IDRegiNoEditText3, R.id.IDRegiNoEditText4};
		for (int i = 0; i < 4; i++) {
			((EditText) dialog.findViewById(ids[i])).setText(parts[i]);
		}
		dialog.findViewById(R.id.button1).performClick();
		return regField;
	}

	@Test
	public void aRegistrationNumberListsItsPinsWithTheirStatuses() throws Exception {
		String first = issuePin("9876511111", "MH", "14", "CD", "4321");
		String second = issuePin("9876511111", "MH", "14", "CD", "4321");
		String other = issuePin("9876511111", "MH", "14", "CD", "9999");
		standIn.setStatus(second, OTPFillScreen.PIN_STATUS_PIN_APPRD);
		DataBaseManager.getInstance(RuntimeEnvironment.getApplication()).addData("mobile_number", "9876511111");

		ViewPreInspectionStatus screen = Robolectric.buildActivity(ViewPreInspectionStatus.class).setup().get();
		enterRegistration(screen, "MH", "14", "CD", "4321");
		ScreenViews.withText(screen, "Search Pin").performClick();
		TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

		PinStatusListScreen list = Robolectric.buildActivity(PinStatusListScreen.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		List<String> shown = ScreenViews.texts(list.findViewById(R.id.screenView));
		assertTrue(shown.toString(), shown.containsAll(List.of(first, "PGNR_PNDNG", second, "PIN_APPRD", "Two Wheeler")));
		assertFalse(shown.contains(other));
	}

	@Test
	public void theRegistrationDialogRefusesABadLastBlockAndTakesALetteredSecondBlock() {
		ViewPreInspectionStatus screen = Robolectric.buildActivity(ViewPreInspectionStatus.class).setup().get();
		EditText regField = enterRegistration(screen, "MH", "14", "CD", "432");
		assertEquals("Please Enter Valid Registration No Part4", ShadowToast.getTextOfLatestToast());
		assertEquals("", regField.getText().toString());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		enterRegistration(screen, "DL", "10C", "AB", "1234");
		assertEquals("DL10CAB1234", regField.getText().toString());
	}

	@Test
	public void aSearchWithoutANumberOrWithoutPinsOpensNoList() throws Exception {
		ViewPreInspectionStatus screen = Robolectric.buildActivity(ViewPreInspectionStatus.class).setup().get();
		ScreenViews.withText(screen, "Search Pin").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Enter Vehicle Registration Number", ScreenViews.latestAlertMessage());

		enterRegistration(screen, "KA", "01", "ZZ", "0001");
		ScreenViews.withText(screen, "Search Pin").performClick();
		TestSupport.waitUntil(() -> "No Record Found".equals(ScreenViews.latestAlertMessage()));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
