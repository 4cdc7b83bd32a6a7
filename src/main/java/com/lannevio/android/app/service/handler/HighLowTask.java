/*
 * Applies daily high/low bid and ask values to quote books. For each of the NOC rows it looks up
 * the QuoteBook by the row's "mkt" symbol, skips symbols the client state does not know, and
 * passes the four values to checkRange.
 */
package com.lannevio.android.app.service.handler;

import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageMap;

public class HighLowTask extends ServiceTask {
    public HighLowTask(FxMobileTraderService service) {
        super(service);
    }

    @Override
    public void handle(MessageMap data ) {
        // A missing or non-numeric NOC makes parseInt throw, so no row is processed.
        int n = Integer.parseInt(data.get("NOC"));
        for (int i = 1; i <= n; i++) {
            String symbol = data.get("mkt" + i);
            QuoteBook qb = service.app.clientState.getQuoteBook(symbol);
            if (qb != null) {
                this.applyQuote(data, qb, i);
                // Message 0 is sent once per matched symbol, not once per response.
                service.sendMessage(0, null);
            }
        }
    }

    public void applyQuote(MessageMap data, QuoteBook qb, int idx) {
        // A missing or bad value becomes 0.0.
        double hb = FormatUtils.parseDoubleOr(data.get("hb" + idx), 0.0),
                ha = FormatUtils.parseDoubleOr(data.get("ha" + idx), 0.0),
                lb = FormatUtils.parseDoubleOr(data.get("lb" + idx), 0.0),
                la = FormatUtils.parseDoubleOr(data.get("la" + idx), 0.0);

        // The argument order is high bid, low bid, high ask, low ask, which differs from the order
        // of the declarations above.
        qb.checkRange(hb,lb,ha,la);
    }

    @Override
    public boolean isBlocking() {
        return false;
    }
}
