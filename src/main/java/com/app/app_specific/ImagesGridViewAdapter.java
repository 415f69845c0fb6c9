/*
 * Feeds a grid of bitmaps, each shown with a caption taken by the same index from the static list
 * OnlyOneTabCaptureImageScreen.Labels. Item views are inflated once and reused through a
 * ViewHolder stored as the view's tag.
 */
package com.app.app_specific;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.screens.OnlyOneTabCaptureImageScreen;
import com.bajajallianz.iinspect.R;

import java.util.ArrayList;

public class ImagesGridViewAdapter extends BaseAdapter { 
	/**
	 * Reference variable
	 */
	private Context mContext;
	private ArrayList<Bitmap> bmArr;
	private String mLocation;
	private AbsListView.LayoutParams generalLP = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,AbsListView.LayoutParams.WRAP_CONTENT);
	
	// Constructor
	public ImagesGridViewAdapter(Context c,ArrayList<Bitmap> list,String mLocation) {
		mContext = c;
		bmArr = list;
		if(mLocation!=null)
		this.mLocation = mLocation;
	}
	
	@Override
	public int getCount() {
		return bmArr.size();
	}
	
	@Override
	public Object getItem(int position) {
		return bmArr.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}
	//ViewHolder inner class definition
	private class ViewHolder{
		public ImageView imgView;
		public TextView txtView;
	}
	
	private LayoutInflater getInflater(){
		// mContext must be an Activity or the cast throws ClassCastException.
		return (LayoutInflater)((Activity)mContext).getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = getInflater().inflate(R.layout.grid_image_view,null);
				holder.imgView = (ImageView)convertView.findViewById(R.id.item_image);
				holder.txtView = (TextView)convertView.findViewById(R.id.item_text);
			// generalLP is applied only when a view is first inflated; setGeneralLP changes only
			// views inflated afterwards.
			convertView.setLayoutParams(generalLP);
			convertView.setTag(holder);
		} else{
			// A recycled view already carries its holder, so findViewById is not repeated.
			holder = (ViewHolder)convertView.getTag();
		}
		holder.imgView.setImageBitmap(bmArr.get(position));
		// Labels must have an entry at every bitmap index, otherwise get throws
		// IndexOutOfBoundsException.
		holder.txtView.setText(OnlyOneTabCaptureImageScreen.Labels.get(position));
		
		return convertView;
	}
	
	public void setGeneralLP(AbsListView.LayoutParams generalLPnew) {
		this.generalLP = generalLPnew;
	}
	
	
}
