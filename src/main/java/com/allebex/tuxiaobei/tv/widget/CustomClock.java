/*
 * Digital clock view that sets up a calendar, a settings observer and a display format at
 * construction. Attaching registers the observer, creates a fresh Handler and runs a new
 * ClockTicker once. Detaching unregisters the observer and sets the detached flag.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import java.util.Calendar;

public class CustomClock extends DigitalClock {
    private ClockObserver observer;


    Calendar calendar;  

    String format;

    Runnable ticker;

    Handler handler;  

    boolean detached;

    public CustomClock(Context context) {
        super(context);
        detached = false;
        init(context);
    }

    public CustomClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        detached = false;
        init(context);
    }

    final void useDefaultFormat(){  
        // Chooses a 24-hour pattern, or a 12-hour pattern with an AM/PM marker, from the device's
        // 24-hour setting.
        format = get24HourMode() ? "k:mm" : "h:mm aa";
    }

    private void init(Context context) {
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}

		observer = new ClockObserver(this);

		useDefaultFormat();
	}

    private boolean get24HourMode(){
        return DateFormat.is24HourFormat(getContext());
    }

    @Override
    protected void onAttachedToWindow() {  
        // Cleared on every attach, because the same view can be detached and attached again.
        detached = false;
        super.onAttachedToWindow();  
        // notifyForDescendants is true, so changes under any Settings.System entry reach the
        // observer; onDetachedFromWindow must unregister this same instance.
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, observer);
        handler = new Handler();  
		ticker = new ClockTicker(this);
		ticker.run();
    }  

    @Override
    protected void onDetachedFromWindow() {  
        super.onDetachedFromWindow();  
        getContext().getContentResolver().unregisterContentObserver(observer);
        detached = true;
    }
}
