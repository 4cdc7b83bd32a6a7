/*
 * Applies per-symbol price levels to quote books. The row count comes from "noitem", falls back to
 * "NOC", and is 0 when neither parses. For each row whose symbol has a QuoteBook, it sets the
 * optional base prices and the bid/ask adjustments, then sends message 0.
 */
package com.lannevio.android.app.service.handler;

import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageMap;

public class PriceLevelTask extends ServiceTask {
    public PriceLevelTask(FxMobileTraderService service) {
        super(service);
    }

    @Override
    public void handle(MessageMap msg ) {
        int noc = 0;
        try {
            // If noitem is absent or bad, parseInt throws and the NOC key is tried instead. Only
            // if both fail is the count left at 0.
            noc = Integer.parseInt(msg.get("noitem"));
        } catch (Exception ex) {
            try {
                noc = Integer.parseInt(msg.get("NOC"));
            } catch (Exception ex1) {
                ex1.printStackTrace();
                noc = 0;
            }
        }
        for (int i = 1; i <= noc; i++) {
            String symbol = msg.get("mkt" + i);
            QuoteBook qb = service.app.clientState.getQuoteBook(symbol);
            if (qb != null) {
                this.applyPriceLevels(msg, qb, i);
                service.sendMessage(0, null);
            }
        }
    }

    public void applyPriceLevels(MessageMap data, QuoteBook qb, int idx) {
        double bs = FormatUtils.parseDoubleOr(data.get("bs" + idx), 0.0), as = FormatUtils.parseDoubleOr(data.get("as" + idx), 0.0);
        FormatUtils.parseIntOr(data.get("op" + idx), 0);

        // mtl and itl are applied only when their keys are present. A present but unparsable value
        // is passed on as 0.0.
        if (data.get("mtl" + idx) != null) {
            double mtl = FormatUtils.parseDoubleOr(data.get("mtl" + idx), 0.0);
            qb.setBasePrice(mtl);
        }

        if (data.get("itl" + idx) != null) {
            double itl = FormatUtils.parseDoubleOr(data.get("itl" + idx), 0.0);
            qb.setAskBase(itl);
        }

        // The adjustments are applied on every row, defaulting to 0.0 when the keys are missing.
        qb.setAdjust(bs, as);
    }

    @Override
    public boolean isBlocking() {
        return false;
    }
}
