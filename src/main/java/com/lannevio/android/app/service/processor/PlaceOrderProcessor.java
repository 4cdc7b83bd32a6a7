/*
 * Builds a new order request from the UI's bundle and sends it to the server. It reads the order
 * fields, works out the amount as the lot times the contract size, picks the liquidation method
 * from ref, and makes a pid from the current account's number. It records a Notification carrying
 * that pid with the service before sending the MessageMap. It returns false after logging if any
 * step inside the try throws, and true otherwise.
 */
package com.lannevio.android.app.service.processor;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.lannevio.android.app.quote.Notification;
import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.Localizer;
import com.lannevio.android.app.util.MessageDispatcher;
import com.lannevio.android.app.util.MessageMap;

import java.math.BigDecimal;

public class PlaceOrderProcessor implements MessageProcessor
{
    private final String tag;
    
    public PlaceOrderProcessor()
    {
        this.tag = getClass().getSimpleName();
    }
    
    @Override
    public boolean process(Message msg, FxMobileTraderService service)
    {
        boolean handled = true;
        
        Bundle paramData = msg.getData();
        String orderNo = paramData.getString("order");      // order number
        String buySell = paramData.getString("bs");         // buy/sell status
        String reqPrice = paramData.getString("rr");        // requested price
        String contract = paramData.getString("contract");  // selected contract
        String profitRate = paramData.getString("profitrate");// profit rate
        String cutRate = paramData.getString("cutrate");      // cut rate
        int contractSize = paramData.getInt("cs");          // contract size
        // The product is worked out in BigDecimal and turned into a double only at the end; for
        // example, lt "2" with cs 1000 gives 2000.0, which is sent as amount.
        double lotPartial = FormatUtils.toBigDecimal(paramData.getString("lt"), "0")
                .multiply(new BigDecimal(String.valueOf(contractSize))).doubleValue();
        int limitStop = paramData.getInt("l/s");            // limit/stop setting
        int goodTill = paramData.getInt("gt");              // good till setting
        
        // init liquidate price
        String liqMethod = "-1";
        String liqRef = paramData.getString("ref");
        // Liquidation method 3 is used whenever ref is anything but "-1", a null ref included, and
        // only then is liqref added.
        if (!"-1".equals(liqRef))
        {
            liqMethod = "3";
        }
        
        // init options_input
        String ocoRef = paramData.getString("oco");
        int trail = paramData.getInt("trail");
        double refRate = paramData.getDouble("cr");
        
        // get personal id
        String pid;
        // The same pid goes into the request and the notification so that the two can be matched;
        // this call is outside the try, so a failure here is not logged by this method.
        pid = MessageDispatcher.createPid(service.app.store.getCurrentAccount().accountNumber);
        try
        {
            // build the request
            MessageMap outMsg = MessageMap.create(4, 1);
            outMsg.put("order", orderNo);
            outMsg.put("gc", service.app.store.getCurrentAccount().remarks);
            outMsg.put("ac", service.app.store.getCurrentAccount().accountNumber);
            outMsg.put("accountID", service.app.store.getCurrentAccount().accountNumber);
            outMsg.put("b/s", buySell);
            outMsg.put("price", reqPrice);
            outMsg.put("contract", contract);
            // amount = lot partial * contract size
            outMsg.put("amount", String.valueOf(lotPartial));
            outMsg.put("cs", String.valueOf(contractSize));
            outMsg.put("otype", String.valueOf(limitStop));
            outMsg.put("goodtil", String.valueOf(goodTill));
            outMsg.put("gtdate", "");
            outMsg.put("gttime", "");
            outMsg.put("profitgood", String.valueOf(goodTill));
            // One good-till value covers the order and both its profit and cut legs.
            outMsg.put("cutgood", String.valueOf(goodTill));
            
            outMsg.put("liqmethod", liqMethod);
            if ("3".equals(liqMethod))
            {
                // For example, ref "77" with amount 2000.0 gives liqref "77|2000.0,".
                outMsg.put("liqref", liqRef + "|" + String.valueOf(lotPartial) + ",");
            }
            // The comment comes from the bundle and defaults to an empty string when the key is
            // missing.
            outMsg.put("comment", paramData.getString("comment", ""));
            outMsg.put("ocoref", ocoRef);
            outMsg.put("liqrate", "-1");
            outMsg.put("trail", String.valueOf(trail));
            outMsg.put("refrate", String.valueOf(refRate));
            outMsg.put("pid", pid);
            // profit/cut
            outMsg.put("profitrate", profitRate);
            outMsg.put("cutrate", cutRate);
            
            // update the status
            Notification noti = new Notification(pid, "", contract, service.app.store.getCurrentAccount().accountNumber, buySell, Double.valueOf(reqPrice).doubleValue(), 0, Localizer.getString(service.context,"917", service.app.locale), 923, 923, 1, lotPartial, service.app.store.getContract(contract));
            // The notification is built by parsing rr with Double.valueOf, so a null or
            // non-numeric price throws before this point and nothing is sent.
            noti.errorCode = "917";
            // The notification is recorded before the send, so it exists even if the send fails.
            service.addNotification(noti);
            
            // send to server
            String toSend = outMsg.build(true);
            service.connection.send(toSend);
        }
        catch (Exception exc)
        {
            // Any failure in building, recording or sending makes the method return false after
            // logging.
            handled = false;
            Log.e(tag, "Exception in processMessage", exc.fillInStackTrace());
        }
        
        return handled;
    }
}
