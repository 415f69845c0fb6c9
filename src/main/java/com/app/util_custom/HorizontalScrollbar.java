/*
 * Horizontal scroll view whose touch handler always returns false, so it consumes no touch event
 * and the user cannot drag it; code can still move its content, e.g. with scrollTo.
 */
package com.app.util_custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * This Horizontal ScrollView is used to disable swipe option.
 *
 * */

public class HorizontalScrollbar extends HorizontalScrollView{
	public HorizontalScrollbar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	public HorizontalScrollbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public HorizontalScrollbar(Context context) {
		super(context);
	}

	 @Override
	    public boolean onTouchEvent(MotionEvent ev) {
	        return false;
	    }
}
