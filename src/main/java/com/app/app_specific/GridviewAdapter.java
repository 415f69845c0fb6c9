/*
 * Backs a GridView with views built elsewhere: callers add finished views with addToGrid, then
 * call generateGrid to get a GridView wired to this adapter. getView does not inflate anything; it
 * returns the stored view for that index, resized to generalLP. Layout params and spacing set
 * through the setters only reach grids generated after the setter call.
 */
package com.app.app_specific;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.app.generic.ApplicationContext;

import java.util.ArrayList;

public class GridviewAdapter extends BaseAdapter { 

private Context context;
/**
 * Views are held for the adapter's whole life, one per item; this class only appends to the list.
 */
private ArrayList<View> views = new ArrayList<View>();
private AbsListView.LayoutParams generalLP = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,AbsListView.LayoutParams.WRAP_CONTENT);
private AbsListView.LayoutParams lp;
private AdapterView.OnItemClickListener itemListener;
private int spacingHorizontle=ApplicationContext.SPACING;
private int spacingVertical=ApplicationContext.SPACING;

public GridviewAdapter(Context c){
	context=c;
}

@Override
public int getCount() {
	return views.size();
}

@Override
public Object getItem(int position) {
	return views.get(position);
}

@Override
public long getItemId(int position) {
	// The position doubles as the id, so an id stays tied to its view only while views are
	// appended.
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	System.gc();
	// convertView is ignored; each position returns its own stored view with generalLP reapplied.
	View v=views.get(position);
	v.setLayoutParams(generalLP);
	return v;
}

public void addToGrid(View v) {
	views.add(v);
}

/**
 * Use this function to set up a simple single-column view
 */
public GridView generateGrid(AdapterView.OnItemClickListener itemListener) {
    this.itemListener = itemListener;
	// One column makes the grid stack items vertically.
	return generateGridView(1);//It can be used as LinearLayout here
}

/**
 * Use this function to generate Grid with specified number of columns, if number of cols is 0 or less then the columns are auto-fitted
 * 
 * @param numColumize
 * @return
 */
public GridView generateGrid(int numColumize, AdapterView.OnItemClickListener itemListener) {
    this.itemListener = itemListener;
    return generateGridView(numColumize);
}

@SuppressLint("InlinedApi")
private GridView generateGridView(int numColumize){
	GridView grid = new GridView(context);
	// Created as MATCH_PARENT in both directions only if still null and then reused, so setLp must
	// come before the first generateGrid call to take effect.
	if(lp == null)	lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT , AbsListView.LayoutParams.MATCH_PARENT);
	grid.setLayoutParams(lp);
	grid.setGravity(Gravity.CENTER_HORIZONTAL);
	grid.setVerticalSpacing(spacingVertical);
	grid.setHorizontalSpacing(spacingHorizontle);
	grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
	// For example 3 gives three stretched columns; 0 or a negative count lets GridView fit as many
	// columns as the width allows.
	if(numColumize>0){ //show as Grid
		grid.setNumColumns(numColumize);
		grid.setColumnWidth(AbsListView.LayoutParams.MATCH_PARENT);
	} else {
		grid.setNumColumns(GridView.AUTO_FIT);	//auto-fit columns
	}
	// A null listener leaves the grid without click handling; the field keeps the last listener
	// passed in.
	if(itemListener!=null){
		grid.setOnItemClickListener(itemListener);
	}
    grid.setAdapter(this);
	return grid;
}
public void setLp(AbsListView.LayoutParams lp) {
	this.lp = lp;
}
public void setGeneralLP( AbsListView.LayoutParams generalLPnew) {
	this.generalLP = generalLPnew;
}

public void setSpacingHorizontle(int spacingHorizontle) {
	this.spacingHorizontle = spacingHorizontle;
}

public void setSpacingVertical(int spacingVertical) {
	this.spacingVertical = spacingVertical;
}

}
