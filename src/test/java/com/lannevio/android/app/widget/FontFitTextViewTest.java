/*
 * Checks that FontFitTextView keeps a text that fits at its maximum size and shrinks one that does
 * not until it fits a 200-pixel-wide row. Native graphics mode makes Paint.measureText return real
 * widths, and the final check depends on them.
 */
package com.lannevio.android.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontFitTextViewTest {

    @Test
    public void shrinksLongTextToFitItsWidth() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout parent = new LinearLayout(activity);
        FontFitTextView shortText = new FontFitTextView(activity);
        FontFitTextView longText = new FontFitTextView(activity);
        for (FontFitTextView view : new FontFitTextView[] {shortText, longText}) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
            // Both views start at 30 px with 30 as the ceiling, so any smaller size afterwards
            // comes from fitting.
            view.setMaxTextSize(30);
            parent.addView(view, new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        parent.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(parent);
        shortText.setText("1.2345");
        longText.setText("EUR/USD 1.23456 1.23478");
        // Sizes are read only after idle, once the pending layout pass has run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(30f, shortText.getTextSize(), 0f);
        float size = longText.getTextSize();
        // The shrunk size is still at or above the view's minimum; the size is passed as the
        // failure message so it shows when the check fails.
        assertTrue(String.valueOf(size), size < 30 && size >= longText.getMinTextSize());
        // The measured width of the final text at its new size is the real proof that it fits the
        // 200 pixels.
        assertTrue(longText.getPaint().measureText(longText.getText().toString()) <= 200);
    }
}
