package com.app.util_custom;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The four-block registration number, as the PIN screens' dialog checks it while it is typed. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationNumberValidattionTest {

	/** Types the blocks in order into fresh fields with the watchers on, then asks for the number. */
	private static String check(String part1, String part2, String part3, String part4) {
		EditText[] blocks = new EditText[4];
		for (int i = 0; i < 4; i++)
			blocks[i] = new EditText(RuntimeEnvironment.getApplication());
		RegistrationNumberValidattion validation = new RegistrationNumberValidattion(RuntimeEnvironment.getApplication());
		validation.applyTextswitcher(blocks[0], blocks[1], blocks[2], blocks[3]);
		blocks[0].setText(part1);
		blocks[1].setText(part2);
		blocks[2].setText(part3);
		blocks[3].setText(part4);
		return validation.validateRegstrationNo();
	}

	@Test
	public void validNumbersAreJoined() {
		assertEquals("MH12AB1234", check("MH", "12", "AB", "1234"));
		assertEquals("MH12A1234", check("MH", "12", "A", "1234"));
		// block three refuses only two digits, so a single digit passes
		assertEquals("MH1211234", check("MH", "12", "1", "1234"));
		assertEquals("ABC1234", check("ABC", "", "", "1234"));
		// DL and RJ: block two may hold a letter, in two or three characters
		assertEquals("DL3CAB1234", check("DL", "3C", "AB", "1234"));
		assertEquals("DL10CAB1234", check("DL", "10C", "AB", "1234"));
		assertEquals("RJ14CA1234", check("RJ", "14", "CA", "1234"));
	}

	@Test
	public void theFirstBadBlockIsReported() {
		String[][] cases = {
				{"", "12", "AB", "1234", "Please Enter Valid Registration No Part1"},
				{"MH", "123", "AB", "1234", "Please Enter Valid Registration No Part2"},
				{"DL", "ABC", "AB", "1234", "Please Enter Valid Registration No Part2"},
				{"DL", "AB", "CD", "1234", "Please Enter Valid Registration No Part2"},
				{"MH", "12", "34", "1234", "Please Enter Valid Registration No Part3"},
				{"MH", "12", "ABC", "1234", "Please Enter Valid Registration No Part3"},
				{"MH", "12", "AB", "123", "Please Enter Valid Registration No Part4"}};
		for (String[] c : cases) {
			assertEquals(String.join(" ", c), "Error", check(c[0], c[1], c[2], c[3]));
			assertEquals(String.join(" ", c), c[4], ShadowToast.getTextOfLatestToast());
		}
	}
}
