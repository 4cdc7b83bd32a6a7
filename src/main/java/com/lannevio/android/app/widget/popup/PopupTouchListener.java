package com.lannevio.android.app.widget.popup;

import android.view.MotionEvent;
import android.view.View;

/**
 * Receives ACTION_OUTSIDE only because prepareWindow() enables outside touches.
 */
class PopupTouchListener implements View.OnTouchListener {
	
	final PopupView popup;

    PopupTouchListener(PopupView popup1) {
        this.popup = popup1;
    }

	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 * Touch listener to dismiss Popup if clicked outside
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		if(arg1.getAction() == MotionEvent.ACTION_OUTSIDE){
			popup.popupWindow.dismiss();

            // Returning true consumes the outside touch. All other events return false and go to
            // the popup normally.
            return true;
		}else{
		   return false;
		}
		
	}
}
