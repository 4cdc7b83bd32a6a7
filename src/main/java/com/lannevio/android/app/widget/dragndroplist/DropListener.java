/*
 * Receives the adapter position a dragged row started at and the one it was released over.
 */
package com.lannevio.android.app.widget.dragndroplist;

public interface DropListener {
    public void onDrop(int from, int to);
}
