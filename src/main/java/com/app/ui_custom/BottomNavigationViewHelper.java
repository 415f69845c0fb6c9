package com.app.ui_custom;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public class BottomNavigationViewHelper {

	/**
	 * Shows every item's label and keeps the items from shifting when one is selected.
	 */
	public static void removeShiftMode(BottomNavigationView view) {
		view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
		view.setItemHorizontalTranslationEnabled(false);
	}
}
