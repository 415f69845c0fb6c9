package com.app.ui_custom;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class WidgetsUtils {
    private static WidgetsUtils widgetsUtilsObject;

    private WidgetsUtils() {
    }

    /**
     * Created on first call. The object holds no state, so every caller shares one instance.
     */
    public static WidgetsUtils getInstance() {
        if (widgetsUtilsObject == null) {
            widgetsUtilsObject = new WidgetsUtils();
        }
        return widgetsUtilsObject;
    }

    /**
     * The focused view's token closes the keyboard of that window. activity must be non-null.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        if(imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showEditTextValueReset(Context context, String sectionName, int member){

    }
}
