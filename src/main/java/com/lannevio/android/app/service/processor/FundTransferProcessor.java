/*
 * Turns a fund transfer request from the UI into a server message. It reads amount, password, an
 * optional bpass and type from the message bundle, adds the current account's number, and sends
 * the built MessageMap over the service connection. It returns true when the send goes through,
 * and false after logging when building or sending throws.
 */
package com.lannevio.android.app.service.processor;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.lannevio.android.app.quote.TradeOrder;
import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.MessageMap;

public class FundTransferProcessor implements MessageProcessor
{
    private final String tag;
    
    public FundTransferProcessor()
    {
        this.tag = getClass().getSimpleName();
    }
    
    @Override
    public boolean process(Message msg, FxMobileTraderService service)
    {
        boolean handled = true;
        Bundle reqData = msg.getData();
        // get data
        String amount = reqData.getString("amount");
        String pass = reqData.getString("password");
        String bpass = reqData.getString("bpass");
        String type = reqData.getString("type");
        // This lookup sits outside the try, so an exception thrown by getCurrentAccount itself is
        // not caught or logged here.
        TradeOrder curAcct = service.app.store.getCurrentAccount();
        try
        {
            // build the request
            MessageMap outMsg = MessageMap.create(2, 47);
            // set amount
            outMsg.put("amount", amount);
            // set account password
            outMsg.put("pass", pass);
            // bpass may be missing from the bundle, and an empty value is sent in that case, so
            // the field is present in every transfer request.
            if (null != bpass)
            {
                outMsg.put("bpass", bpass);
            }
            else
            {
                // place empty param
                outMsg.put("bpass", "");
            }
            // set from account id
            outMsg.put("frid", curAcct.accountNumber);
            // The same account number goes out under both frid and accountID.
            outMsg.put("accountID", curAcct.accountNumber);
            outMsg.put("type", type);
            // send to server
            service.connection.send(outMsg.build(true));
        }
        catch (Exception exc)
        {
            while (true)
            {
                try
                {
                    // Any exception from building or sending ends here: handled becomes false and
                    // the cause is logged.
                    handled = false;
                    Log.e(tag, "Exception in processMessage", exc.fillInStackTrace());
                    return handled;
                }
                catch (Exception exc1)
                {
                    exc = exc1;
                    continue;
                }
            }
        }
        return handled;
    }
}
