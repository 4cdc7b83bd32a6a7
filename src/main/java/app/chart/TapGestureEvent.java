/*
 * Gesture event for a single touch, with a tap count that starts at zero.
 */
package app.chart;

import android.view.MotionEvent;

public final class TapGestureEvent extends GestureEvent{
    public int tapCount=0;
    
    public TapGestureEvent(MotionEvent event1) {
        super(event1); 
    }
}
