/*
 * Backs a list or spinner of SpinnerData rows and shows each row's value as black text in the
 * platform simple_list_item_1 layout. The adapter displays the list passed in, not a copy, and
 * keeps a separate full copy made at construction. filter and reset clear the shown list and
 * refill it from that copy, so they also change the caller's list. Items added to the caller's
 * list after construction disappear on the next filter or reset.
 */
package com.app.ui_custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.web_service.SpinnerData;
import com.bajajallianz.iinspect.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("InflateParams")
public class SpinnerAdapter extends BaseAdapter implements Filterable {

    public List<SpinnerData> filterSpinnerData = new ArrayList<>();
    private Context context;
    private List<SpinnerData> spinnerDataList;
    private MyFilter myFilter = null;
    private LayoutInflater inflater;

    public SpinnerAdapter(Context context, List<SpinnerData> spinnerDataArrayList) {
        this.context = context;
        this.filterSpinnerData = spinnerDataArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.spinnerDataList = new ArrayList<>();
        this.spinnerDataList.addAll(filterSpinnerData);
    }

    @Override
    public int getCount() {
        return filterSpinnerData.size();
    }

    @Override
    public SpinnerData getItem(int position) {
        return filterSpinnerData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id comes from each item's getId rather than its position, so it stays with the
        // item after filtering.
        return filterSpinnerData.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }

        TextView txtview = (TextView) convertView.findViewById(android.R.id.text1);
        txtview.setTextColor(ContextCompat.getColor(context, R.color.color_black));
        txtview.setText(filterSpinnerData.get(position).getValue());
        return convertView;
    }

    // Keeps only the items whose value contains the given text, ignoring case
    public void filter(String charText) {
        // A null argument throws here. Lowercasing both sides in the default locale makes "ab"
        // match "Cab" and "ABC", and text that is blank after trimming restores every item.
        charText = charText.toLowerCase(Locale.getDefault()).trim();
        filterSpinnerData.clear();
        if (charText.length() == 0) {
            filterSpinnerData.addAll(spinnerDataList);
        } else {

            for (SpinnerData data : spinnerDataList) {
                // Each item's value must be non-null, or this line throws.
                if (data.getValue().toLowerCase(Locale.getDefault()).contains(charText)) {
                    filterSpinnerData.add(data);
                }
            }
        }
        // Tells the attached view to redraw from the refilled list.
        notifyDataSetChanged();
    }

    public void reset() {
        filterSpinnerData.clear();
        filterSpinnerData.addAll(spinnerDataList);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (myFilter == null)
            myFilter = new MyFilter();
        return myFilter;
    }

    private class MyFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            constraint.toString().toLowerCase().trim();
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
        }
    }
}
