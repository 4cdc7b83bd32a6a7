/*
 * A PopupView subclass that adds only a protected constructor passing the anchor to the
 * superclass.
 */
package com.lannevio.android.app.widget.popup;

import android.view.View;

public class WheelListener extends PopupView {

    protected WheelListener(View anchor) {
        super(anchor);
    }

}
