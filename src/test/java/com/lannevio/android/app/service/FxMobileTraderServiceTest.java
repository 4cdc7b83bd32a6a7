/*
 * Drives FxMobileTraderService through its bound Messenger under Robolectric and records the what
 * code of every message it sends back to one client Messenger. Each send names that client as
 * replyTo and then drains the main looper, so the replies are already in received when the next
 * assertion reads it.
 */
package com.lannevio.android.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FxMobileTraderServiceTest {
    /**
     * Holds what codes in arrival order; the assertions compare the whole list, so both order and
     * repeats count.
     */
    final List<Integer> received = new ArrayList<>();
    final Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            received.add(msg.what);
        }
    });

    /**
     * Message.obtain with a null target is fine here because the message is handed straight to
     * service.send; data is attached only when given, so the service sees an empty Bundle
     * otherwise.
     */
    void send(Messenger service, int what, Bundle data) throws Exception {
        Message msg = Message.obtain(null, what);
        if (data != null) msg.setData(data);
        msg.replyTo = client;
        service.send(msg);
        // Idling runs both the service's handler and the client's handler; without it, received
        // would still be empty at the assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registeredClientsGetTheReplyAndTheRelayedCodes() throws Exception {
        FxMobileTraderService service = Robolectric.buildService(FxMobileTraderService.class).create().get();
        Messenger messenger = new Messenger(service.onBind(null));
        Bundle notLogin = new Bundle();
        notLogin.putBoolean("islogin", false);
        // Register: the reply 0, then code 2 (login screen) since nobody is logged in.
        send(messenger, FxMobileTraderService.MSG_REGISTER_CLIENT, notLogin);
        assertEquals(List.of(0, 2), received);
        // A second registration adds no second reply; startup's 44 asks for the login screen.
        Bundle login = new Bundle();
        login.putBoolean("islogin", true);
        send(messenger, FxMobileTraderService.MSG_REGISTER_CLIENT, login);
        send(messenger, 44, null);
        send(messenger, 45, null);
        send(messenger, 40, null);
        // Trace: after [0, 2], the second registration adds nothing, 44 adds 2, 45 adds 36 and 40
        // adds 30, so four sends grow the list by three.
        assertEquals(List.of(0, 2, 2, 36, 30), received);
        // Unregistered, the client hears nothing more; an unknown code is ignored.
        send(messenger, FxMobileTraderService.MSG_UNREGISTER_CLIENT, null);
        send(messenger, 44, null);
        send(messenger, 999, null);
        // The size stays at 5: neither 44 nor the unknown 999 reaches the unregistered client, and
        // 999 throws nothing.
        assertEquals(5, received.size());
        assertTrue(!service.hasClient(client));
    }
}
