/*
 * Sets the app's position count to zero before sending notification 48 to clients with no data
 * bundle, ignoring the incoming message, and always returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class PositionResetProcessor implements MessageProcessor
{
    public PositionResetProcessor()
    {
    }
    
    @Override
    public boolean process(Message msg, FxMobileTraderService service)
    {
        service.app.setPositionCount(0);
        service.notifyClients(48, null);
        return true;
    }
}
