/*
 * Covers the startup screen, which loads server data from two launcher servers and then starts the
 * login screen, offers retry, asks for an update or handles the declaration. bindService builds
 * the trading service and registers its binder so the activity's bind reaches it; each test starts
 * the launchers only when it needs them, and stopStandIns stops whichever were started.
 */
package com.lannevio.android.app;

import static com.lannevio.android.app.AppTestSupport.await;
import static com.lannevio.android.app.AppTestSupport.idle;
import static com.lannevio.android.app.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import com.lannevio.android.app.service.FxMobileTraderService;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import standin.LauncherServer;

@RunWith(RobolectricTestRunner.class)
public class InitialActivityTest {
    LauncherServer one;
    LauncherServer two;

    @Before
    public void bindService() {
        FxMobileTraderService service = Robolectric.buildService(FxMobileTraderService.class).create().get();
        // Registering the binder for this component makes the activity's bindService connect to
        // this service instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FxMobileTraderService.class), service.onBind(null));
    }

    @After
    public void stopStandIns() {
        // Null checks, because some tests never start the launchers.
        if (one != null) one.stop();
        if (two != null) two.stop();
    }

    void startLaunchers(String dataFile) throws Exception {
        // Both launchers serve the same data file.
        one = new LauncherServer("launcher-one.example", dataFile).start();
        two = new LauncherServer("launcher-two.example", dataFile).start();
    }

    @Test
    public void startupLoadsTheServersAndAsksForTheLoginScreen() throws Exception {
        startLaunchers(LauncherServer.DATA);
        InitialActivity activity = Robolectric.buildActivity(InitialActivity.class).setup().get();
        // With the data loaded, the screen starts the login screen and finishes; the account
        // server and commandLineOne are taken from that data.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("trade-one.example", activity.app.accountServer.name);
        assertEquals("15000", activity.app.accountServer.value);
        assertEquals(1, activity.app.commandLineOne);
    }

    @Test
    public void unreachableLaunchersShowRetryAndRetryRunsTheStartupAgain() throws Exception {
        // No launchers run yet, so loading fails and the retry button appears.
        InitialActivity activity = Robolectric.buildActivity(InitialActivity.class).setup().get();
        await(() -> activity.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.messageView.getVisibility());
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
        startLaunchers(LauncherServer.DATA);
        // Starting the launchers before the click lets the second run succeed and start the next
        // screen.
        activity.retryButton.performClick();
        nextStarted();
    }

    @Test
    public void unlistedVersionShowsTheUpdateDialogAndOkOpensTheLink() throws Exception {
        // A temporary copy of the data with every "1.0" turned into "0.9", so the running version
        // is no longer listed.
        Path old = Files.createTempFile("applauncher", ".json");
        Files.writeString(old, Files.readString(Path.of(LauncherServer.DATA)).replace("\"1.0\"", "\"0.9\""));
        startLaunchers(old.toString());
        Robolectric.buildActivity(InitialActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // OK opens a view intent on the download link from the data.
        Intent started = nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://dl.mobiletrader.example:8080/download/app_prod.apk", started.getDataString());
    }

    @Test
    public void declarationConfirmStoresTheFlagAndCancelOrBackFinishes() throws Exception {
        ActivityController<InitialActivity> controller = Robolectric.buildActivity(InitialActivity.class).setup();
        InitialActivity activity = controller.get();
        idle();
        // Confirm with a null view starts the next screen and stores isAgreedDeclaration as true
        // in the default preferences.
        activity.confirmBtn(null);
        nextStarted();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isAgreedDeclaration", false));

        InitialActivity second = Robolectric.buildActivity(InitialActivity.class).setup().get();
        // Cancel finishes the screen at once.
        second.cancelBtn(null);
        assertTrue(second.isFinishing());

        InitialActivity third = Robolectric.buildActivity(InitialActivity.class).setup().get();
        // Back asks first; the screen finishes only after Yes and idle.
        third.onBackPressed();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(quit);
        assertFalse(third.isFinishing());
        quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(third.isFinishing());
    }
}
