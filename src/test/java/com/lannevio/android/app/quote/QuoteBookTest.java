package com.lannevio.android.app.quote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lannevio.android.app.data.AppContext;

import org.junit.After;
import org.junit.Test;

/**
 * Unit tests of QuoteBook price updates and of OrderEntry profit conversion, run on the plain JVM.
 * The helper book fills the long QuoteBook constructor with fixed values, varying only symbol,
 * currencies, digits, bid, ask and rate. clearStore empties the shared AppContext after each test,
 * since the profit test adds a USDJPY quote to it.
 */
public class QuoteBookTest {

    static QuoteBook book(String symbol, String from, String to, int digits, double bid, double ask, double rate) {
        return new QuoteBook(symbol, symbol, from, to, 100000, true, true, true, 0, 0, 0, 0, 0, digits, bid, ask,
                -1, -1, rate, true, symbol, symbol, symbol, false, -1, -1, -1, -1);
    }

    @After
    public void clearStore() {
        AppContext.getInstance().clear();
    }

    @Test
    public void bidAskUpdateSetsDirectionAndAdjustedPrices() {
        QuoteBook q = book("EURUSD", "EUR", "USD", 4, 1.1000, 1.1002, 1);
        // With digits 4, an adjustment of -2 and 3 points gives bid 1.0990 - 0.0002 = 1.0988 and
        // ask 1.1010 + 0.0003 = 1.1013.
        q.setAdjust(-2, 3);
        assertTrue(q.updateBidAsk(1.0990, 1.1010));
        // The bid fell from 1.1000 and the ask rose from 1.1002, giving directions 1 and 2.
        assertEquals(1, q.bidDirection);
        assertEquals(2, q.askDirection);
        assertArrayEquals(new double[] {1.0988, 1.1013}, q.getPrices(), 1e-9);
        // Repeating the same prices reports no change and clears bidChanged.
        assertFalse(q.updateBidAsk(1.0990, 1.1010));
        assertFalse(q.bidChanged);
        // A book built with a base price of 2 points shows its bid and ask 2 points up.
        QuoteBook based = new QuoteBook("EURUSD", "EURUSD", "EUR", "USD", 100000, true, true, true, 0, 0, 0, 0, 2, 4,
                1.1000, 1.1002, -1, -1, 1, true, "EURUSD", "EURUSD", "EURUSD", false, -1, -1, -1, -1);
        assertArrayEquals(new double[] {1.1002, 1.1004}, based.getPrices(), 1e-9);
    }

    @Test
    public void floatingProfitConvertsThroughACrossRate() {
        // A JPY-quoted position valued in USD: the profit in JPY is divided by the USDJPY mid
        // price, then multiplied by the account's rate.
        AppContext.getInstance().addQuote(book("USDJPY", "USD", "JPY", 3, 149.990, 150.010, 1));
        OrderEntry position = new OrderEntry(7);
        position.quote = book("EURJPY", "EUR", "JPY", 3, 161.000, 161.050, 1);
        position.order = new TradeOrder("A1");
        position.order.exchangeRate = 7.8;
        position.isClosed = true;
        position.entryPrice = 160.000;
        position.lots = 10000;
        // Closed at the bid 161.000 from 160.000 over 10000 lots gives 10000 JPY; divided by the
        // USDJPY mid 150.000 and multiplied by 7.8 that is 520.
        assertEquals(520.0, position.calculateProfit(), 1e-9);
        position.isClosed = false;
        assertEquals(-546.0, position.calculateProfit(), 1e-9);
    }
}
