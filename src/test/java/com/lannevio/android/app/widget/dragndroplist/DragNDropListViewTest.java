/*
 * Checks DragNDropListView's drag gesture on a four-row list: a press near the row's left edge
 * drags the row, and the drop listener moves the item, while a press further right leaves the
 * order alone. The listener does the reordering on the backing list and notifies the adapter
 * itself, so the view only reports the from and to positions.
 */
package com.lannevio.android.app.widget.dragndroplist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DragNDropListViewTest {

    @Test
    public void aDragFromTheLeftEdgeReordersThroughTheDropListener() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> items = new ArrayList<>(Arrays.asList("A", "B", "C", "D"));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items);
        DragNDropListView list = new DragNDropListView(activity, null);
        list.setAdapter(adapter);
        list.setDraggable(true);
        // Removing at from and inserting at to: dragging A from 0 to 2 turns A B C D into B C A D.
        list.setDropListener((from, to) -> {
            items.add(to, items.remove(from));
            adapter.notifyDataSetChanged();
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(400, 800));
        shadowOf(Looper.getMainLooper()).idle();
        // The row height is read after layout so touches land in row centres: row / 2 is row 0,
        // row * 3 / 2 is row 1 and row * 5 / 2 is row 2.
        int row = list.getChildAt(0).getHeight();

        // Row A dragged from the left quarter onto row C.
        touch(list, MotionEvent.ACTION_DOWN, 20, row / 2);
        touch(list, MotionEvent.ACTION_MOVE, 20, row * 3 / 2);
        touch(list, MotionEvent.ACTION_UP, 20, row * 5 / 2);
        assertEquals(Arrays.asList("B", "C", "A", "D"), items);

        // A drag that starts right of the left quarter scrolls the list as usual.
        touch(list, MotionEvent.ACTION_DOWN, 200, row / 2);
        touch(list, MotionEvent.ACTION_UP, 200, row * 5 / 2);
        assertEquals(Arrays.asList("B", "C", "A", "D"), items);
    }

    static void touch(DragNDropListView list, int action, int x, int y) {
        // Each event goes straight to the list's dispatchTouchEvent, with both down time and event
        // time at 0, as the window would deliver it.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
