package com.app.web_service_specific_xmls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.app.TestSupport;
import com.app.WithStandIn;
import com.app.screens.OTPFillScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;


/** J21: the app's version asked of the JSON service; the same opens the OTP screen, another offers the download. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckJSONTest extends WithStandIn {


	/** The dialog shown once the service has answered (the request's own progress dialog aside). */
	private static AlertDialog answerDialog() throws InterruptedException {
		// ProgressDialog is a subclass of AlertDialog, so the request's progress dialog is
		// excluded by type; isShowing also skips a dialog that has already been dismissed.
		TestSupport.waitUntil(() -> {
			Dialog latest = ShadowDialog.getLatestDialog();
			return latest instanceof AlertDialog && !(latest instanceof ProgressDialog) && latest.isShowing();
		});
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void anotherVersionOffersTheFileTheServiceNamesAndOkDownloadsIt() throws Exception {
		standIn.setAppVersion("2.0");
		// FileProvider keeps the folders it covers for the life of the process, and Robolectric
		// gives each test new ones.
		ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new VersionCheckJSON(host, "inspection").check();

		AlertDialog offer = answerDialog();
		assertEquals("New version of iCSI available for download.", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = TestSupport.nextStarted(host);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file stays in the app's own folder; the installer may read it through the FileProvider.
		assertEquals("content", install.getData().getScheme());
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// The file name is taken from the content URI's last segment, so this line fails unless
		// the URI names a file that really sits under filesDir/EEZEETab.
		File apk = new File(host.getFilesDir(), "EEZEETab/" + install.getData().getLastPathSegment());
		assertEquals("Stand-in download of /download/icsi/Android/icsi.apk\n",
				new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void sameVersionOpensTheOtpScreenAndAnUnsuccessfulAnswerClosesTheHost() throws Exception {
		standIn.setAppVersion("1.0");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new VersionCheckJSON(host, "inspection").check();
		// No answer dialog is awaited here, because on a matching version the host finishes and
		// the OTP screen is started instead.
		TestSupport.waitUntil(host::isFinishing);
		assertEquals(OTPFillScreen.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

		standIn.setAppVersion(null);
		Activity refused = Robolectric.buildActivity(Activity.class).setup().get();
		new VersionCheckJSON(refused, "inspection").check();
		AlertDialog error = answerDialog();
		assertEquals("ERROR", shadowOf(error).getMessage().toString());
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted to the main looper, so that finishing is visible before
		// isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(refused.isFinishing());
		// Unlike the matching-version case, a refused answer must start no activity.
		assertEquals(null, shadowOf(refused).getNextStartedActivity());
	}
}
