/*
 * Fills the pool with ten PointF objects at construction; create logs a message and returns a new
 * PointF each time it is called.
 */
package app.chart;

import android.graphics.PointF;
import android.util.Log;

public final class PointFPool extends ObjectPool {
    public PointFPool() {
        for(int n=0;n<10;n++) {
            release(new PointF());
        }
    }

    @Override
    public final Object create() {
        Log.i("PointFPool","Create new PointF");
        return new PointF();
    }    
}
