/*
 * Gesture event built from two touches, carrying a movement delta and a gesture phase. Callers set
 * these after construction, so they start at 0 and null.
 */
package app.chart;

import android.view.MotionEvent;

public final class TransformGestureEvent extends GestureEvent{
    public float deltaX;
    public float deltaY;
    
    public GestureState state;
    
    public TransformGestureEvent(MotionEvent event1, MotionEvent event2) {
        super(event1, event2); 
    }
}
