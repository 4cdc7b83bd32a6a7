/*
 * Registers the sender's replyTo messenger as a client the first time it is seen. It replies with
 * result 0 and the service's own messenger as replyTo, so the client can send back. After that it
 * sends notification 2 to clients unless the bundle's islogin flag is set or filtering is on, and
 * it always returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;
import android.os.RemoteException;

import com.lannevio.android.app.service.FxMobileTraderService;

public class ServiceRegisterProcessor implements MessageProcessor
{
    private final String tag;
    
    public ServiceRegisterProcessor()
    {
        this.tag = "ServiceRegisterProcessor";
    }
    
    @Override
    public boolean process(Message msg, FxMobileTraderService service)
    {
        // register new client respond
        if (!service.hasClient(msg.replyTo))
        {
            // record the caller
            service.addClient(msg.replyTo);
            // reply caller thru message
            Message response = Message.obtain(service.handler, 0);
            response.getData().putInt("result", 0);
            response.replyTo = service.messenger;
            
            try
            {
                // A failed reply is only printed, and the client stays registered.
                msg.replyTo.send(response);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        
        // check for "islogin" value in msg's data
        boolean isLogin = msg.getData().getBoolean("islogin");
        // getBoolean gives false when islogin is missing, so such a registration triggers the
        // notification whenever filtering is off.
        if (!isLogin && !service.app.filterEnabled)
        {
            service.notifyClients(2, null);
        }
        return true;
    }
}
