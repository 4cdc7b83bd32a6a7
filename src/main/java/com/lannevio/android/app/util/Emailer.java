package com.lannevio.android.app.util;

import android.content.Context;

import com.lannevio.android.app.widget.wheel.WheelView;
import com.lannevio.android.app.widget.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;

public class Emailer {

    /**
     * Gives the wheel an ArrayWheelAdapter over the names, with the given number of visible rows
     * and current item.
     */
    public static void setupWheel(Context context, WheelView wheel, ArrayList names, int visibleItems, int currentItem) {
        wheel.setViewAdapter(new ArrayWheelAdapter(context, (String[]) names.toArray(new String[names.size()])));
        wheel.setVisibleItems(visibleItems);
        wheel.setCurrentItem(currentItem);
    }
}
