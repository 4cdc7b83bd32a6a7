/*
 * Checks WheelView filled with eight items through Emailer.setupWheel: its height, the row views
 * it builds, the item it comes to rest on after drags and flicks, and how setCurrentItem and a new
 * item array keep the current index within range. Drags are synthetic touch events followed by a
 * second of looper time, so the wheel's scrolling has settled before getCurrentItem is read.
 */
package com.lannevio.android.app.widget.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannevio.android.app.util.Emailer;
import com.lannevio.android.app.widget.wheel.adapter.ArrayWheelAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    WheelView wheel;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        wheel = new WheelView(activity);
        // The height check below shows that 5 sets the number of visible rows.
        Emailer.setupWheel(activity, wheel, new ArrayList<>(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H")), 5, 0);
        activity.setContentView(wheel, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the text of the row views the wheel holds at the moment, which need not match the
     * number of visible rows.
     */
    String rows() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < wheel.itemsLayout.getChildCount(); i++) {
            text.append(((TextView) wheel.itemsLayout.getChildAt(i)).getText());
        }
        return text.toString();
    }

    void drag(int dy, long stepMillis) {
        // Starts at the vertical centre; each move adds a quarter of dy, and stepMillis sets the
        // speed.
        int x = 150, y = wheel.getHeight() / 2;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, step * stepMillis, MotionEvent.ACTION_MOVE, x, y + dy * step / 4, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 5 * stepMillis, MotionEvent.ACTION_UP, x, y + dy, 0));
        // A second of looper time lets the fling or snap animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsItsItemsScrollsAndReportsTheCurrentItem() {
        int rowHeight = wheel.itemsLayout.getChildAt(0).getHeight();
        // The wheel's height is exactly five rows.
        assertEquals(5 * rowHeight, wheel.getHeight());
        // Before any scroll the wheel holds four row views, A through D.
        assertEquals("ABCD", rows());

        // Two and a third rows up: the wheel snaps to the row nearest the middle.
        drag(-rowHeight * 7 / 3, 1000);
        assertEquals(2, wheel.getCurrentItem());
        // With item 2 current, the wheel holds rows A through F.
        assertEquals("ABCDEF", rows());

        // Past the first item the wheel stops at it.
        drag(rowHeight * 5, 1000);
        assertEquals(0, wheel.getCurrentItem());

        // A quick flick of one row turns the wheel on by more rows, and it still stops on one.
        drag(-rowHeight, 10);
        assertTrue(wheel.getCurrentItem() > 1);
    }

    @Test
    public void keepsTheCurrentItemWithinTheItems() {
        // 6 lies within the eight items, so it is taken.
        wheel.setCurrentItem(6);
        // An unknown name gives index -1 in the contract pickers; the selection stays.
        wheel.setCurrentItem(-1);
        assertEquals(6, wheel.getCurrentItem());

        ((ArrayWheelAdapter) wheel.getViewAdapter()).setItems(new String[] {"X", "Y"});
        // Replacing the items with two brings the current item from 6 down to the last index, 1,
        // and the rows are rebuilt as X and Y.
        assertEquals(1, wheel.getCurrentItem());
        assertEquals("XY", rows());
    }
}
