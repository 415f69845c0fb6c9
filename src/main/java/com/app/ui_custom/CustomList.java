/*
 * Turns parallel arrays of text and optional image resources into list rows from
 * list_single_talble_layout and reuses recycled row views. The row count comes from the text
 * array, so a non-null image array must be at least that long. With no image array, each row's
 * image view is hidden.
 */
package com.app.ui_custom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bajajallianz.iinspect.R;

public class CustomList extends ArrayAdapter<String> {
    private final String[] _textArr;
    private final Integer[] _imageID;
    private Activity _activity;

    public CustomList(Activity activity, String[] textArr, Integer[] imageID) {
        super(activity, R.layout.list_single_talble_layout, textArr);
        _activity = activity;
        _textArr = textArr;
        _imageID = imageID;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater layoutInflater = _activity.getLayoutInflater();
            // Inflated without a parent, so the layout root's own layout params are not applied.
            view = layoutInflater.inflate(R.layout.list_single_talble_layout, null);
        }
        TextView txt = (TextView) view.findViewById(R.id.list_txt);
        txt.setText(_textArr[position]);
        // The image comes from the same position as the text, which keeps the two arrays paired
        // row by row.
        if (_imageID != null) {
            ImageView image = (ImageView) view.findViewById(R.id.list_img);
            image.setImageResource(_imageID[position]);
        } else {
            ImageView image = (ImageView) view.findViewById(R.id.list_img);
            image.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public String getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getCount() {
        return _textArr.length;
    }
}
