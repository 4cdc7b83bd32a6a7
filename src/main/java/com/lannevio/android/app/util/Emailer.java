/*
 * Order-ticket helpers: one loads a list of names into a wheel picker, the other copies a
 * contract's bid and ask into the ticket's views. Prices come from the ticket's QuoteBook as a
 * two-element array, bid first and ask second. They are formatted with the contract's own digits
 * as both the minimum and maximum decimals.
 */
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

    /**
     * Shows the ticket contract's bid and ask; with reset, the rate input starts at the market
     * price of the ticket's side (ask to buy, bid to sell).
     */
    public static void updatePrices(boolean reset, com.lannevio.android.app.OrderTicket ticket, android.view.View bidView,
            android.view.View askView, android.widget.TextView rateInput, Context context) {
        // Without a quote nothing is shown or reset, so the views keep their earlier text.
        if (ticket.quote == null) {
            return;
        }
        double[] prices = ticket.quote.getPrices();
        int digits = ticket.quote.digits;
        ((android.widget.TextView) bidView).setText(FormatUtils.formatPrice(prices[0], digits, digits));
        ((android.widget.TextView) askView).setText(FormatUtils.formatPrice(prices[1], digits, digits));
        if (reset) {
            // Any side other than "B" takes the bid.
            rateInput.setText(FormatUtils.formatPrice("B".equals(ticket.side) ? prices[1] : prices[0], digits, digits));
        }
    }
}
