/*
 * Ignores the incoming message's contents, sends notification 9 with no data bundle to the
 * service's clients, and always returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class MoveToPriceProcessor2 implements MessageProcessor
{
    private final String tag;
    
    public MoveToPriceProcessor2()
    {
        tag = "MoveToPriceProcessor";
    }
    
    @Override
    public boolean process(Message msg, FxMobileTraderService service)
    {
        service.notifyClients(9, null);
        return true;
    }
}
