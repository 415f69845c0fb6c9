/*
 * Shows a list in a dialog and writes the tapped entry into a target EditText. The constructor
 * only stores its arguments; callCustDialogSearchView or callCustDialogRadioButton then inflates a
 * layout, builds an ArrayAdapter over the list and shows the dialog. The search dialog also
 * filters the list as text is typed into its field. Both dialogs share one item listener, which
 * copies the selection, dismisses the dialog and, when the constructor's flag is true, calls
 * callForWebService. The dialog and adapter fields are replaced on each call, so the listener and
 * text watcher act on the latest dialog.
 */
package com.app.ui_custom;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.bajajallianz.iinspect.R;

import java.util.List;

public class CustDialogSearchView {

	List values;
	ArrayAdapter<String> adapter;
	Context context;
	Dialog dialog;
	EditText resultEditText;
	EditText serachEditText;
	private boolean WEB_SERVICE_CALL;

	public CustDialogSearchView(Context context, EditText resultEditText,
			List values, boolean WEB_SERVICE_CALL) {
		this.context = context;
		this.resultEditText = resultEditText;
		this.values = values;
		this.WEB_SERVICE_CALL = WEB_SERVICE_CALL;
	}

	public void callCustDialogSearchView() {

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.search_lay);

		((EditText) dialog.findViewById(R.id.edtUsername)).addTextChangedListener(filterTextWatcher);

		Button btnOK = (Button) dialog.findViewById(R.id.btnSubmit);
		ListView listView = (ListView) dialog.findViewById(R.id.listViewTab);
		// The adapter is assigned after the text watcher is attached but before show, so no typing
		// can reach the watcher while adapter is still null.
		adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, android.R.id.text1, values);

		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		});

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);

		dialog.show();
	}

	public void callCustDialogRadioButton() {

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.radiobuttonlay);

		ListView listView = (ListView) dialog
				.findViewById(R.id.listViewForParttype);

		adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, android.R.id.text1, values);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);

		dialog.show();
	}

	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The item is read through the adapter view, so the position refers to the filtered
			// list. Entries of the raw list must be Strings, or this cast throws
			// ClassCastException.
			String value = (String) parent.getItemAtPosition(position);
			resultEditText.setText(value);
			dialog.dismiss();

			Log.e("webservice call", "" + WEB_SERVICE_CALL);

			if (WEB_SERVICE_CALL) {
				callForWebService();

			}

		}
	};

	private TextWatcher filterTextWatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			adapter.getFilter().filter(s);
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}
	};

	public void callForWebService() {

	}

}
