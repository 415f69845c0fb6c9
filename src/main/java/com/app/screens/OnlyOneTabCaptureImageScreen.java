package com.app.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.app.fragment.AppTabAFirstFragment;
import com.app.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One-tab capture screen opened from PreInspectionDetails. It hosts AppTabAFirstFragment the way
 * AppMainTabActivity hosts its tabs, and passes camera results on to it.
 */
public class OnlyOneTabCaptureImageScreen extends FragmentActivity {

	/**
	 * Slot labels that ImagesGridViewAdapter shows under each photo, one per slot of the hosted
	 * AppTabAFirstFragment (fifteen, also enough for the other tabs' grids).
	 */
	public static List<String> Labels = new ArrayList<String>();

	static {
		for (int i = 1; i <= 15; i++) {
			Labels.add("Photo " + i);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// On re-creation the fragment manager restores the fragment itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, new AppTabAFirstFragment()).commit();
		}
	}

	private BaseFragment getTabFragment() {
		return (BaseFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	@Override
	public void onBackPressed() {
		if (!getTabFragment().onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The fragment starts the camera from this activity, so the result arrives here.
		getTabFragment().onActivityResult(requestCode, resultCode, data);
	}
}
