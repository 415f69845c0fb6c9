/*
 * Checks what ContactUsScreen shows. Names saved in DataBaseManager under first_name and last_name
 * become the logged-in line, the header reads Contact Us, and both contact sections appear among
 * the texts collected from the screen view.
 */
package com.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.generic.ApplicationContext;
import com.app.util_custom.database.DataBaseManager;
import com.bajajallianz.iinspect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J17: the contact screen, under the name of the registered user. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsScreenTest {

	@Test
	public void showsBothContactSectionsUnderTheUsersName() {
		ApplicationContext.APP_ALIVE = true;
		// The name parts are stored before the screen is built, since the logged-in line is
		// checked on the first layout.
		DataBaseManager.getInstance(RuntimeEnvironment.getApplication()).addData("first_name", "Asha");
		DataBaseManager.getInstance(RuntimeEnvironment.getApplication()).addData("last_name", "Rao");
		ContactUsScreen screen = Robolectric.buildActivity(ContactUsScreen.class).setup().get();

		List<String> shown = ScreenViews.texts(screen.findViewById(R.id.screenView));
		// containsAll checks presence, not order; the collected list is the failure message, so a
		// mismatch shows what was actually rendered.
		assertTrue(shown.toString(), shown.containsAll(List.of("Life Insurance", "@ Email : life@company.example",
				"General Insurance", "@ Email : info@company.example", "Call  : 000-000-0000")));
		assertEquals("Contact Us", ((TextView) screen.findViewById(R.id.screenTitle)).getText().toString());
		assertEquals("Logged in as Asha Rao", ((TextView) screen.findViewById(R.id.id_logged_in_as_name_et)).getText().toString());
	}
}
