/*
 * Callbacks that DragNDropListView fires as a row's floating copy is created, moved and removed.
 */
package com.lannevio.android.app.widget.dragndroplist;

import android.view.View;
import android.widget.ListView;

public interface DragListener {
    public void onDrag(int x, int y, ListView listView);
    public void onStartDrag(View item);
    public void onStopDrag(View item);    
}
