package com.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.web_service.CommunicationWorkerSoapXML;
import com.app.web_service.WebServiceContants;
import com.app.web_service_specific_xmls.GeneratePinXML;

import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.ServiceStandIn;

/** What the tests share: the stand-in server, waiting for the app's worker threads, and finding views. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts the stand-in on the port of the service.host setting, which the pom sets. */
	public static ServiceStandIn startStandIn() throws Exception {
		return ServiceStandIn.start(URI.create(System.getProperty("service.host")).getPort());
	}

	/**
	 * The app calls its services on worker threads and posts the replies to the main thread:
	 * runs the main looper until the condition holds, for up to 20 seconds.
	 */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 20 s");
			}
			Thread.sleep(50);
		}
	}

	/** Waits for the next screen the activity (or any, as Robolectric keeps one list) starts. */
	public static Intent nextStarted(Activity from) throws InterruptedException {
		Intent[] started = new Intent[1];
		waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Waits for the next started screen, checks which it is and opens it as the system would. */
	public static <T extends Activity> T open(Activity from, Class<T> expected) throws InterruptedException {
		Intent intent = nextStarted(from);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Every view under root, root too, that is as wanted, in layout order. */
	public static List<View> views(View root, Predicate<View> wanted) {
		List<View> found = new ArrayList<>();
		if (wanted.test(root)) {
			found.add(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i), wanted));
			}
		}
		return found;
	}

	/** The first view under root that is as wanted, or null. */
	public static View find(View root, Predicate<View> wanted) {
		List<View> found = views(root, wanted);
		return found.isEmpty() ? null : found.get(0);
	}

	/** A TextView (or Button) that shows exactly this text. */
	public static Predicate<View> hasText(String text) {
		return v -> v instanceof TextView && text.contentEquals(((TextView) v).getText());
	}

	/** A camera's photo: a grey 640x480 JPEG. */
	public static void writePhoto(OutputStream out) {
		Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.GRAY);
		photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
	}

	/** Issues a car PIN (Maruti Suzuki, MH12AB1234) for the mobile number. */
	public static String issuePin(String mobile) throws Exception {
		return issuePin(mobile, "22", "101", "10101", "MH", "12", "AB", "1234");
	}

	/** Issues a PIN with the app's own pinProcessApiWs request, as the PIN form sends it (year 2019, address: 411001, Camp). */
	public static String issuePin(String mobile, String type, String make, String model, String... reg) throws Exception {
		String xml = GeneratePinXML.getXML("Asha", "Rao", mobile, "asha@mail.example", type, make, model, "2019",
				reg[0], reg[1], reg[2], reg[3], "411001", "Maharashtra", "Pune", "Camp", "Near the station", "1 Main Road", "Flat 4", "");
		return new CommunicationWorkerSoapXML(WebServiceContants.URL, xml, "BagicGenWap", "pinGenerate", CommunicationWorkerSoapXML.RESPONSE_TYPE_ENV).communicate().getParam("pPinNo_out");
	}
}
