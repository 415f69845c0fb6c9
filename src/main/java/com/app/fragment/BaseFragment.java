package com.app.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the tab fragments. AppMainTabActivity asks the top fragment first when Back is pressed.
 */
public class BaseFragment extends Fragment {

	/**
	 * Returns true when the fragment handled Back itself. These fragments keep no inner back
	 * state, so the activity pops its tab stack or closes.
	 */
	public boolean onBackPressed() {
		return false;
	}
}
