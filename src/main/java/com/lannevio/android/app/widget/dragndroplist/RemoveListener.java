/*
 * Declares no methods. DragNDropListView only stores an instance of it.
 */
package com.lannevio.android.app.widget.dragndroplist;

public interface RemoveListener {
}
