/*
 * Removes the sender's replyTo messenger from the service's clients only if it is registered, so
 * an unknown sender changes nothing, and always returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class ServiceUnregisterProcessor implements MessageProcessor
{
    private final String tag;
    
    public ServiceUnregisterProcessor()
    {
        this.tag = "ServiceUnregisterProcessor";
    }
    
    @Override
    public boolean process(Message msg, FxMobileTraderService service)
    {
        // unregister client
        if (service.hasClient(msg.replyTo))
        {
            service.removeClient(msg.replyTo);
        }
        return true;
    }
}
