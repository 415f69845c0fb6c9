/*
 * Shows a grid of 15 sample photos and lets the user replace any one of them with a camera shot.
 * Tapping a slot records its index and starts the camera app, which writes a timestamped JPEG into
 * a Pictures subfolder. When the capture succeeds, the file is decoded at reduced size and put
 * into that slot. Its path is then stored in the "MyPref" preferences under "indexClicked" plus
 * the slot index. When the view is built again, each slot that has a stored path is reloaded from
 * it. The fields fileUri and indexClicked carry the pending capture across the camera round trip,
 * and the instance state keeps them too.
 */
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
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.app.app_specific.ImagesGridViewAdapter;
import com.app.ui_custom.AlertView;
import com.app.ui_custom.CreateComponents;
import com.app.util_custom.Functionalities;
import com.bajajallianz.iinspect.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AppTabAFirstFragment extends BaseFragment{
	/**
	 * Index 0 is the column count for landscape and index 1 for portrait, as createGrid reads
	 * them.
	 */
	public final int[] COLOMNS_L_P = new int[] { 5, 3 };
	public final String TEXT_CMPNY_PROFILE = "Interior Photo 1";
    public final String TEXT_PROD_GAL_N_VID = "Interior Photo 2";
    public final String TEXT_NEW_BUSINESS = "Interior Photo 3";
    public final String TEXT_RENEWALS = "Interior Photo 4";
    public final String TEXT_CUSTOMER_SERVICING = "Interior Photo 5";
    public final String TEXT_CLAIM_PROCESSING = "Interior Photo 6";
    public final String TEXT_CALCULATORS = "Interior Photo 7";
    public final String TEXT_FORMS = "Interior Photo 8";
    public final String TEXT_LEAD_MANAGEMENT = "Interior Photo 9";
    public final String TEXT_CARE_QUOTE = "Interior Photo 10";
    public final String TEXT_MY_ACCOUNT = "Interior Photo 11";
    public final String TEXT_BRANCH_LOCATOR = "Interior Photo 12";
    public final String TEXT_HELP_SUPPORT = "Interior Photo 13";
    public final String TEXT_CALL_US = "Interior Photo 14";
    public final String TEXT_DIRECT_LINKS = "Interior Photo 15";
    public final String TEXT_TALK_EXPERT = "Interior Photo 16";
    /**
     * Grid position of the slot that the pending capture will replace; it stays in range 0..14
     * because it comes from a grid click.
     */
    private int indexClicked = 0;
	private Bitmap imageIDsON[];
	/**
	 * Static, so all instances share it, and each setScreenTabs call rebuilds it.
	 */
	public static String IMAGE_LABELS[];
	public View screenTabs[];
	private LinearLayout maincontainer, subcontainer;
	public  ArrayList<Bitmap> tabImages;
	public ImagesGridViewAdapter gridCreator;
	/**
	 * Static slot count, set to 15 once the grid is built.
	 */
	public static int countOfImages = 0;
    public Context context;

 private Uri fileUri; // file url to store image/video

    public final int MEDIA_TYPE_IMAGE = 1;
    public final int MEDIA_TYPE_VIDEO = 2;
    /**
     * Matched in onActivityResult to pick out results of this camera request.
     */
    private final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    
    /**
     * Subfolder under the public Pictures directory for captures; it is also used as the log tag.
     */
    public final String IMAGE_DIRECTORY_NAME = "CameraImagesTabA";
    SharedPreferences pref;
    AppTabAFirstFragment fragment = this;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    /**
     * Created by getValuesFromSharedPref for "MyPref". processSelectedImage writes through it, so
     * that method must run first, which onCreateView makes sure of.
     */
    SharedPreferences.Editor editor;

	
	
	/**
	 * Order matters here: setScreenTabs fills tabImages before the adapter gets the list, and the
	 * restore loop runs after gridCreator exists because it notifies the adapter.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.context = getActivity();
		// A capture started before the fragment was recreated still goes to its file and slot.
		if (savedInstanceState != null) {
			fileUri = savedInstanceState.getParcelable("fileUri");
			indexClicked = savedInstanceState.getInt("indexClicked");
		}
		// A new list on each view creation drops earlier replacements from memory, so they come
		// back only through the stored paths.
		tabImages = new ArrayList<Bitmap>();
		setScreenTabs();
		maincontainer = CreateComponents.getInstance().getStandardLinearLayout(
				context);
		subcontainer = CreateComponents.getInstance().getStandardLinearLayout(
				context);
		subcontainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		subcontainer.addView(createGrid(context, context.getResources()
				.getString(R.string.exterior), tabImages, gridListener,
				getResources().getConfiguration().orientation));
		maincontainer.addView(subcontainer);
		countOfImages = tabImages.size();
		
		// Runs for slots 0..14. A slot with a stored path gets the saved photo instead of its
		// sample.
		for(int i=0; i<tabImages.size(); i++){
			System.out.println(">>> Count :"+i);
			getValuesFromSharedPref(i);
		}
		
		return maincontainer;
	}

	/**
	 * Labels and bitmaps are added in pairs, so index i of each list belongs to the same slot.
	 * Slots 0..8 use exta..exti, and slots 9..14 reuse exta..extf.
	 */
	private void setScreenTabs() {
		ArrayList<String> imageNames = new ArrayList<String>();
		imageNames.add(TEXT_CMPNY_PROFILE);
		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.exta));
		imageNames.add(TEXT_PROD_GAL_N_VID);
		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.extb));
		imageNames.add(TEXT_NEW_BUSINESS);
		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.extc));
		imageNames.add(TEXT_RENEWALS);
		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.extd));
		imageNames.add(TEXT_CUSTOMER_SERVICING);
		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.exte));
		imageNames.add(TEXT_CLAIM_PROCESSING);
		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.extf));
		imageNames.add(TEXT_FORMS);
		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.extg));
		imageNames.add(TEXT_LEAD_MANAGEMENT);
		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.exth));
		imageNames.add(TEXT_CARE_QUOTE);
		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.exti));
		imageNames.add(TEXT_MY_ACCOUNT);
		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.exta));
		imageNames.add(TEXT_BRANCH_LOCATOR);
		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.extb));
		imageNames.add(TEXT_HELP_SUPPORT);
		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.extc));
		imageNames.add(TEXT_CALL_US);
		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.extd));
		imageNames.add(TEXT_DIRECT_LINKS);
		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.exte));
		imageNames.add(TEXT_TALK_EXPERT);
		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.extf));

		// Both arrays get length 15, one entry per slot.
		IMAGE_LABELS = new String[imageNames.size()];
		imageIDsON = new Bitmap[tabImages.size()];
		for (int i = 0; i < imageNames.size(); i++) {
			IMAGE_LABELS[i] = imageNames.get(i);
			imageIDsON[i] = tabImages.get(i);
		}
		screenTabs = new View[IMAGE_LABELS.length];
	}

	/**
	 * The adapter wraps the same list object that it is given, so later edits to tabImages appear
	 * after notifyDataSetChanged.
	 */
	private GridView createGrid(Context context, String tag,
			ArrayList<Bitmap> arrImages, AdapterView.OnItemClickListener itemListener,
			int orientation) {
		GridView grid = Functionalities.getInstance().generateGridView(context,
				1);
		gridCreator = new ImagesGridViewAdapter(context, arrImages, tag);
		gridCreator
				.setGeneralLP(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.MATCH_PARENT));
		grid.setAdapter(gridCreator);
		grid.setOnItemClickListener(itemListener);
		// Portrait gives 3 columns. Any other orientation, including undefined, gives 5.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			grid.setNumColumns(COLOMNS_L_P[1]);
		} else {
			grid.setNumColumns(COLOMNS_L_P[0]);
		}
		return grid;
	}

	/**
	 * The slot is recorded before the camera starts, because the result arrives later with no slot
	 * information.
	 */
	private void tabPressEvent(int index) {
		indexClicked = index;
		launchCamera(indexClicked);

	}

	/**
	 * Launching camera app to capture image
	 */
    private void launchCamera(int index) {
        // The output file is fixed before launch and kept in fileUri, because the camera writes
        // the image there and the result handling reads that path. The request goes through the
        // activity, so its onActivityResult receives the result first.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
 
        // create a file to save the image
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
 
        // set the image file name
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
 
        // start the image capture Intent
        getActivity().startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }
 
    /**
	 * Creating file uri to store image/video
	 */
    public Uri getOutputMediaFileUri(int type) {
        // The shown code passes only MEDIA_TYPE_IMAGE, the one case where getOutputMediaFile
        // returns a file rather than null.
        return Uri.fromFile(getOutputMediaFile(type));
    }
 
    /**
     * returning image / video
     */
    private File getOutputMediaFile(int type) {
 
        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),IMAGE_DIRECTORY_NAME);
 
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // A failed mkdirs is only logged, and the path under the folder is still returned.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                		+ IMAGE_DIRECTORY_NAME + " directory");
            }
        }
 
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        // Names have one-second resolution: a shot taken at 14:05:09 gets
        // IMG_<yyyyMMdd>_140509.jpg. Two captures in the same second therefore share one file.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "VID_" + timeStamp + ".mp4");
        } else {
            // Any type other than image or video gives null.
            return null;
        }
 
        return mediaFile;
    }
	
	/**
	 * Created without a looper argument, so it is bound to the looper of the thread that creates
	 * the fragment, and decoding runs there one message later. The decoder rounds the sample size
	 * of 10 down to 8, so a 4000x3000 photo decodes to 500x375.
	 */
	private Handler decodeHandler = new Handler() {
            @Override 
            public void handleMessage(Message msg) {
                   // process incoming messages here
            	
            	BitmapFactory.Options options;
				try {
					options = new BitmapFactory.Options();
					options.inSampleSize = 10;
					// The result is null if the file is missing or unreadable.
					// processSelectedImage then fails in compress, and that error is caught there.
					Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(),
	                        options);
					processSelectedImage(bitmap);

				} catch (OutOfMemoryError e) {
					// OutOfMemoryError is an Error, not an Exception, so it needs its own catch.
					AlertView.getInstance().showMsg("Device Memory Full",
							null, AlertView.ALERT_OK);
				} catch (Exception e) {
					e.printStackTrace();
				}
                
				
            }
    };
	
	/**
	 * Handling grid view item click event
	 */
	private AdapterView.OnItemClickListener gridListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			// The position equals the slot index in tabImages, because the adapter is built from
			// that list.
			tabPressEvent(position);   

		}
	};

	/**
	 * The framework needs a public no-argument constructor to recreate the fragment.
	 */
	public AppTabAFirstFragment() {
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
			// Only RESULT_OK leads to decoding. Other result codes just show a toast, and the slot
			// stays as it is.
			if (resultCode == Activity.RESULT_OK) {
				// successfully captured the image
				// display it in image view
				System.gc();
				previewCapturedImage();
			} else if (resultCode == Activity.RESULT_CANCELED) {
				// user cancelled Image capture
				Toast.makeText(context, "User cancelled image capture",
						Toast.LENGTH_SHORT).show();
			} else {
				// failed to capture image
				Toast.makeText(context, "Sorry! Failed to capture image",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Hands the captured image over to the handler for decoding
	 */
	private void previewCapturedImage() {
		try {
			
				// Posting a message defers the decode until the current callback has returned.
				decodeHandler.sendEmptyMessage(0);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	private void processSelectedImage(Bitmap bitmap) {
		// Every capture goes through this path with the camera flag set.
		processSelectedImage(bitmap, true);
	}
	private void processSelectedImage(Bitmap bitmap, boolean isCamera) {

		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			// This also throws if the decode returned null, and the generic catch below absorbs
			// it, so the slot keeps its old image.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);

			if (tabImages.get(indexClicked) != null) {
				// Removing and then inserting at the same index swaps the bitmap in place. The
				// list keeps 15 entries, and no other slot moves.
				tabImages.remove(indexClicked);
				tabImages.add(indexClicked, bitmap);
				gridCreator.notifyDataSetChanged();
				System.out.println(">>> FileURI GetPath:-"+fileUri.getPath()+ " "+"Index click:-"+indexClicked);
				// The key is "indexClicked" plus the slot, for example "indexClicked3". It maps to
				// the full-size file path, not to the decoded bitmap, and commit writes it at
				// once.
				editor.putString("indexClicked"+ indexClicked, fileUri.getPath());		
				editor.commit(); 
			}

		} catch (OutOfMemoryError e) {
			AlertView.getInstance().showMsg(context, "Device Memory Full", null,
					AlertView.ALERT_OK);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		System.out.println(">>> In OnResume <<<");
		if(pref!=null){
			System.out.println(">>> In OnResume indexClicked<<<"+indexClicked);
			pref.getString("indexClicked"+indexClicked, null);
			
		}
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These are the two values onCreateView reads back, so a result that arrives after
		// recreation still has its file and slot.
		outState.putParcelable("fileUri", fileUri);
		outState.putInt("indexClicked", indexClicked);
	}
	
	/**
	 * The local pref hides the field of the same name. Each call also replaces the editor field
	 * with a fresh editor on "MyPref".
	 */
	private void getValuesFromSharedPref(int position) {
		
		SharedPreferences pref = context.getSharedPreferences("MyPref", PRIVATE_MODE); 
		editor = pref.edit();
		
		if(tabImages!=null && pref.contains("indexClicked"+position)){
						
			System.out.println(">>>pref  indexClicked:- "+position);
			
			try {
				String path = pref.getString("indexClicked"+position, null);	
				System.out.println(">>> str path shared:-"+path);
			
				BitmapFactory.Options options = new BitmapFactory.Options();
		        // Reloads use sample size 4, which is finer than the 8 used for a new capture, so
		        // a 4000x3000 photo comes back at 1000x750.
		        options.inSampleSize = 4;
		        // A missing or unreadable file yields null. The slot then keeps its sample, so a new
		        // capture can still fill it.
		        Bitmap bitmap = BitmapFactory.decodeFile(path,
		                options);
		        if (bitmap == null)
		        	return;
			
		        // This uses the same in-place swap as a fresh capture, so the slot positions stay
		        // in line with the stored keys.
		        tabImages.remove(position);
		        tabImages.add(position, bitmap);
				gridCreator.notifyDataSetChanged();
			}
			catch(Exception e){
				e.printStackTrace();
			}catch (OutOfMemoryError e) {
				AlertView.getInstance().showMsg(context, "Device Memory Full", null,
						AlertView.ALERT_OK);
			}

		}
		
	}
	
}
