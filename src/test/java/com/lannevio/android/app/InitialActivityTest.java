package com.lannevio.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import com.lannevio.android.app.service.FxMobileTraderService;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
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
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FxMobileTraderService.class), service.onBind(null));
    }

    @After
    public void stopStandIns() {
        if (one != null) one.stop();
        if (two != null) two.stop();
    }

    void startLaunchers(String dataFile) throws Exception {
        one = new LauncherServer("launcher-one.example", dataFile).start();
        two = new LauncherServer("launcher-two.example", dataFile).start();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 200 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startupLoadsTheServersAndAsksForTheLoginScreen() throws Exception {
        startLaunchers(LauncherServer.DATA);
        InitialActivity activity = Robolectric.buildActivity(InitialActivity.class).setup().get();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("trade-one.example", activity.app.accountServer.name);
        assertEquals("15000", activity.app.accountServer.value);
        assertEquals(1, activity.app.commandLineOne);
    }

    @Test
    public void unreachableLaunchersShowRetryAndRetryRunsTheStartupAgain() throws Exception {
        InitialActivity activity = Robolectric.buildActivity(InitialActivity.class).setup().get();
        waitFor(() -> activity.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.messageView.getVisibility());
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
        startLaunchers(LauncherServer.DATA);
        activity.retryButton.performClick();
        waitFor(() -> nextStarted() != null);
    }

    @Test
    public void unlistedVersionShowsTheUpdateDialogAndOkOpensTheLink() throws Exception {
        Path old = Files.createTempFile("applauncher", ".json");
        Files.writeString(old, Files.readString(Path.of(LauncherServer.DATA)).replace("\"1.0\"", "\"0.9\""));
        startLaunchers(old.toString());
        Robolectric.buildActivity(InitialActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("http://dl.mobiletrader.example:8080/download/app_prod.apk", started[0].getDataString());
    }

    @Test
    public void declarationConfirmStoresTheFlagAndCancelOrBackFinishes() throws Exception {
        ActivityController<InitialActivity> controller = Robolectric.buildActivity(InitialActivity.class).setup();
        InitialActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.confirmBtn(null);
        waitFor(() -> nextStarted() != null);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isAgreedDeclaration", false));

        InitialActivity second = Robolectric.buildActivity(InitialActivity.class).setup().get();
        second.cancelBtn(null);
        assertTrue(second.isFinishing());

        InitialActivity third = Robolectric.buildActivity(InitialActivity.class).setup().get();
        third.onBackPressed();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(quit);
        assertFalse(third.isFinishing());
        quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(third.isFinishing());
    }
}
