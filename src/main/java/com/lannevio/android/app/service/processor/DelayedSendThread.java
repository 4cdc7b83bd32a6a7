/*
 * A background thread that waits a set number of seconds and then sends a prepared string over the
 * service's connection, so a send can be put off without blocking the thread that asked for it.
 */
package com.lannevio.android.app.service.processor;

import android.util.Log;

import com.lannevio.android.app.service.FxMobileTraderService;

class DelayedSendThread extends Thread
{
    final DelayedSendProcessor owner;
    FxMobileTraderService service;
    String payload;
    int delaySeconds;
    
    public DelayedSendThread(DelayedSendProcessor owner, FxMobileTraderService service, String payload, int delaySeconds)
    {
        super();
        this.owner = owner;
        this.service = service;
        this.payload = payload;
        this.delaySeconds = delaySeconds;
    }
    
    public void run()
    {
        try
        {
            // delaySeconds is turned into milliseconds, so 3 becomes 3000; an interrupt during the
            // wait skips the send and is only logged under the owner's tag.
            sleep(delaySeconds * 1000);
            service.connection.send(payload);
        }
        catch (InterruptedException e)
        {
            Log.e(owner.tag, "Exception in processMessage[SendServerThread]", e);
        }
    }
}
