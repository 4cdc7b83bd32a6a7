package com.lannevio.android.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import com.lannevio.android.app.service.FxMobileTraderService;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import standin.LauncherServer;
import standin.StandIns;

/**
 * The host's part for screen tests: the stand-ins, the service bound to the app, the launcher's server
 * lists, a login through the service, and waiting on the main looper.
 */
public class AppTestSupport {
    public final StandIns standIns;
    public final FxMobileTraderService service;
    public final MobileTraderApplication app;

    public AppTestSupport() throws Exception {
        standIns = new StandIns().start();
        app = (MobileTraderApplication) RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(FxMobileTraderService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FxMobileTraderService.class), service.onBind(null));
        // What the launcher screen does with the launcher's server_conn lists.
        String launcher = new String(Files.readAllBytes(Paths.get(LauncherServer.DATA)), "UTF-8");
        app.addPrimaryServers(launcher);
        app.addSecondaryServers(launcher);
        app.accountServer = (StringPair) app.primaryServers.get(0);
        app.webServer = (StringPair) app.secondaryServers.get(0);
    }

    public void stop() throws Exception {
        try {
            service.onDestroy();
        } finally {
            standIns.stop();
        }
    }

    /** Logs in through the service as the login screen does and waits until the app is logged in. */
    public void login(String id, String password) throws Exception {
        Bundle data = new Bundle();
        data.putString("ptype", "LIVE");
        data.putString("login_id", id);
        data.putInt("connidx", 0);
        data.putString("password", password);
        Message msg = Message.obtain(null, FxMobileTraderService.MSG_LOGIN);
        msg.setData(data);
        new Messenger(service.onBind(null)).send(msg);
        await(() -> app.filterEnabled);
    }

    public <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, at least once, until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (long end = System.currentTimeMillis() + 10000; !met && System.currentTimeMillis() < end;) {
            idle();
            Thread.sleep(20);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    /** The next activity the app asked for, waiting for it; its class name is checked by the caller. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
