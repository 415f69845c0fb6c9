/*
 * Shows a searchable list of strings in a dialog and reports the tapped one. showSelectionList
 * stores the listener, entity and key in fields of the single instance and builds the dialog. The
 * item click listener reads those fields back, writes the value into the entity when it is an
 * EditText, closes the dialog and calls the listener. The text watcher filters the shared adapter
 * as the user types. Because the fields are shared, a second call made before the first list is
 * answered sends the first list's result with the second call's entity and key.
 */
package com.app.ui_custom;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bajajallianz.iinspect.R;

public class AlertSelectionList {

    /**
     * Callback that receives the entity and key passed to showSelectionList, together with the
     * string that was tapped.
     */
    public static interface AlertSelectionListListener {
        public void alertSelectionListSelected(Object entity, String selectedValue, String key);
    }

    private Dialog dialog;
    private ArrayAdapter<String> adapter;
    private Object entity;
    private String key;
    private AlertSelectionListListener alertSelectionListListener;
    private static AlertSelectionList instance = new AlertSelectionList();

    private AlertSelectionList() {

    }

    public static AlertSelectionList getInstance() {
        return instance;
    }

    /**
     * Show Selection List; the selected value is set on an EditText entity and passed to the listener
     *
     * @param context
     * @param alertSelectionListListener other class must be implement <b>AlertSelectionListListener</b>
     * @param currentEntity              Includes the corresponding entity, define in other class
     * @param key
     * @param strValueList
     */
    public void showSelectionList(Context context, AlertSelectionListListener alertSelectionListListener, Object currentEntity, String key, String[] strValueList) {
        this.alertSelectionListListener = alertSelectionListListener;
        this.entity = currentEntity;
        this.key = key;

        // A new dialog and adapter are made on every call, replacing the ones the fields held
        // before.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_selection_list);

        // List View
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, android.R.id.text1, strValueList);

        EditText editSearch = (EditText) dialog.findViewById(R.id.edtUsername);
        editSearch.addTextChangedListener(filterTextWatcher);

        // Hide the search box for short lists
        if (strValueList.length < 20) {
            // With fewer than 20 values the search row is hidden, but the watcher stays attached.
            // strValueList must be non-null because its length is read just above.
            RelativeLayout serchText = (RelativeLayout) dialog.findViewById(R.id.serchText);
            serchText.setVisibility(View.GONE);
        }

        ListView listView = (ListView) dialog.findViewById(R.id.listViewTab);

        Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        // Submit only closes the dialog; the listener is not called, so nothing is reported when
        // no item was tapped.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        dialog.show();
    }

    /**
     * List View Listener
     */
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parentView, View selectedItemView, int position, long id) {

            // The value is read from the adapter view rather than the source array because, after
            // filtering, position indexes the filtered list. For example, with "Car", "Bus", "Cab"
            // filtered by "Cab", position 0 is "Cab".
            String value = (String) parentView.getItemAtPosition(position);

            if (entity != null) {
                if (entity instanceof EditText) {
                    ((EditText) entity).setText(value);
                }
            }
            // The dialog is closed before the listener runs, and the entity and key passed are
            // those of the most recent showSelectionList call.
            dialog.dismiss();
            if (alertSelectionListListener != null)
                alertSelectionListListener.alertSelectionListSelected(entity, value, key);

        }
    };


    /**
     * EditBox's Text Watcher
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Each change re-filters the adapter made by the latest showSelectionList call.
            adapter.getFilter().filter(s);
        }

    };

    /**
     * Update check box
     *
     * @param ckbox
     */
    private void noValueSelected(CheckBox ckbox) {
        ckbox.setChecked(false);
    }

}
