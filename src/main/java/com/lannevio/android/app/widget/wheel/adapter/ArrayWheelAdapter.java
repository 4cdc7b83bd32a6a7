/*
 * Shows one string per row: getView fills a centred TextView with the string at the row's index,
 * reusing the cached row when it is a TextView.
 */
package com.lannevio.android.app.widget.wheel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter over an array of strings; each row is a centred TextView.
 */
public class ArrayWheelAdapter extends AbstractWheelAdapter {

    /**
     * Held as given, not copied; a wheel notices a new array only through setItems.
     */
    private String[] items;

    public ArrayWheelAdapter(Context context, String[] items) {
        super(context);
        this.items = items;
    }

    public void setItems(String[] items) {
        this.items = items;
        // Registered wheels clamp their current item and rebuild their rows for the new array.
        notifyDataChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public View getView(int index, View cachedView, ViewGroup parent) {
        // A cached row may have shown another item, so every property is set again below, not only
        // the text.
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        // 8 dp of padding in pixels, for example 16 px at density 2.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(getItemText(index));
        return view;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // The index must be within the array; WheelView only asks for indices below getCount.
        return items[index];
    }
}
