/*
 * Builds a statement query for the current account and sends it over the service connection. The
 * from and to dates fd and td come from the incoming bundle, ac and gc come from the account's
 * number and remarks, and the rest are fixed values or blanks. The request differs from the
 * history query only in the MessageMap.create(2, 11) header.
 */
package com.lannevio.android.app.service.processor;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.lannevio.android.app.quote.TradeOrder;
import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.MessageMap;

public class StatementQueryProcessor implements MessageProcessor
{
    private final String tag;
    
    public StatementQueryProcessor()
    {
        this.tag = getClass().getSimpleName();
    }
    
    @Override
    public boolean process(Message msg, FxMobileTraderService service)
    {
        boolean handled = true;
        Bundle reqData = msg.getData();
        // get data
        String fromDate = reqData.getString("fd");
        String toDate = reqData.getString("td");
        // The account is fetched outside the try, so only an exception from getCurrentAccount
        // itself escapes; a null account fails inside the try.
        TradeOrder curAcct = service.app.store.getCurrentAccount();
        try
        {
            // build the request
            MessageMap outMsg = MessageMap.create(2, 11);
            outMsg.put("type", "2");
            outMsg.put("ga", "0");
            outMsg.put("fd", fromDate);
            outMsg.put("td", toDate);
            // contract and b/s are sent as empty strings so that they are always present in the
            // request.
            outMsg.put("contract", "");
            outMsg.put("ac", curAcct.accountNumber);
            outMsg.put("role", "2");
            outMsg.put("gc", curAcct.remarks);
            outMsg.put("b/s", "");
            // send to server
            service.connection.send(outMsg.build(true));
        }
        catch (Exception exc)
        {
            // Any failure while building or sending is logged, and the method returns false.
            handled = false;
            Log.e(tag, "Exception in processMessage", exc.fillInStackTrace());
        }
        return handled;
    }
}
