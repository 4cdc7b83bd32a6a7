package com.lannevio.android.app.widget.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lannevio.android.app.R;

/**
 * Utility class for creating and showing popup window.
 *
 */
public class PopupView {
    protected final View   anchorView;
    protected final PopupWindow popupWindow;
    protected final WindowManager windowManager;
    
    private View contentView;
    private Drawable background = null;
    boolean             dismissed  = false;

    public PopupView(View anchor) {
        anchorView = anchor;
        popupWindow = new PopupWindow(anchor.getContext());
        // Touches outside the window are routed to PopupTouchListener, which dismisses the popup.
        popupWindow.setTouchInterceptor(new PopupTouchListener(this));
        windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
        // init() runs inside this constructor, before a subclass's own field initializers.
        // Overrides must not rely on those fields.
        init();
    }

    /**
     * Called from the constructor; subclasses may prepare the popup here.
     */
    protected void init() {
    }

    /**
     * Inflates the given layout resource and uses it as the content view.
     */
    public void setLayout(int resId) {
        LayoutInflater inflater = (LayoutInflater) anchorView.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the layout root's own layout params. showAtAnchor
        // sets WRAP_CONTENT params before measuring.
        setContentView(inflater.inflate(resId, null));
    }
    
    /**
     * Shows the popup window centered on the screen. The animation style depends on
     * whether the content fits above the anchor view.
     * 
     * @param xOffset
     *            X axis offset
     * @param yOffset
     *            Y axis offset
     */
    public void showAtAnchor(int xOffset, int yOffset) {
        prepareWindow();
        
        popupWindow.setAnimationStyle(R.style.Animations_PopUpMenu_Center);

        int[] location = new int[2];

        // The anchor must already be attached to a window, or its screen location is not
        // meaningful.
        anchorView.getLocationOnScreen(location);

        // Screen rectangle of the anchor view.
        Rect anchorRect = new Rect(location[0], location[1],
                location[0] + anchorView.getWidth(), location[1] + anchorView.getHeight());

        contentView.setLayoutParams(new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        
        int rootWidth = contentView.getMeasuredWidth();
        int rootHeight = contentView.getMeasuredHeight();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();        
        
        int xPos = ((screenWidth - rootWidth) / 2) + xOffset;
        int yPos = anchorRect.top - rootHeight + yOffset;
        
        // If the content is taller than the space above the anchor, the pop-down animation
        // replaces the centered one.
        if (rootHeight > anchorRect.top) {
            yPos = anchorRect.bottom + yOffset;
            popupWindow.setAnimationStyle(R.style.Animations_PopDownMenu_Center);
        }
        
        popupWindow.showAtLocation(this.anchorView, Gravity.CENTER, 0, 0);
    }
    
    public void setContentView(View contentView) {
        this.contentView = contentView;
        popupWindow.setContentView(contentView);
    }

    /**
     * Search a {@link View} contains in popups {@link View} hierarchy with given id.
     * 
     * @param id
     *            ID of view to search.
     * 
     * @return First View in popups {@link View} hierarchy with given id.
     */
    public View findView(int id) {
        // Before a content view is set, getContentView() returns null and this call throws
        // NullPointerException.
        return popupWindow.getContentView().findViewById(id);
    }
    
    /**
     * Called by prepareWindow before the popup is displayed.
     */
    protected void onPreShow() {
    }

    /**
     * Prepares popup. Sets background, size, touch behaviour and content view.
     */
    protected void prepareWindow() {
        // Either setContentView() or setLayout(resId) must run before the popup is shown.
        if (this.contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        onPreShow();

        // PopupWindow needs a non-null background before outside touches and the back key dismiss
        // it, so an empty BitmapDrawable is used when none was given.
        if (background == null) {
        	popupWindow.setBackgroundDrawable(new BitmapDrawable());
        } else {
        	popupWindow.setBackgroundDrawable(background);
        }
        
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // Focusable together with outside-touchable lets the window receive the back key and the
        // ACTION_OUTSIDE events handled by PopupTouchListener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
    }

    /**
     * Shows this popup if it is not already showing.
     */
    public void show() {
        // Repeated calls do nothing while the window is already showing.
        if (!isShowing()) {
            showAtAnchor(0, 0);
        }
    }
    
    /**
     * Disposes popup window
     */
    public void dismiss() {
        popupWindow.dismiss();
        dismissed = false;
    }
    
    /**
     * Returns if the popup is open or not
     * 
     * @return true if the popup window is showing
     */
    public boolean isShowing() {
    	return popupWindow.isShowing();
    }
    
}
