/*
 * Runs a logout at most once per closing cycle. If the service is not already closing, it advances
 * the server rotation index, marks the service as closing, turns filtering off, closes the
 * connection, clears the store and sends notification 31 to clients. A logout that arrives while
 * the service is closing only returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;
import android.util.Log;

import com.lannevio.android.app.AppConfig;
import com.lannevio.android.app.service.FxMobileTraderService;

public class LogoutProcessor implements MessageProcessor
{
    private final String tag;
    
    public LogoutProcessor()
    {
        this.tag = "LogoutProcessor";
    }
    
    @Override
    public boolean process(Message msg, FxMobileTraderService service)
    {
        if (!service.closing)
        {
            
            // update index: the one index the login screen sends as connidx, over the list it logged in on
            if (service.app.demoMode)
            {
                // The index wraps around by the size of the demo list: with 3 demo servers, index
                // 2 becomes 0.
                service.app.requestCount = (service.app.requestCount + 1) % service.app.demoServers.size();
            }
            else
            {
            	// In live mode the server mode picks which list's size the index wraps around, so
            	// the index stays in range for that same list.
            	if (AppConfig.getServerMode() == 1) {
            		service.app.requestCount = (service.app.requestCount + 1) % service.app.liveServers.size();
            	}
            	else {
            		service.app.requestCount = (service.app.requestCount + 1) % service.app.altLiveServers.size();
            	}
            }
            // indicate the fact that the socket was to be closed
            service.closing = true;
            service.app.filterEnabled = false;
            // If close throws, the store is not cleared, but the error is logged and clients are
            // still sent notification 31.
            try
            {
                service.connection.close();
                service.app.store.clear();
            }
            catch (Exception exc)
            {
                Log.e("LogoutProcessor", exc.getLocalizedMessage(), exc);
            }
            service.notifyClients(31, null);
        }
        return true;
    }
}
