/*
 * Base activity that builds a shared screen frame. onCreate inflates a common layout, fills or
 * hides the title, optionally shows the logged-in user's name, adds the subclass view from
 * subOnCreate into the content area and sets the background. Subclasses must supply screenTitle
 * and subOnCreate, and may override hooks for the title bar, user line, resume work and
 * orientation. onResume and onConfigurationChanged both go through updateOrientation to refresh
 * the background when orientation changes, and onResume closes the screen while
 * ApplicationContext.APP_ALIVE is false.
 */
package com.app.generic;

import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.util_custom.database.DataBaseManager;
import com.bajajallianz.iinspect.R;

public abstract class GeneralScreen extends AppCompatActivity {
	protected TextView screenTitleTV;
	protected int[] imageBGResource = null;
	private int screenOrientation;
	/**
	 * The photo a capture screen asked the camera app for. The system may recreate the screen
	 * while the camera app is in front, so it is kept with the instance state for
	 * onActivityResult.
	 */
	protected Uri imageUri;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key must match the one read in onRestoreInstanceState; a null Uri is saved as null.
		outState.putParcelable("imageUri", imageUri);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		imageUri = savedInstanceState.getParcelable("imageUri");
	}

	/**
	 * Final, so every subclass gets the same frame setup and customises it only through the sub
	 * and title hooks.
	 */
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before content is set, so this call
		// must stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.app_general_screen);

		String title = screenTitle();
		// screenTitleTV is assigned only on this branch; when the title bar is hidden it stays
		// null.
		if (subShowTitleBar()) {

			screenTitleTV = (TextView) findViewById(R.id.screenTitle);
			screenTitleTV.setTextSize(18);
			if (title != null) {
				screenTitleTV.setText(title);
			} else {
				screenTitleTV.setText(ApplicationContext.APPLICATION_NAME);
			}
		} else {
			TextView titleTV = (TextView) findViewById(R.id.screenTitle);
			titleTV.setVisibility(View.GONE);
		}

		if (showLoggedInAsTitle()) {
			TextView userTitleTV = (TextView) findViewById(R.id.id_logged_in_as_name_et);
			userTitleTV.setVisibility(View.VISIBLE);
			setLoggedInName(userTitleTV);

		}

		RelativeLayout content = (RelativeLayout) findViewById(R.id.screenView);
		// 8 pixels of padding on the left, top and right and none at the bottom surround the
		// subclass view.
		content.setPadding(8, 8, 8, 0);
		// A null view leaves the content area empty rather than failing.
		View view = subOnCreate();
		if (view != null) {
			content.addView(view);
		}

		// setting BG image by default
		screenOrientation = getResources().getConfiguration().orientation;
		// The orientation is recorded here so that updateOrientation can later detect a real
		// change.
		setBGImage(subShouldRotateToOrientation(screenOrientation));
	}

	/**
	 * Reads both names from the local database. A missing first name blanks the line, and any
	 * exception is swallowed, leaving the label's existing text.
	 */
	private void setLoggedInName(TextView userTitleTV) {
		try {
			String first_name = DataBaseManager.getInstance(this).getData("first_name");
			String last_name = DataBaseManager.getInstance(this).getData("last_name");
			String fullName = "Logged in as " + first_name + " " + last_name;
			if (first_name == null) {
				fullName = "";
			}
			userTitleTV.setText(fullName);
		} catch (Exception e) {
		}
	}

	protected String subShowUserTitle() {
		return ApplicationContext.USER_NAME;
	}

	protected boolean subShowTitleBar() {
		return true;
	}

	protected abstract String screenTitle();

	protected boolean showLoggedInAsTitle() {
		return true;
	}

	protected abstract View subOnCreate();

	protected void onResume() {
		super.onResume();

		// SHOULD BE CALLED BEFORE subOnResume() !!
		updateOrientation(getResources().getConfiguration().orientation);

		subOnResume();

		// This check runs after subOnResume, so subclass resume work still happens once before the
		// screen closes.
		if (!ApplicationContext.APP_ALIVE) {
			System.out.println("### onResume() finish() Application Not Alive.");
			finish();
		}
	}

	protected void subOnResume() {
	}

	/**
	 * Final, so the orientation bookkeeping always runs; subclasses adjust only through
	 * subShouldRotateToOrientation.
	 */
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		updateOrientation(newConfig.orientation);
	}

	public final void updateOrientation(final int newOrientation) {

		// For example, with portrait stored and landscape arriving, the background is reset and
		// landscape is stored; a second landscape call then does nothing.
		if (screenOrientation != newOrientation) {
			setBGImage(subShouldRotateToOrientation(newOrientation));
			screenOrientation = getResources().getConfiguration().orientation;
		}
	}

	/**
	 * Picks the background from imageBGResource. A one-element array is applied as a color, a
	 * three-element array uses its first entry as a drawable resource, and null or any other
	 * length gives white.
	 */
	private final void setBGImage(final int bgResourceId) {

		RelativeLayout content = (RelativeLayout) findViewById(R.id.generelScreen);

		if (imageBGResource != null) {
			if (imageBGResource.length == 1) {
				content.setBackgroundColor(imageBGResource[0]);
				return;
			} else if (imageBGResource.length == 3) {
				content.setBackgroundResource(imageBGResource[0]);
				return;
			}
		}
		content.setBackgroundColor(Color.WHITE);
	}

	// by default no change on orientation; Override in sub class to adjust.
	protected int subShouldRotateToOrientation(int orientation) {
		return orientation;
	}

	/**
	 * Works only when subShowTitleBar returned true, since screenTitleTV is set only then. A null
	 * str restores the application name.
	 */
	public void updateTitleDynamically(String str) {
		if (str != null) {
			screenTitleTV.setText(str);
		} else {
			screenTitleTV.setText(ApplicationContext.APPLICATION_NAME);
		}
	}

}
