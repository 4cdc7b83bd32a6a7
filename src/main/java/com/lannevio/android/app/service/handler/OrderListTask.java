/*
 * Applies an order-list response of noitem rows to the client state. A header status "4" first
 * resets everything. The row status decides the action: null or "1" builds a new Transfer keyed by
 * the "ono" number and registers it, "2" refills the entry returned by getOrderAt, and "3" clears
 * the quote of the entry from getTransferAt. A failing row is logged and the loop continues.
 * Afterwards message 0 is sent and the orders are broadcast.
 */
package com.lannevio.android.app.service.handler;

import android.util.Log;

import com.lannevio.android.app.broadcast.Broadcaster;
import com.lannevio.android.app.quote.Transfer;
import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageMap;

/**
 * Handles the order list response.
 */

public class OrderListTask extends ServiceTask {
    public OrderListTask(FxMobileTraderService service) {
        super(service);
    }


    @Override
    public void handle(MessageMap data ) {
        if (data != null) {


            // A missing noitem means no rows, but the message and broadcast below still happen.
            int n = FormatUtils.parseIntOr(data.get("noitem"), 0);

            // The status key must be present, since equals is called on it directly.
            String cstatus = data.get("status");
            if (cstatus.equals("4"))
                service.app.clientState.resetAll();

            for (int i = 1; i <= n; i++) {
                String status = data.get("_is" + i),
                        ono = data.get("ono" + i);
                // A missing or non-numeric ono gives refno -1.
                int refno = FormatUtils.parseIntOr(ono , -1);

                try {

                    if (status == null || status.equals("1")) {
                        Transfer o = new Transfer(refno);
                        fillOrder(data, o, i);
                        service.app.clientState.addTransfer(o);

                    } else if (status.equals("2"))
                        fillOrder(data, service.app.clientState.getOrderAt(refno), i);
                    else if (status.equals("3"))
                        service.app.clientState.getTransferAt(refno).quote = null;

                } catch (Exception e) {
                    // The catch is per row, so one bad row does not stop the remaining rows from
                    // being applied.
                    Log.e(tag, "Ref: " + refno , e.fillInStackTrace());
                }
            }

            service.sendMessage(0,
                    null);
            Broadcaster.broadcastOrders(service);
        }
    }

    public void fillOrder(MessageMap data, Transfer o, int idx) {

        // trim is called on the account value, so a row without "ac" throws here, and handle logs
        // it.
        String ac = data.get("ac" + idx).trim(),
                executed = data.get("executed" + idx),
                symbol = data.get("mkt" + idx),
                bs = data.get("b/s" + idx),
                created = data.get("created" + idx),
                qty = data.get("price" + idx),
                amt = data.get("amount" + idx),
                sl = data.get("s/l" + idx),
                gt = data.get("gt" + idx),
                gtt = data.get("gttime" + idx),
                dl = data.get("dealer" + idx),
                lm = data.get("liqmethod" + idx),
                ocoref = data.get("ocoref" + idx),
                lr = data.get("liqrate" + idx),
                lf = data.get("liqref" + idx);

        o.account = ac;
        o.side = bs;
        // The name and the note are both derived from the single "executed" field.
        o.name = FormatUtils.parseValue(executed);
        o.note = FormatUtils.parseFlag(executed);
        o.created = FormatUtils.parseDateTime(created);
        o.symbol = symbol;
        // The value read from the "price" key, held in qty, is stored as the price.
        o.price = FormatUtils.parseDoubleOr(qty, 0.0);
        o.amount = FormatUtils.parseDoubleOr(amt, 0.0);
        o.orderType = FormatUtils.parseIntOr(sl, -1);
        o.expiryType = FormatUtils.parseIntOr(gt, -1);
        o.expiry = FormatUtils.parseDateTime(gtt);
        o.dealer = dl;
        o.liqMethod = FormatUtils.parseIntOr(lm, -1);
        o.ratio = FormatUtils.parseDoubleOr(lr, 0.0);
        o.reasonText = lf;
        o.stopLevel = FormatUtils.parseIntOr(ocoref, -1);

        // The group id is the text before the first pipe, so "A|B" gives "A", and text without a
        // pipe gives null. liqref must be present because contains is called on it.
        o.groupId = lf.contains("|") ? lf.split("\\|")[0] : null;


        if (o.account == null) {
            o.account = ac;
            o.accountData = service.app.clientState.getCurrentOrder();
        }
        // An existing quote is kept; otherwise it is looked up by symbol.
        if (o.quote == null)
            o.quote = service.app.clientState.getQuoteBook(symbol);

        // vref is overwritten only when the row carries it.
        if (data.get("vref" + idx) != null)
            o.vref = data.get("vref" + idx);
    }

    @Override
    public boolean isBlocking() {
        return false;
    }
}
