/*
 * A ListView whose rows can be dragged to a new position when setDraggable(true) is set and a
 * press lands in the leftmost quarter of the width. On press, the touched row's drawing cache is
 * copied into an ImageView, which is added to the WindowManager as a floating window. Moves
 * reposition that window vertically, and any other action removes it and reports the start and end
 * positions to the DropListener. Touches outside a drag go to the normal ListView handling. The
 * fields keep the state of one gesture between events, so dragPosition and dragOffsetY set on
 * press are used again on move and release.
 */
package com.lannevio.android.app.widget.dragndroplist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

public class DragNDropListView extends ListView {
    /**
     * Offset that turns a view Y coordinate into the screen Y of the dragged row's top. See
     * onTouchEvent for how it is derived.
     */
    int dragOffsetY;
    int dragPosition;
    int dropPosition;
    ImageView dragView;
    DropListener dropListener;
    RemoveListener removeListener;
    DragListener dragListener;
    boolean draggable = false;
    boolean dragging;

    public DragNDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // move the drag view
    private void updateDragView(int x, int y) {
        if (dragView != null) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) dragView.getLayoutParams();
    
            layoutParams.x = x;
            // Subtracting the offset keeps the row at the same distance under the finger as when
            // it was picked up.
            layoutParams.y = y - dragOffsetY;
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    
            windowManager.updateViewLayout(dragView, layoutParams);
            
            if (dragListener != null) {
                // The list view argument is passed as null here.
                dragListener.onDrag(x, y, null);
            }
        }
    }

    // enable the drag view for dragging
    private void createDragView(int itemIndex, int touchY) {
        // Remove any previous drag view first.
        removeDragView(itemIndex);
    
        View item = getChildAt(itemIndex);
    
        if (item == null) return;
    
        item.setDrawingCacheEnabled(true);
        
        if (dragListener != null) {
            dragListener.onStartDrag(item);
        }

        /* Create a copy of the drawing cache so that it does not get recycled
         * by the framework when the list tries to clean up memory
         */
        Bitmap bitmap = Bitmap.createBitmap(item.getDrawingCache());
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        
        layoutParams.gravity = Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = touchY - dragOffsetY;
    
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // NOT_FOCUSABLE and NOT_TOUCHABLE let touches keep reaching the list beneath the floating
        // window. The layout flags allow it to be placed by raw screen coordinates.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = 0;
            
        Context context = getContext();
        ImageView view = new ImageView(context);
        
        view.setImageBitmap(bitmap);
        // The int alpha ranges over 0 to 255, so 200 leaves the copy partly see-through.
        view.setAlpha(200);
            
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(view, layoutParams);
        dragView = view;
    }

    // disable drag
    private void removeDragView(int itemIndex) {
        if (dragView != null) {
            if (dragListener != null) {
                dragListener.onStopDrag(getChildAt(itemIndex));
            }
            
            dragView.setVisibility(GONE);
            Context context = getContext();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    
            windowManager.removeView(dragView);
            dragView.setImageDrawable(null);
            dragView = null;
        }
    }

    // this function executes all drag events
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean rv = true;
        
        // A drag can begin only on a press. For example, with a width of 480 the press must have x
        // below 120.
        if (action == MotionEvent.ACTION_DOWN && x < this.getWidth() / 4 && draggable) {
            dragging = true;
        }

        if (!dragging) {
            rv = super.onTouchEvent(event);
        } else {

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    dragPosition = pointToPosition(x, y);
                    
                    if (dragPosition != INVALID_POSITION) {
                        int itemIndex = dragPosition - getFirstVisiblePosition();
                
                        // Example: touch y=120 in the view, row top=100, raw y=320 gives 20 - 200
                        // = -180. The window y is then 120 + 180 = 300, which is the row's top on
                        // screen.
                        dragOffsetY = ((y - getChildAt(itemIndex).getTop()));
                        dragOffsetY -= ((int) event.getRawY()) - y;
                        createDragView(itemIndex, y);
                        updateDragView(0, y);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    updateDragView(0, y);
                    break;
                // Every action other than press and move, such as up or cancel, ends the drag.
                // While dragging, rv stays true, so each event is consumed.
                default:
                    dragging = false;
                    dropPosition = pointToPosition(x, y);
                    removeDragView(dragPosition - getFirstVisiblePosition());
    
                    // The drop is reported only when both positions fall on rows. A release
                    // between or beyond the rows ends the drag silently.
                    if (dropListener != null && dragPosition != INVALID_POSITION && dropPosition != INVALID_POSITION) {
                        dropListener.onDrop(dragPosition, dropPosition);
                    }
            }
        }
        return rv;
    }

    public void setDragListener(DragListener dl) {
        dragListener = dl;
    }
    
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setDropListener(DropListener dl) {
        dropListener = dl;
    }

    public void setRemoveListener(RemoveListener dl) {
        removeListener = dl;
    }
}
