/*
 * Checks that PopupView inflates the given layout over an anchor view, shows it and closes it both
 * through a click handler that calls dismiss() and through a back key. The popup can be shown
 * again after it is dismissed, and views found with findView stay usable across both showings.
 */
package com.lannevio.android.app.widget.popup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lannevio.android.app.R;
import com.lannevio.android.app.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupViewTest {

    @Test
    public void opensWithItsLayoutAndClosesOnItsCloseButtonAndOnBack() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        // Idling lets the activity attach and lay out the anchor before the popup is shown over
        // it.
        shadowOf(Looper.getMainLooper()).idle();

        PopupView popup = new PopupView(anchor);
        popup.setLayout(R.layout.popup_contract);
        View close = popup.findView(R.id.btnClose);
        // The popups' callers bind their close button to dismiss(), as AboutCloseListener does.
        close.setOnClickListener(v -> popup.dismiss());
        popup.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isShowing());
        // findView looks ids up inside the inflated layout, so the picker in popup_contract comes
        // back as a WheelView.
        assertTrue(popup.findView(R.id.wvContract) instanceof WheelView);
        assertTrue(close.isShown());

        close.performClick();
        assertFalse(popup.isShowing());

        popup.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isShowing());
        // Back is sent to the root of the popup's own window, reached through the close button,
        // not to the activity's window.
        View root = close.getRootView();
        // Both down and up are sent, as a real key press delivers them.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(popup.isShowing());
    }
}
