package com.app.ui_custom;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * Two-state toggle between an existing user with an OTP (off) and a new user (on). Its label names
 * the current state, and each change is passed to the OnChangeAttemptListener.
 */
public class MySwitch extends Switch {

	private static final String TEXT_OTP = "Have an OTP";
	private static final String TEXT_NEW_USER = "New User";

	public interface OnChangeAttemptListener {
		void onChangeAttempted(boolean isNewUser, CharSequence desc);
	}

	public MySwitch(Context context, final OnChangeAttemptListener listener) {
		super(context);
		setText(TEXT_OTP);
		setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setText(isChecked ? TEXT_NEW_USER : TEXT_OTP);
				listener.onChangeAttempted(isChecked, getText());
			}
		});
	}
}
