/*
 * Stores the bundle's key string as the app's strategy first, then forwards that same bundle to
 * clients as notification 47 and returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class OrderCancelProcessor implements MessageProcessor
{
    public OrderCancelProcessor()
    {
    }
    
    @Override
    public boolean process(Message msg, FxMobileTraderService service)
    {
        service.app.setStrategy(msg.getData().getString("key"));
        service.notifyClients(47, msg.getData());
        return true;
    }
}
