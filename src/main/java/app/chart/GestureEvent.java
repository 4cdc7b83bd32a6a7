/*
 * Wraps one or two MotionEvents for gesture handling with a handled flag that starts false. The
 * two-event constructor chains to the one-event one, so both set the flag the same way.
 */
package app.chart;

import android.view.MotionEvent;

public class GestureEvent {
    public boolean handled;
    public MotionEvent primaryEvent;
    public MotionEvent secondaryEvent;
    
    
    public GestureEvent(MotionEvent event) {
        primaryEvent=event;
        handled=false;
    }
    
    public GestureEvent(MotionEvent event1, MotionEvent event2) {
        this(event1);
        secondaryEvent=event2;
    }
}
