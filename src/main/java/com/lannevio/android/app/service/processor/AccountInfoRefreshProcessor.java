/*
 * Forwards the incoming message's data bundle unchanged to the service's clients as notification
 * 34, then returns true so the message counts as handled.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class AccountInfoRefreshProcessor implements MessageProcessor
{
    public AccountInfoRefreshProcessor()
    {
    }
    
    @Override
    public boolean process(Message msg, FxMobileTraderService service)
    {
        service.notifyClients(34, msg.getData());
        return true;
    }
}
