/*
 * Shows a dialog holding a searchable list and reports the row the user taps. showSelectionList
 * keeps the listener and key, builds the dialog and links the search box to the adapter's filter.
 * Tapping a row closes the dialog and sends the listener a new entity, built from that row's
 * header and subtitle text, along with the key. Dialog, adapter, listener and key are held in the
 * one shared instance, so each call replaces the state of the one before it. Search filtering only
 * works when the list is backed by the inner EntityAdaptor.
 */
package com.app.util_custom;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bajajallianz.iinspect.R;

import java.util.ArrayList;

public class SelectionList {

	/**
	 * Created eagerly and shared by every caller. Each show call overwrites the fields below.
	 */
	private static SelectionList instance = new SelectionList();

	private Dialog dialog;
	private BaseAdapter adapter;
	/**
	 * Passed back unchanged with each selection, so a single listener can tell which list produced
	 * the choice.
	 */
	private Object key;
	private SelectionListListener alertSelectionListListener;

	public interface SelectionListListener {
		public void alertSelectionListSelected(SelectionListEntity selectedEntity, Object key);
	}

	private SelectionList() {
	}

	public static SelectionList getInstance() {
		return instance;
	}

	public void showSelectionList(Context context, SelectionListListener alertSelectionListListener, Object key,
			ArrayList<SelectionListEntity> entityList) {

		// Wrapping the list in EntityAdaptor is what lets the search box filter it.
		EntityAdaptor adaptor = new EntityAdaptor(context, entityList);
		showSelectionList(context, alertSelectionListListener, key, adaptor);

	}

	public void showSelectionList(Context context, SelectionListListener alertSelectionListListener, Object key,
			BaseAdapter adapter) {

		this.alertSelectionListListener = alertSelectionListListener;
		this.key = key;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_selectionlist_vehicle);

		RelativeLayout selectionListContainer = (RelativeLayout) dialog.findViewById(R.id.selectionListContainer);

		// Uses the smaller of device height and width so the list fits in either orientation. For
		// example, 1080 by 1920 gives 1080.
		int height = Functionalities.getInstance().getDeviceHeight(context) < Functionalities.getInstance()
				.getDeviceWidth(context) ? Functionalities.getInstance().getDeviceHeight(context) : Functionalities
				.getInstance().getDeviceWidth(context);
		height = (height * 3) / 3;

		selectionListContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				height));

		 // Stored because filterTextWatcher reads this field on every keystroke to reach the
		 // adapter's filter.
		 this.adapter = adapter;
		EditText editText = (EditText) dialog.findViewById(R.id.edtSearch);
		editText.addTextChangedListener(filterTextWatcher);

		ListView lv = (ListView) dialog.findViewById(R.id.listViewTab);

		Button buttonCancel = (Button) dialog.findViewById(R.id.btnCancel);
		buttonCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		lv.setAdapter(adapter);
		lv.setOnItemClickListener(listener);

		dialog.show();
	}

	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View item, int selectedIndex, long id) {
			// The adapter's getItem must return a RelativeLayout that contains headerTxtView and
			// subtitleTxtView. EntityAdaptor builds a fresh filled row for this, and the selection
			// is read back from that row's text.
			RelativeLayout container = (RelativeLayout) parent.getItemAtPosition(selectedIndex);

			TextView tv = (TextView) container.findViewById(R.id.headerTxtView);
			String header = tv.getText().toString();

			tv = (TextView) container.findViewById(R.id.subtitleTxtView);
			String subTitle = tv.getText().toString();

			// The dialog is closed before the listener runs, so the listener can open another list
			// through this same instance.
			dialog.dismiss();

			if (alertSelectionListListener != null) {
				// Only header and subtitle come back. The image id is always 0, whatever the row
				// showed.
				SelectionListEntity entity = new SelectionListEntity(header, subTitle, 0);
				alertSelectionListListener.alertSelectionListSelected(entity, key);
			}
		}
	};

	private TextWatcher filterTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Any other adapter gets no filtering, and the search box then has no effect.
			if (adapter instanceof EntityAdaptor)
				((EntityAdaptor) adapter).getFilter().filter(s);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Holds the rows currently shown. After a search, items is the filtered subset, while the
	 * filter keeps the full list.
	 */
	private class EntityAdaptor extends BaseAdapter implements Filterable {

		private ArrayList<SelectionListEntity> items;
		private ValueFilter valueFilter;
		private Context context;

		public EntityAdaptor(Context context, ArrayList<SelectionListEntity> items) {
			super();
			this.items = items;
			this.context = context;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public View getItem(int position) {
			// Inflates a new row on every call rather than reusing one, which gives the click
			// listener a view to read text from.
			return createListCell(items.get(position));
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled row is refilled in full by fillCell, so it keeps nothing of the entity it
			// showed before.
			View container = convertView != null ? convertView : RelativeLayout.inflate(context, R.layout.list_entity, null);
			SelectionListEntity entity = items.get(position);
			container = fillCell(container, entity);
			return container;
		}

		private View createListCell(SelectionListEntity entity) {
			RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(
					R.layout.list_entity, null);

			relativeLayout = (RelativeLayout) fillCell(relativeLayout, entity);
			return relativeLayout;
		}

		private View fillCell(View container, SelectionListEntity entity) {
			// Image id 0 means no image and hides the image container. Any other id shows it at
			// 90 x 90 pixels. A recycled row is set both ways, so it keeps nothing of its last entity.
			if (entity.getImageID() != 0) {
				ImageView imgView = (ImageView) container.findViewById(R.id.imgView);
				imgView.setImageResource(entity.getImageID());
				imgView.setVisibility(View.VISIBLE);
				RelativeLayout imgContainer = (RelativeLayout) container.findViewById(R.id.imgContainer);
				imgContainer.setLayoutParams(new RelativeLayout.LayoutParams(90, 90));
				imgContainer.setVisibility(View.VISIBLE);
			} else {
				RelativeLayout imgContainer = (RelativeLayout) container.findViewById(R.id.imgContainer);
				imgContainer.setVisibility(View.GONE);
			}

			TextView headerTxtView = (TextView) container.findViewById(R.id.headerTxtView);
			headerTxtView.setText(entity.getHeader());

			// A null subtitle hides the subtitle view. An empty string still leaves it visible.
			if (entity.getSubTitle() != null) {
				TextView subtitleTxtView = (TextView) container.findViewById(R.id.subtitleTxtView);
				subtitleTxtView.setText(entity.getSubTitle());
				subtitleTxtView.setVisibility(View.VISIBLE);
			} else {
				container.findViewById(R.id.subtitleTxtView).setVisibility(View.GONE);
			}

			return container;
		}

		/**
		 * Keeps the list it was created with, so each query filters the full set rather than the
		 * previous result.
		 */
		private class ValueFilter extends Filter {

			private ArrayList<SelectionListEntity> originalList;

			public ValueFilter(ArrayList<SelectionListEntity> originalList) {
				super();
				this.originalList = originalList;
			}

			@Override
			protected FilterResults performFiltering(CharSequence sequence) {
				// Matching is a case-insensitive substring test on the header only, and an empty
				// query keeps every row. For example, headers "Car", "Cart", "Bus" with query
				// "car" keep "Car" and "Cart".
				String query = sequence.toString().toLowerCase();

				ArrayList<String> stringList = new ArrayList<String>();
				for (int i = 0; i < originalList.size(); i++)
					stringList.add(originalList.get(i).getHeader());

				final int count = stringList.size();
				final ArrayList<String> filteredList = new ArrayList<String>(count);
				String filterableString;
				for (int i = 0; i < count; i++) {
					filterableString = stringList.get(i);
					if (filterableString.toLowerCase().contains(query))
						filteredList.add(filterableString);
				}

				FilterResults filterResults = new FilterResults();
				filterResults.values = filteredList;
				filterResults.count = filteredList.size();
				return filterResults;
			}

			@Override
			protected void publishResults(CharSequence sequence, FilterResults results) {
				// Header strings are mapped back to entities by equality in the original order, so
				// every entity whose header matched is kept, duplicates included.
				ArrayList<String> filteredStringList = (ArrayList<String>) results.values;
				ArrayList<SelectionListEntity> filteredList = new ArrayList<SelectionListEntity>();
				for (int i = 0; i < originalList.size(); i++) {
					if (filteredStringList.contains(originalList.get(i).getHeader()))
						filteredList.add(originalList.get(i));
				}
				// Only the shown rows are replaced. originalList stays whole for the next query.
				items = filteredList;
				notifyDataSetChanged();
			}

		}

		@Override
		public Filter getFilter() {
			// Created on first use with the list held at that moment. The first call comes before
			// any filtering, so the filter captures the full list.
			if (valueFilter == null)
				valueFilter = new ValueFilter(items);
			return valueFilter;
		}

	}

}
