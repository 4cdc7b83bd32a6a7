package com.lannevio.android.app.service.processor;

import android.os.Message;
import android.util.Log;

import com.lannevio.android.app.AppConfig;
import com.lannevio.android.app.service.FxMobileTraderService;

/**
 * Moves to the next server in the active list, closes the connection and clears the store.
 */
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
        // Runs only once per shutdown; a later logout while closing does nothing and sends no
        // notification.
        if (!service.closing)
        {
            
            // update index
            if (service.app.altServerMode)
            {
                // Wraps round the list; e.g. index 2 of 3 servers goes to 0. An empty list throws
                // ArithmeticException.
                service.app.altServerIndex = (service.app.altServerIndex + 1) % service.app.altServers.size();
                service.app.altServerSelected = service.app.altServerIndex;
            }
            else
            {
            	if (AppConfig.getServerMode() == 1) {
            		service.app.primaryServerIndex = (service.app.primaryServerIndex + 1) % service.app.primaryServers.size();
            		service.app.primaryServerSelected = service.app.primaryServerIndex;
            	}
            	else {
            		service.app.secondaryServerIndex = (service.app.secondaryServerIndex + 1) % service.app.secondaryServers.size();
            		service.app.secondaryServerSelected = service.app.secondaryServerIndex;
            	}
            }
            // indicate the fact that the socket was to be closed
            service.closing = true;
            service.app.filterEnabled = false;
            try
            {
                service.connection.close();
                service.app.store.clear();
            }
            catch (Exception exc)
            {
                Log.e("LogoutProcessor", exc.getLocalizedMessage(), exc);
            }
            // Clients get notification 31 even if the close or clear threw.
            service.notifyClients(31, null);
        }
        return true;
    }
}
