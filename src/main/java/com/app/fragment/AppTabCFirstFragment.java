package com.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.app.app_specific.ImagesGridViewAdapter;
import com.app.ui_custom.AlertView;
import com.app.util_custom.Functionalities;
import com.bajajallianz.iinspect.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The "details" tab, built like tabs A and B: a grid of photo slots for the vehicle's details
 * (chassis, odometer, RC book, engine, policy copy). Tapping a slot opens the camera; the photo
 * replaces the slot's sample and its path is kept in "MyPrefTab3" under "indexClicked" plus the
 * slot, from where it is restored when the view is rebuilt.
 */
public class AppTabCFirstFragment extends BaseFragment {

	/**
	 * Column counts: index 0 is used in landscape and index 1 in portrait.
	 */
	private final int[] COLOMNS_L_P = {5, 3};
	private final int[] SAMPLE_IMAGES = {R.mipmap.chasiscar, R.mipmap.odometercar, R.mipmap.rcbook,
			R.mipmap.enginecar, R.mipmap.policycopy};
	private final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	private final String IMAGE_DIRECTORY_NAME = "CameraImagesTabC";
	private final String PREF_NAME = "MyPrefTab3";

	private Context context;
	private ArrayList<Bitmap> tabImages;
	private ImagesGridViewAdapter gridCreator;
	private int indexClicked = 0;
	private Uri fileUri;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		tabImages = new ArrayList<Bitmap>();
		for (int imageId : SAMPLE_IMAGES) {
			tabImages.add(BitmapFactory.decodeResource(context.getResources(), imageId));
		}

		GridView grid = Functionalities.getInstance().generateGridView(context, 1);
		gridCreator = new ImagesGridViewAdapter(context, tabImages, context.getResources().getString(R.string.details));
		gridCreator.setGeneralLP(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.MATCH_PARENT));
		grid.setAdapter(gridCreator);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				indexClicked = position;
				launchCamera();
			}
		});
		grid.setNumColumns(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
				? COLOMNS_L_P[1] : COLOMNS_L_P[0]);

		// Restores the photos kept for this tab.
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		for (int i = 0; i < tabImages.size(); i++) {
			if (pref.contains("indexClicked" + i)) {
				setSlotImage(i, pref.getString("indexClicked" + i, null), 4);
			}
		}
		return grid;
	}

	/**
	 * The camera writes to fileUri. The request is started from the activity, which passes the
	 * result on to this fragment.
	 */
	private void launchCamera() {
		File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);
		mediaStorageDir.mkdirs();
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		fileUri = Uri.fromFile(new File(mediaStorageDir, "IMG_" + timeStamp + ".jpg"));

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		getActivity().startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				// A photo that does not decode leaves the slot and its kept path as they were.
				if (setSlotImage(indexClicked, fileUri.getPath(), 8)) {
					context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
							.putString("indexClicked" + indexClicked, fileUri.getPath()).commit();
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(context, "User cancelled image capture", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Decodes the file at the given sample size into the slot. Returns false when it does not
	 * decode.
	 */
	private boolean setSlotImage(int position, String path, int sampleSize) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			if (bitmap == null)
				return false;
			tabImages.set(position, bitmap);
			gridCreator.notifyDataSetChanged();
			return true;
		} catch (OutOfMemoryError e) {
			AlertView.getInstance().showMsg(context, "Device Memory Full", null, AlertView.ALERT_OK);
			return false;
		}
	}
}
