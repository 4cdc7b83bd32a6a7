/*
 * Sends notification 18 with no data bundle to the service's clients, ignores the incoming
 * message's contents, and always returns true so the message counts as handled.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class QuoteRefreshProcessor implements MessageProcessor
{
    private final String tag;
    
    public QuoteRefreshProcessor()
    {
        this.tag = getClass().getSimpleName();
    }
    
    @Override
    public boolean process(Message msg, FxMobileTraderService service)
    {
        service.notifyClients(18, null);
        return true;
    }
}
