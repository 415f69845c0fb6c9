package com.app.app_specific;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.ui_custom.CreateComponents;

/**
 * @ClassName: ImageViewer
 * @Description: Singleton class that handles showing of images in a dialog.
 * 
 */

public class ImageViewer {
	
	/**
	 * Holds the context from the most recent showImage call. getImageView builds its view with it.
	 */
	private Context context;
	/** Instance of the ImageViewer class */
	private static ImageViewer instance = new ImageViewer();
	
	/** Empty private constructor - only using for singleton pattern */
	private ImageViewer() {
		
	}
	
	/**
	 * This method gets an instance of the ImageViewer class.
	 * 
	 * @return - ImageViewer instance
	 */
	public static ImageViewer getInstance() {
		
		return instance;
		
	}
	
	/**
	 * This method creates a view to show the images.
	 * 
	 * @param context - context used to build the dialog
	 * @param bitmap - image to display
	 * 
	 * @throws - none
	 */
	public void showImage(Context context, Bitmap bitmap) {
		// Must be set before getImageView, which reads this field rather than taking a parameter.
		this.context = context;
		LinearLayout linearLayout = CreateComponents.getInstance().getStandardLinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.addView(getImageView(bitmap));
		
		AlertDialog imageDialog = new AlertDialog.Builder(context).create();
		// Leaves 20 px of spacing on each side of the image inside the dialog.
		imageDialog.setView(linearLayout, 20, 20, 20, 20);
		imageDialog.setCancelable(true);
		imageDialog.show();
		
	}
	
	/**
	 * This method creates an ImageView for the image.
	 * 
	 * @param bitmap - image to view
	 * 
	 * @return - ImageView
	 * 
	 * @throws - none
	 */
	private View getImageView(Bitmap bitmap) {
		
		ImageView imageView = new ImageView(context);
		
		// The image area is always 500 x 500 px, whatever the bitmap size or screen density.
		ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(500, 500);
		
		imageView.setLayoutParams(imageParams);
		
		imageView.setImageBitmap(bitmap);
		
		return imageView;
		
	}
	
}
