/*
 * Hosts three tabs whose screens are fragments, with one fragment stack per tab kept in a map
 * keyed by tab tag. All three tabs draw into the same realtabcontent container. Selecting a tab
 * either pushes that tab's first fragment or shows the top of its stack again. Back presses and
 * activity results go to the top fragment of the current tab. The send button opens the upload
 * dialog with the preference file of the current tab, and those three files are emptied each time
 * the activity is created.
 */
package com.app.screens;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.app_specific.image_upload.ImageUploadViewer;
import com.app.fragment.AppTabAFirstFragment;
import com.app.fragment.AppTabBFirstFragment;
import com.app.fragment.AppTabCFirstFragment;
import com.app.fragment.BaseFragment;
import com.bajajallianz.iinspect.R;

import java.util.HashMap;
import java.util.Stack;

public class AppMainTabActivity extends FragmentActivity {

	private TabHost mTabHost;
	/**
	 * Maps each tab tag to its fragment stack, whose top is the fragment on screen; every tag the
	 * tab listener receives must have an entry here.
	 */
	private HashMap<String, Stack<Fragment>> mStacks;
	/**
	 * Set only by the tab listener; the send, back and activity-result handling all read it.
	 */
	private String mCurrentTab;
	Button sendImagesBtn;


	/**
	 * Used as the mode for the per-tab preference files; 0 equals Context.MODE_PRIVATE, the mode
	 * used when they are cleared.
	 */
	int PRIVATE_MODE = 0;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_main_tab_fragment_layout);
		// Runs before any tab exists, so an upload dialog opened in this session sees only data
		// stored since launch.
		clearAllSharedPrefData();
		
		// The stacks must exist before initializeTabs, because adding and selecting tabs fires the
		// listener, which looks up mStacks by tag.
		mStacks = new HashMap<String, Stack<Fragment>>();
		mStacks.put("tab_a_identifier",new Stack<Fragment>());
		mStacks.put("tab_b_identifier",new Stack<Fragment>());
		mStacks.put("tab_c_identifier",new Stack<Fragment>());

		mTabHost = (TabHost)findViewById(android.R.id.tabhost);
		// listener is a field initializer, so it is already built by the time onCreate registers
		// it.
		mTabHost.setOnTabChangedListener(listener);
		mTabHost.setup();
		initializeTabs();
		
		sendImagesBtn = (Button)findViewById(R.id.sendButton);
		sendImagesBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				sendImagesToServer();
			}
		});
	}

	/**
	 * Tab A maps to MyPref, B to MyPrefTab2 and C to MyPrefTab3; a tag matching none of them does
	 * nothing.
	 */
	private void sendImagesToServer() {

		System.out.println(">>> Current Tab selected is :-"+mCurrentTab);

		if(mCurrentTab.equalsIgnoreCase("tab_a_identifier")){
			sendImagesForTabA();
		}else if(mCurrentTab.equalsIgnoreCase("tab_b_identifier")){
			sendImagesForTabB();
		}else if(mCurrentTab.equalsIgnoreCase("tab_c_identifier")){
			sendImagesForTabC();
		}
	}

	private void sendImagesForTabC() {
		SharedPreferences prefs = getSharedPreferences("MyPrefTab3", PRIVATE_MODE);
		// The completion callback only logs, so this screen does not change after an upload.
		ImageUploadViewer.getInstance().showDialog(this,prefs,new ImageUploadViewer.ImageUploadListener() {
			@Override
			public void uploadPrecessCompleted(int screenClickCount,int buttonClickCount) {
				System.out.println(">>> uploadPrecessCompleted in Appmain sendImagesForTabC");				
			}
		});
	}



	private void sendImagesForTabB() {		
		SharedPreferences prefs = getSharedPreferences("MyPrefTab2", PRIVATE_MODE);
		ImageUploadViewer.getInstance().showDialog(this,prefs,new ImageUploadViewer.ImageUploadListener() {
			@Override
			public void uploadPrecessCompleted(int screenClickCount,int buttonClickCount) {
				System.out.println(">>> uploadPrecessCompleted in Appmain sendImagesForTabB");
			}
		});
	}

	private void sendImagesForTabA() {		
		
		SharedPreferences prefs = getSharedPreferences("MyPref", PRIVATE_MODE);
		ImageUploadViewer.getInstance().showDialog(this,prefs,new ImageUploadViewer.ImageUploadListener() {
			@Override
			public void uploadPrecessCompleted(int screenClickCount,int buttonClickCount) {
				System.out.println(">>> uploadPrecessCompleted in Appmain sendImagesForTabA");
			}
		});		
	}

	TabHost.OnTabChangeListener listener = new TabHost.OnTabChangeListener() {
		@Override
		public void onTabChanged(String tabId) {
			mCurrentTab = tabId;
			// An empty stack means this is the first visit, so the tab's first fragment is created
			// and pushed.
			if(mStacks.get(tabId).size() == 0){
				/*
				*    First time this tab is selected. So add first fragment of that tab.
				*/

				if(tabId.equals("tab_a_identifier")){
					pushFragments(tabId, new AppTabAFirstFragment(), true,true);
				}else if(tabId.equals("tab_b_identifier")){
					pushFragments(tabId, new AppTabBFirstFragment(), true,true);
				}else if(tabId.equals("tab_c_identifier")){
					pushFragments(tabId, new AppTabCFirstFragment(), true,true);
				}
			}else {
				/*
				*    Tab was visited before: show its top fragment again without adding it.
				*/
				pushFragments(tabId, mStacks.get(tabId).lastElement(), true,false);
			}
		}
	};

	private View createTabView(final String text) {
		View view = LayoutInflater.from(this).inflate(R.layout.your_claim_tabs_icon, null);		
		TextView tv = (TextView) view.findViewById(R.id.your_claim_tab_text);
		tv.setText(text);
		return view;
	}

	public void initializeTabs(){

		TabHost.TabSpec spec = mTabHost.newTabSpec("tab_a_identifier");

		// Every tab's factory returns the same realtabcontent view, so the tabs share one
		// container and the fragment transactions decide what it shows.
		spec.setContent(new TabHost.TabContentFactory() {
			public View createTabContent(String tag) {
				return findViewById(R.id.realtabcontent);
			}
		});

		spec.setIndicator(createTabView(getResources().getString(R.string.exterior)));

		mTabHost.addTab(spec);


		spec = mTabHost.newTabSpec("tab_b_identifier");
		spec.setContent(new TabHost.TabContentFactory() {
			public View createTabContent(String tag) {
				return findViewById(R.id.realtabcontent);
			}
		});
		spec.setIndicator(createTabView(getResources().getString(R.string.interior)));
		mTabHost.addTab(spec);
		
		
		spec = mTabHost.newTabSpec("tab_c_identifier");
		spec.setContent(new TabHost.TabContentFactory() {
			public View createTabContent(String tag) {
				return findViewById(R.id.realtabcontent);
			}
		});
		spec.setIndicator(createTabView(getResources().getString(R.string.details)));

		mTabHost.addTab(spec);
		// Tab A shows first. On a device adding the first tab has selected it already.
		mTabHost.setCurrentTab(0);

	}

	/**
	 * Index 0 is tab A, 1 is B and 2 is C, in the order the tabs were added; the switch runs the
	 * tab listener just as a tap does.
	 */
	public void setCurrentTab(int index){
		mTabHost.setCurrentTab(index);
	}
	
	/**
	 * Replaces whatever the shared container shows with fragment. With shouldAdd it is pushed
	 * first, so stack [A1] plus A2 gives [A1, A2]; without it the stack is left as it is, as when
	 * a tab is revisited.
	 */
	public void pushFragments(String tag, Fragment fragment, boolean shouldAnimate,boolean shouldAdd){
		if(shouldAdd)
			mStacks.get(tag).push(fragment);

		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		if(shouldAnimate)
			ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
		ft.replace(R.id.realtabcontent, fragment);
		ft.commit();
	}


	/**
	 * Reads the second-to-last entry before popping, so [A1, A2, A3] shows A2 and leaves [A1, A2].
	 * It needs at least two entries, and onBackPressed calls it only when the size is not 1.
	 */
	public void popFragments(){
		/*    
		 *    Select the second last fragment in current tab's stack.
		 *    Second last fragment and pop the last fragment.
		 */

		Fragment fragment = mStacks.get(mCurrentTab).elementAt(mStacks.get(mCurrentTab).size() - 2);

		/* pop current fragment from stack.. */
		mStacks.get(mCurrentTab).pop();

		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
		ft.replace(R.id.realtabcontent, fragment);
		ft.commit();
		
	}

	@Override
	public void onBackPressed() {
		// The top fragment is cast to BaseFragment and handles back first; true means it dealt
		// with the press.
		boolean isEventConsumed = ((BaseFragment)mStacks.get(mCurrentTab).lastElement()).onBackPressed();

		if(!isEventConsumed){
			// With one fragment left the activity's default back handling runs; otherwise the tab
			// steps back one fragment.
			if(mStacks.get(mCurrentTab).size() == 1){
				super.onBackPressed(); 
			}else{
				popFragments();  
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// An empty stack drops the result; otherwise it is passed to the current tab's top
		// fragment.
		if(mStacks.get(mCurrentTab).size() == 0){
			return;
		}
		mStacks.get(mCurrentTab).lastElement().onActivityResult(requestCode, resultCode, data);
	}
	
	
/**
 * Empties the three files the send handlers read; commit writes them synchronously, before the
 * tabs are set up.
 */
public void clearAllSharedPrefData(){
		
		System.out.println(">>> CLear Shared Pref Data In AppMainTabActivity!!!!");
		SharedPreferences sharedPreferences = AppMainTabActivity.this.getSharedPreferences("MyPref",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.commit();
		
		SharedPreferences sharedPreferences2 = AppMainTabActivity.this.getSharedPreferences("MyPrefTab2",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor2 = sharedPreferences2.edit();
		editor2.clear();
		editor2.commit();
		
		SharedPreferences sharedPreferences3 = AppMainTabActivity.this.getSharedPreferences("MyPrefTab3",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor3 = sharedPreferences3.edit();
		editor3.clear();
		editor3.commit();
	}
}
