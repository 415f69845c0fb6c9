/*
 * Shows fifteen exterior photo slots in a grid and fills each one from the camera. Tapping a slot
 * records its index in indexClicked, creates a timestamped file under the public Pictures folder,
 * and starts the camera with that file as its output. When the camera returns, decodeHandler
 * decodes the file at reduced size and processSelectedImage swaps the result into tabImages at the
 * recorded index. processSelectedImage also saves the file path under the key "indexClicked"+index
 * in the "MyPrefTab2" preferences, which onCreateView reads back for every slot. The launch and
 * result steps share indexClicked and fileUri, and saving a path needs editorTab2, which is only
 * assigned by the restore loop in onCreateView.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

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

public class AppTabBFirstFragment extends BaseFragment 
{
	/**
	 * Column counts chosen by createGrid: index 0 (5 columns) is used in landscape, index 1 (3
	 * columns) in portrait.
	 */
	public final int COLOMNS_L_P [] = {5,3};
	public final String TEXT_CMPNY_PROFILE="Exterior Photo 1";
	public final String TEXT_PROD_GAL_N_VID="Exterior Photo 2";
	public final String TEXT_NEW_BUSINESS="Exterior Photo 3";
	public final String TEXT_RENEWALS="Exterior Photo 4";
	public final String TEXT_CUSTOMER_SERVICING="Exterior Photo 5";
	public final String TEXT_CLAIM_PROCESSING="Exterior Photo 6";
	public final String TEXT_CALCULATORS="Exterior Photo 7";
	public final String TEXT_FORMS="Exterior Photo 8";
	public final String TEXT_LEAD_MANAGEMENT="Exterior Photo 9";
	public final String TEXT_CARE_QUOTE ="Exterior Photo 10";
	public final String TEXT_MY_ACCOUNT="Exterior Photo 11";
	public final String TEXT_BRANCH_LOCATOR="Exterior Photo 12";
	public final String TEXT_HELP_SUPPORT="Exterior Photo 13";
	public final String TEXT_CALL_US="Exterior Photo 14";
	public final String TEXT_DIRECT_LINKS="Exterior Photo 15"; 
	public final String TEXT_TALK_EXPERT="Exterior Photo 16";
	
	/**
	 * One bitmap per slot, where the list index is the grid position; the adapter receives this
	 * list, so slots are updated by replacing entries and calling notifyDataSetChanged.
	 */
	public ArrayList<Bitmap>tabImages;
	public Context context;
	public ImagesGridViewAdapter gridCreator;
	public View screenTabs[];
	private String IMAGE_LABELS[];
	private Bitmap imageIDsON[];
	private LinearLayout maincontainer;
	/**
	 * Set when a slot is tapped and read when the camera result is processed, so the new photo
	 * goes into the slot that was tapped.
	 */
	private int  indexClicked=0;
	public static final String IMAGE_DIRECTORY_NAME="CameraImagesTabB"; 
	public final int MEDIA_TYPE_IMAGE=1,MEDIA_TYPE_VIDEO=2;
	/**
	 * Camera output file for the latest launch; decodeHandler decodes it and its path is what gets
	 * stored in preferences.
	 */
	private Uri fileUri;
	private final int	CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	Fragment fragment= this;
	SharedPreferences prefTab2;
	int PRIVATE_MODE = Context.MODE_PRIVATE;
	/**
	 * Assigned in getValuesFromSharedPref; processSelectedImage writes through it, so a capture
	 * saves its path only after the restore loop has run.
	 */
	SharedPreferences.Editor editorTab2;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The context must be set before setScreenTabs, because that method decodes resources
		// through it.
		context= getActivity();
		tabImages = new ArrayList<Bitmap>();
		setScreenTabs();
		
		maincontainer = CreateComponents.getInstance().getStandardLinearLayout(context);
		maincontainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		maincontainer.addView(createGrid(context, context.getResources().getString(R.string.exterior), 
				tabImages, gridListener,getResources().getConfiguration().orientation));
		
		// Runs after createGrid because a restored slot calls gridCreator.notifyDataSetChanged,
		// and gridCreator is only set there. This loop also assigns editorTab2.
		for(int i =0; i<tabImages.size();i++)
		{
			System.out.println(">>> Count :"+i);
			getValuesFromSharedPref(i);
		}
		return maincontainer;
	}
	
	private AdapterView.OnItemClickListener gridListener= new AdapterView.OnItemClickListener() 
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			tabPressEvent(position);
		}
	};
	
	/* **************************************
 	 *  Screen Component Identifiers 
 	 *  --------------------------------
	 *  Fills the tab titles and their default images
 	 ****************************************/
	private void setScreenTabs()
	{
		ArrayList<String> titles = new ArrayList<String>();
		// The order of these calls gives the grid order; some drawables appear in more than one
		// slot (inta is used for slots 1 and 11).
		titles.add(TEXT_CMPNY_PROFILE); 		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.inta));
		titles.add(TEXT_PROD_GAL_N_VID);		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.intb));
		titles.add(TEXT_NEW_BUSINESS);			tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.intc));
		titles.add(TEXT_RENEWALS);				tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.intd));
		titles.add(TEXT_CUSTOMER_SERVICING);	tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.inte));
		titles.add(TEXT_CLAIM_PROCESSING);		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.intf));
		titles.add(TEXT_FORMS);					tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.intg));
		titles.add(TEXT_LEAD_MANAGEMENT);		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.inth));
		titles.add(TEXT_CARE_QUOTE);			tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.inti));
		titles.add(TEXT_MY_ACCOUNT);			tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.intj));
		titles.add(TEXT_BRANCH_LOCATOR);		tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.inta));
		titles.add(TEXT_HELP_SUPPORT);			tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.intb));
		titles.add(TEXT_CALL_US);				tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.intd));
		titles.add(TEXT_DIRECT_LINKS);			tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.intc));
		titles.add(TEXT_TALK_EXPERT);			tabImages.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.inte));
		
		// Copies the titles and initial bitmaps into arrays of equal length; screenTabs gets the
		// same length, but all of its entries stay null.
		IMAGE_LABELS = new String[titles.size()];
		imageIDsON = new Bitmap[tabImages.size()];
		for(int i=0; i<titles.size(); ++i)
		{
			IMAGE_LABELS[i] = titles.get(i);
			imageIDsON[i] = tabImages.get(i);
		}
		screenTabs = new View[IMAGE_LABELS.length];
	}
	
	
	/* *************************
	 *  Creates the GridView 
	 * -----------------------
     * @return GridView instance
     * **************************/
    private GridView createGrid(Context context,String screenTitle, 
    		ArrayList<Bitmap>imagesArray, 
    		AdapterView.OnItemClickListener onItem, 
    		int ScreenOrientation)
    {
    	GridView grid = Functionalities.getInstance().generateGridView(context, 1);
    	// The adapter is given tabImages itself, and later slot replacements reach the screen
    	// through notifyDataSetChanged on this adapter.
    	gridCreator = new ImagesGridViewAdapter(context, imagesArray,screenTitle);
		gridCreator.setGeneralLP(new AbsListView.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT,
		ViewGroup.LayoutParams.MATCH_PARENT));
		grid.setAdapter(gridCreator);
		grid.setOnItemClickListener(onItem);
		// Portrait uses COLOMNS_L_P[1] = 3, so 15 slots take 5 rows; any other orientation uses 5
		// columns, which gives 3 rows.
		if(ScreenOrientation == Configuration.ORIENTATION_PORTRAIT)
		{
			grid.setNumColumns(COLOMNS_L_P[1]);
		}
		else
		{
			grid.setNumColumns(COLOMNS_L_P[0]);
		}
		
	    return grid;
    }
    
    private void tabPressEvent(int position)
    {
    	// Kept in a field because the photo arrives in a later callback, not in this call.
    	indexClicked=position;
    	launchCamera(indexClicked);
    }
    
    private void launchCamera(int index)
    {
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// Every launch gets a new name with one-second precision, so two launches within the same
		// second point at the same file.
		fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
		// No file when the photo folder cannot be created: the camera is not opened.
		if(fileUri == null)
		{
			Toast.makeText(context, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
			return;
		}
		// With EXTRA_OUTPUT the camera writes the image to fileUri; onActivityResult never reads
		// the returned Intent's data.
		intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, fileUri);
		getActivity().startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }
    
    /*
     * Getting the URI of the Image
     */
    public Uri getOutputMediaFileUri(int type)
    {
    	File mediaFile = getOutputMediaFile(type);
    	// The null result from getOutputMediaFile is passed on, and launchCamera checks for it.
    	return mediaFile == null ? null : Uri.fromFile(mediaFile);
    }
    
    /*
     * Returns the output media file for the given type
     */
    
    private File getOutputMediaFile(int type)
    {
    	// A subfolder of the shared Pictures directory; mkdirs also creates any missing parents.
    	File mediaStorageDir = new File(
    			Environment
    			.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);
    	if(!mediaStorageDir.exists())
    	{
    		if(!mediaStorageDir.mkdirs())
    		{
    			Log.d(IMAGE_DIRECTORY_NAME,"Oops! Failed create "+IMAGE_DIRECTORY_NAME+" directory");
    			return null;
    		}
    	}
    	// Gives names such as IMG_yyyyMMdd_HHmmss.jpg, using the device's default locale.
    	String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.getDefault()).format(new Date());
    	File mediaFile = null;
    	if(type == MEDIA_TYPE_IMAGE)
    	{
    		mediaFile = new File(mediaStorageDir.getPath() + File.separator+ "IMG_"+ timeStamp+".jpg");
    	}
    	else if(type == MEDIA_TYPE_VIDEO)
    	{
    		mediaFile = new File(mediaStorageDir.getPath() + File.separator+ "VID_"+ timeStamp+".mp4");
    	}
    	else 
    	{
			// Any type other than MEDIA_TYPE_IMAGE (1) or MEDIA_TYPE_VIDEO (2) gives no file.
			return null;
		}
    	return mediaFile;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Results for other request codes are ignored here.
    	if(requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
    	{
    		if(resultCode == Activity.RESULT_OK)
    		{
    			// Asks for a garbage collection before the captured photo is decoded, to make room
    			// for the new bitmap.
    			System.gc();
    			previewCapturedImage();
    		}
    		else if(resultCode == Activity.RESULT_CANCELED)
    		{
    			Toast.makeText(context, "User cancelled image capture", Toast.LENGTH_SHORT).show();
    		}
    		else {
    			Toast.makeText(context, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
			}
    	}
    }
    
    /**
     * Posts an empty message and does not decode directly; the message's what value of 0 is never
     * checked.
     */
    private void previewCapturedImage()
    {
    	try
    	{
    		// Decoding runs in decodeHandler, on the looper of the thread that constructed this
    		// fragment.
    		decodeHandler.sendEmptyMessage(0);
    	}
    	catch(NullPointerException e)
    	{
    		e.printStackTrace();
    	}
    }
    
    private void processSelectedImage(Bitmap photo)
    {
    	// Passes true as isCamera.
    	processSelectedImage(photo, true);
    }
    
    private void processSelectedImage(Bitmap photo, boolean isCamera)
    {
    	try
    	{
	    	ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
	    	photo.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
			// A slot is replaced only while its current bitmap is non-null; a slot whose resource
			// decoded to null is never updated.
			if(tabImages.get(indexClicked)!=null)
			{
				// Removing and then inserting at the same index keeps the list at fifteen entries
				// and leaves every other slot in place.
				tabImages.remove(indexClicked);
				tabImages.add(indexClicked, photo);
				gridCreator.notifyDataSetChanged();
			
				System.out.println(">>> FileURI GetPath:-"+fileUri.getPath()+" Index click:-"+indexClicked);
				// Remember the captured file path for this tab
				editorTab2.putString("indexClicked"+indexClicked, fileUri.getPath());
				// commit writes synchronously. For example, a capture for slot 3 is stored under
				// "indexClicked3", and the next onCreateView reloads it.
				editorTab2.commit();
			}
    	}
    	catch(OutOfMemoryError e)
    	{
    		// Raised if compressing a large bitmap exhausts memory.
    		AlertView.getInstance().showMsg(context, "Device Memory Full", null, AlertView.ALERT_OK);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    private Handler decodeHandler= new Handler()
    {
    	@Override
    	public void handleMessage(Message msg)
		{
    		try{
	    		BitmapFactory.Options options = new BitmapFactory.Options();
	    		// BitmapFactory rounds sample sizes down to a power of two, so 10 acts as 8: a
	    		// 4000x3000 photo decodes to 500x375.
	    		options.inSampleSize =10;
	    		// If the file cannot be read, this returns null; compress then throws inside
	    		// processSelectedImage, where the generic catch handles it.
	    		final Bitmap imgBitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);
				processSelectedImage(imgBitmap);
    		}catch(OutOfMemoryError e){
        		// This uses the showMsg overload without a context, unlike the other memory
        		// alerts.
        		AlertView.getInstance().showMsg("Device Memory Full",null,AlertView.ALERT_OK );    			
    		}
			catch(Exception e)
    		{
    			e.printStackTrace();
    		}
    	};
    };
	
	private void getValuesFromSharedPref(int position) 
	{
		String path;
		// This local variable hides the field prefTab2, so the field itself is never assigned.
		SharedPreferences prefTab2 = context.getSharedPreferences("MyPrefTab2", PRIVATE_MODE);
		// A new editor is created on every call, and the one from the last slot processed is kept
		// for later saves.
		editorTab2 = prefTab2.edit();
		if(tabImages!=null)
		{
		// The key is present only for slots that have had a capture saved before.
		if(prefTab2.contains("indexClicked"+position))
		{
			System.out.println(">>>prefTab2  indexClicked:- "+position);
			try {
				path = prefTab2.getString("indexClicked"+position, null);
				System.out.println(">>> str path shared:-"+path);

		    	BitmapFactory.Options options = new BitmapFactory.Options();
		    	// A sample size of 4 decodes a 4000x3000 photo to 1000x750, which is finer than
		    	// the size of 8 used right after capture.
		    	options.inSampleSize=4;
		    	// If the stored file no longer exists, decodeFile returns null. The slot then keeps
		    	// its sample, so a new capture can still fill it.
		    	Bitmap bmImg = BitmapFactory.decodeFile(path,options);
		    	if(bmImg == null)
		    		return;
		    	
				// Uses the same remove-then-insert replacement as processSelectedImage, so the
				// slot positions do not change.
				tabImages.remove(position);
				tabImages.add(position,bmImg);
				gridCreator.notifyDataSetChanged();
			}
			catch (Exception e) {
				e.printStackTrace();
			}catch(OutOfMemoryError e){
	    		AlertView.getInstance().showMsg(context,"Device Memory Full",null,AlertView.ALERT_OK );
			}
		}
		}
		
	}
}
