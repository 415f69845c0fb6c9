/*
 * Full-screen splash activity that shows a welcome image matching the current orientation and sets
 * the static APP_ALIVE flag. If RootShell reports root access, it shows a message and finishes
 * when OK is pressed. Otherwise a background thread waits SPLASH_TIME milliseconds, opens
 * SplashScreenSpinner with no transition animation, and finishes this activity. The back key is
 * ignored throughout.
 */
package com.app.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.app.generic.ApplicationContext;
import com.app.ui_custom.AlertView;
import com.bajajallianz.iinspect.R;
import com.stericson.RootShell.RootShell;

public class SplashScreen extends Activity {
	/**
	 * Delay in milliseconds before the spinner screen opens, so 3000 means three seconds.
	 */
	private static final long SPLASH_TIME = 3000;
	/**
	 * Last orientation whose image was applied. The start value of -1 matches no orientation, so
	 * the first call to setsplashImage always sets an image.
	 */
	private int imgRotation=-1;
	private ImageView img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		TableLayout.LayoutParams params;

		LinearLayout ll = new LinearLayout(SplashScreen.this);
		params = new TableLayout.LayoutParams();
		params.width = TableLayout.LayoutParams.FILL_PARENT;
		params.height = TableLayout.LayoutParams.FILL_PARENT;
		ll.setLayoutParams(params);
		ll.setOrientation(LinearLayout.VERTICAL);

		TableLayout.LayoutParams lp = new TableLayout.LayoutParams();
		lp.width = TableLayout.LayoutParams.FILL_PARENT;
		lp.height = TableLayout.LayoutParams.FILL_PARENT;
		img = new ImageView(SplashScreen.this);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		ll.addView(img,lp);
		
		setsplashImage();

		addContentView(ll,lp);
		ApplicationContext.APP_ALIVE = true;
		// On a rooted device goAhead is never called, so the app stops at the alert and finishes
		// once OK is pressed.
		if(!RootShell.isRootAvailable())
		{
			goAhead();
		}else

		{

			AlertView.getInstance().showMsg(this, getString(R.string.app_name)+" will not work on Rooted device.", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog,int which) {
					finish();				
				}
			}, AlertView.ALERT_OK);
		}

	}

	private void goAhead(){
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					// Sleeps on this worker thread, not the UI thread, so the splash image stays
					// drawn while it waits.
					sleep(SPLASH_TIME);
					Intent intent = new Intent(SplashScreen.this,SplashScreenSpinner.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
					finish();
				} catch (InterruptedException e) {
				}
			}
		};
		splashTread.start();

	}
	@Override
	public void onBackPressed() {
		// Swallows the back key so the splash cannot be skipped or closed during the wait.
		return;
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-picks the image after a rotation handled by the activity itself. Because of the
		// imgRotation check, the image is only swapped when the orientation actually changes.
		setsplashImage();
	}
	private void setsplashImage(){
		if(img!=null){
			int orientation = this.getResources().getConfiguration().orientation;
			// An orientation that is neither landscape nor portrait still updates imgRotation but
			// leaves the current image.
			if(orientation!=imgRotation){
				if(orientation==Configuration.ORIENTATION_LANDSCAPE){
					img.setImageResource(R.mipmap.splash_screen_welcome_landscape);
				
				}else if(orientation==Configuration.ORIENTATION_PORTRAIT){
					img.setImageResource(R.mipmap.splash_screen_welcome_portrait);
				}
				imgRotation = orientation;
			}
		}
	}
}
