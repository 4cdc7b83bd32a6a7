/*
 * Sends notification 52 to the service's clients with no data bundle, ignores the incoming
 * message's contents, and always returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class HistoryRefreshProcessor implements MessageProcessor
{
    public HistoryRefreshProcessor()
    {
    }
    
    @Override
    public boolean process(Message msg, FxMobileTraderService service)
    {
        service.notifyClients(52, null);
        return true;
    }
    
}
