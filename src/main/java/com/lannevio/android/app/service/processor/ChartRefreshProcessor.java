package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

/**
 * The transaction status page (dashboard code 10): notification 6 opens TransactionListActivity;
 * the incoming message is ignored.
 */
public class ChartRefreshProcessor implements MessageProcessor
{
    private final String tag;
    
    public ChartRefreshProcessor()
    {
        this.tag = getClass().getSimpleName();
    }
    
    @Override
    public boolean process(Message msg, FxMobileTraderService service)
    {
        service.notifyClients(6, null);
        return true;
    }
}
