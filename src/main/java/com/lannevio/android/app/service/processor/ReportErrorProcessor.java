/*
 * Logs an error text taken from the bundle's MESSAGE key and forwards it to the server as a
 * MessageMap.create(2, 22) request over the service connection. It returns false only when
 * creating, building or sending the report throws.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;
import android.util.Log;

import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.MessageMap;

public class ReportErrorProcessor implements MessageProcessor
{
    private final String tag;
    
    public ReportErrorProcessor()
    {
        tag = "ReportErrorProcessor";
    }
    
    @Override
    public boolean process(Message msg, FxMobileTraderService service)
    {
        boolean handled = true;
        String errMsg = msg.getData().getString("MESSAGE");
        Log.i("ReportError", errMsg);
        
        try
        {
            // send error report to server
            MessageMap outMsg = MessageMap.create(2, 22);
            // A failure putting msg is swallowed here, so the report is still built and sent, only
            // without the text.
            try
            {
                outMsg.put("msg", errMsg);
            }
            catch (Exception innerExec)
            {
                innerExec = null;
            }
            service.connection.send(outMsg.build(true));
        }
        catch (Exception exc)
        {
            // Failures in creating, building or sending the report make the method return false
            // and are printed instead of logged with the tag.
            handled = false;
            exc.printStackTrace();
        }
        
        return handled;
    }
}
