/*
 * Shuts down the service's link by marking the service as closing, turning filtering off and
 * closing the connection. Unlike the other processors it returns false, and close is not wrapped
 * in a catch, so its exceptions reach the caller.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class ServiceCloseProcessor implements MessageProcessor
{
    private final String tag;
    
    public ServiceCloseProcessor()
    {
        this.tag = "ServiceCloseProcessor";
    }
    
    @Override
    public boolean process(Message msg, FxMobileTraderService service)
    {
        service.closing = true;
        service.app.filterEnabled = false;
        service.connection.close();
        return false;
    }
}
