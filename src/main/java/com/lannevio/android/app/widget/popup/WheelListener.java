package com.lannevio.android.app.widget.popup;

/**
 * Popup subclass that adds no members of its own.
 */
public class WheelListener extends PopupView {

    protected WheelListener() {
        super(null);
    }

}
