/*
 * Declares no fields or methods, so it carries no behaviour of its own.
 */
package com.lannevio.android.app.widget.popup;

public class PopupListView {
}
