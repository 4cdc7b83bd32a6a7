/*
 * Hands all the work to the service's refreshConnection call, ignores the incoming message, and
 * always returns true so the message counts as handled.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class ConnectionRefreshProcessor implements MessageProcessor
{
    public ConnectionRefreshProcessor()
    {
    }
    
    @Override
    public boolean process(Message msg, FxMobileTraderService service)
    {
        service.refreshConnection();
        return true;
    }
}
