/*
 * Click handler that dismisses the about popup it was created for; AboutPopup attaches one to its
 * close button.
 */
package com.lannevio.android.app;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {
	
	final AboutPopup owner;
	
	AboutCloseListener(AboutPopup o) {
		owner = o;
	}
	
	@Override
    public void onClick(View v) {
        owner.dismiss(); 
    }

}
