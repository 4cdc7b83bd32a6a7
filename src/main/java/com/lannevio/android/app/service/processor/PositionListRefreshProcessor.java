/*
 * Asks the service's clients to reload by sending the service's UI_RELOAD notification without a
 * data bundle, ignores the incoming message, and always returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class PositionListRefreshProcessor implements MessageProcessor
{
    public PositionListRefreshProcessor()
    {
    }
    
    @Override
    public boolean process(Message msg, FxMobileTraderService service)
    {
        service.notifyClients(FxMobileTraderService.UI_RELOAD, null);
        return true;
    }
}
