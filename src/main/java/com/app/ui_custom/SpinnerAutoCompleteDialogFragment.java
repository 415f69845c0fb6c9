/*
 * Shows a full-screen, non-cancellable dialog listing a SpinnerAdapter's items, with a search box
 * that filters the adapter on every keystroke. newInstance stores the title, adapter, callback and
 * an integer in fields, and onCreateView wires them into the views. Picking a row hands the
 * SpinnerData and that integer to the callback, then resets the adapter's filter and dismisses the
 * dialog. The close icon resets and dismisses without calling back. The adapter object is the
 * caller's own, so its filter state outlives the dialog unless reset is reached.
 */
package com.app.ui_custom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.app.web_service.SpinnerData;
import com.bajajallianz.iinspect.R;
import com.google.android.material.textfield.TextInputEditText;

public class SpinnerAutoCompleteDialogFragment extends DialogFragment implements TextWatcher, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Fragment Title
     */
    private String title;


    /**
     * Adapter backing the searchable list
     */
    private SpinnerAdapter spinnerAdapter;
    /**
     * Integer passed back unchanged to the callback with each selection; the dialog reads it
     * nowhere else.
     */
    private int IDToBeSet;

    /**
     * List view to show in fragment
     */
    private ListView listView;

    /**
     * TextView showing the spinner title at top
     */
    private TextView textview_search_dialog_heading;

    /**
     * Callback to spinner, invoked when a selection is made
     */
    private SpinnerDataSelectedListener mCallback;


    /**
     * Creates the fragment and initialises it through the setters.
     */
    public static SpinnerAutoCompleteDialogFragment newInstance(String title, SpinnerAdapter spinnerAdapter, SpinnerDataSelectedListener callback,int IDToBe) {
        // The values live only in fields set here, not in the fragment's arguments Bundle, so they
        // exist only on this instance.
        SpinnerAutoCompleteDialogFragment spinnerAutoCompleteDialogFragment = new SpinnerAutoCompleteDialogFragment();
        spinnerAutoCompleteDialogFragment.setTitle(title);
        spinnerAutoCompleteDialogFragment.setSpinnerAdapter(spinnerAdapter);
        spinnerAutoCompleteDialogFragment.setCallBack(callback);
        spinnerAutoCompleteDialogFragment.setIDToBeSet(IDToBe);
        return spinnerAutoCompleteDialogFragment;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_spinner_auto_complete_new, container, false);
        ImageView imageView = view.findViewById(R.id.img_close_search);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing here does not call the listener. reset() shows every item again, so a
                // filter typed so far does not stay applied to the adapter and its list.
                spinnerAdapter.reset();
                getDialog().dismiss();
            }
        });
        listView = view.findViewById(R.id.listview_search);
        // The list shows the same adapter that filter() narrows, so both the visible rows and
        // getItemAtPosition follow the current search.
        listView.setAdapter(spinnerAdapter);
        listView.setOnItemClickListener(this);

        textview_search_dialog_heading = view.findViewById(R.id.textview_search_dialog_heading);
        textview_search_dialog_heading.setText(title);

        TextInputEditText edit_search_applied_search = view.findViewById(R.id.edit_search_spinner);
        edit_search_applied_search.setHint("Search");
        edit_search_applied_search.addTextChangedListener(this);
        edit_search_applied_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Search field is only shown for lists of at least 10 entries
        if (spinnerAdapter != null && spinnerAdapter.filterSpinnerData != null && spinnerAdapter.filterSpinnerData.size() >= 10) {
            edit_search_applied_search.setVisibility(View.VISIBLE);
        } else {
            edit_search_applied_search.setVisibility(View.GONE);
        }

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // Back presses and outside touches are both ignored, so the dialog closes only through a
        // row pick or the close icon.
        d.setCanceledOnTouchOutside(false);
        d.setCancelable(false);
        Window wind = d.getWindow();
        if (wind != null) {
            wind.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // requestFeature has to run before the window's content is set, which is why it is
            // done here rather than in onStart.
            wind.requestFeature(Window.FEATURE_NO_TITLE);
        }

        return d;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null) {
            int w = ViewGroup.LayoutParams.MATCH_PARENT;
            int h = ViewGroup.LayoutParams.MATCH_PARENT;
            // The window exists by onStart, so it can be stretched to MATCH_PARENT both ways here;
            // the transparent background lets the inflated layout supply everything visible.
            d.getWindow().setLayout(w, h);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Runs on every edit, deletions included, so clearing the box passes an empty string to
        // filter.
        spinnerAdapter.filter(charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Position indexes the list as currently filtered, so the item is read through listView
        // rather than from an unfiltered source.
        SpinnerData spinnerData = (SpinnerData) listView.getItemAtPosition(position);
        // The callback runs before reset() and dismiss(), so at that moment the dialog is still
        // open and the adapter still filtered.
        mCallback.onSpinnerDataSelected(spinnerData,IDToBeSet);
        if (spinnerAdapter != null)
            spinnerAdapter.reset();
        getDialog().dismiss();
    }

    @Override
    public void onClick(View view) {
        // Does the same as the close icon: clears the filter and dismisses without notifying
        // mCallback.
        spinnerAdapter.reset();
        getDialog().dismiss();
    }


    /**
     * Initialise the Fragment Title
     */
    private void setTitle(String title) {
        this.title = title;
    }

    /**
     * Initialise the SpinnerAdapter
     */
    private void setSpinnerAdapter(SpinnerAdapter spinnerAdapter) {
        this.spinnerAdapter = spinnerAdapter;
    }

    /**
     * Initialise the SpinnerDataSelectedListener Callback
     */
    private void setCallBack(SpinnerDataSelectedListener callback) {
        mCallback = callback;
    }


    private void setIDToBeSet(int IDToBeSet) {
        this.IDToBeSet = IDToBeSet;
    }

    /**
     * Callback interface from SpinnerAutoCompleteDialogFragment to
     * spinner block
     */
    public interface SpinnerDataSelectedListener {
        /**
         * Receives the picked item together with the integer given to newInstance.
         */
        void onSpinnerDataSelected(SpinnerData spinnerData,int IDToBeSet);
    }
}
