/*
 * Touch handler for a text view with left and right drawables that steps the record calendar. A
 * release left of the left icon's right edge plus 5 dp shows the previous month, and a release
 * beyond that edge shows the next month. It acts only when a right drawable exists and never
 * consumes the event.
 */
package com.velreNex.activity;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velreNex.FeeDoctorApplication;

class ClearIconTouchListener implements View.OnTouchListener{
	final MainActivity activity;
	final TextView textView;
	
	ClearIconTouchListener(MainActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Drawable left = textView.getCompoundDrawables()[0];
		if (textView.getCompoundDrawables()[2] == null) {
		} else {
			System.out.println("rawX1:"+event.getX());
			if(event.getAction() == MotionEvent.ACTION_UP){
				// E.g. left icon edge at 40 px and 5 dp equal to 10 px: a release at x 60 goes
				// forward, x 30 goes back, and exactly x 50 does neither.
				if(event.getX() > left.getBounds().right + FeeDoctorApplication.dipToPx(5) ){
					activity.recordFragment.calendarFragment.showNextMonth();
				}
				if(event.getX()>0 && event.getX()<left.getBounds().right + FeeDoctorApplication.dipToPx(5)){
					if(event.getAction() == MotionEvent.ACTION_UP) {
						activity.recordFragment.calendarFragment.showPreviousMonth();
					}
				}
			}
		}
		return false;
	}
}
