/*
 * Drives the login screen through Robolectric, building a fresh LoginActivity before each test and
 * afterwards undoing what a test may leave behind: a pending timer, the static progress dialog,
 * the default locale and the AppTestSupport host. Tests type into the EditText views and press
 * buttons through small helpers, then poll with await or drain with idle until the screen or the
 * TradingServer shows the result. logins reads back what a server recorded, so assertions cover
 * both what the user saw and what went over the wire. Two tests bind a local ServerSocket on port
 * 15001, put it first in the live list and run the timeout pieces by hand.
 */
package com.lannevio.android.app;

import static com.lannevio.android.app.AppTestSupport.await;
import static com.lannevio.android.app.AppTestSupport.idle;
import static com.lannevio.android.app.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.lannevio.android.app.util.Localizer;
import com.lannevio.android.app.util.MessageMap;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import android.app.ProgressDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.TradingServer;

/** The login screen's jobs, from its views, against the service and the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Holds the app, the bound service and the TradingServer instances for one test; created in
     * open and stopped in stop.
     */
    AppTestSupport host;
    LoginActivity login;
    ActivityController<LoginActivity> loginScreen;

    @Before
    public void open() throws Exception {
        host = new AppTestSupport();
        // setup runs create, start and resume, so the views exist before the first type or click.
        loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        login = loginScreen.get();
        // Drains the main looper so work posted during creation has run before a test acts.
        idle();
    }

    @After
    public void stop() throws Exception {
        // A login attempt schedules loginTimer; cancelling it keeps a pending timeout from firing
        // into the next test. It stays null when no login was pressed.
        if (login.loginTimer != null) login.loginTimer.cancel();
        // progressDialog is static, so it outlives the activity; clearing it keeps later null and
        // isShowing checks (as at the end of the wrong-password test) meaningful.
        BaseActivity.progressDialog = null;
        // The language test changes the default locale; resetting it lets later tests resolve the
        // same strings.
        Locale.setDefault(Locale.US);
        // The host is stopped last, after the timer that could still reach it is cancelled.
        host.stop();
    }

    /**
     * Only sets the text; nothing is sent until a button is clicked.
     */
    void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    void click(int id) {
        // The click alone may only post work to the looper; idle runs it so the result is visible
        // on return.
        login.findViewById(id).performClick();
        idle();
    }

    /**
     * Empty strings are passed on as they are, which is how the empty-field refusals are reached.
     */
    void clickLogin(String id, String password) {
        type(R.id.userID, id);
        type(R.id.userPassword, password);
        click(R.id.btnLogin);
    }

    /**
     * The requests this server recorded under "1|1", in arrival order; the empty-field test shows
     * the list is empty when nothing was sent.
     */
    static List<MessageMap> logins(TradingServer server) {
        return server.requests("1|1");
    }

    static void awaitToast(String text) throws InterruptedException {
        // Polls the latest toast only, so each call waits for the text the preceding action should
        // have produced.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void goodUserAndPasswordLogsInAndOpensTheDashboard() throws Exception {
        clickLogin("demo01", "pass01");
        // The progress shows while the login runs (it may be gone again by the time the answer is in).
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
        // nextStarted takes the next activity start the app requested; a successful login starts
        // the dashboard.
        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        MessageMap sent = logins(host.standIns.tradingOne).get(0);
        assertEquals("demo01", sent.get("myid"));
        // A live-mode login carries AppConfig.liveGroup in "rpgp"; the demo test checks the demo
        // group in the same field.
        assertEquals(AppConfig.liveGroup, sent.get("rpgp"));
        // filterEnabled is set once the login succeeds; the demo test uses it as its success
        // signal.
        assertTrue(host.app.filterEnabled);
        // A dropped line moves the index the next login sends as connidx.
        host.standIns.tradingOne.dropConnections();
        // requestCount starts at 0 after the login; one dropped connection moves it to 1.
        await(() -> host.app.requestCount == 1);
    }

    @Test
    public void emptyFieldsSendNothingAndAWrongPasswordShowsTheRefusal() throws Exception {
        // An empty id is refused on the screen with its own toast, before any connection is made.
        clickLogin("", "pass01");
        awaitToast(login.getString(R.string.msg_empty_username));
        clickLogin("demo01", "");
        awaitToast(login.getString(R.string.msg_empty_password));
        // Neither refused attempt reached the server, and the automatic login was not turned on.
        assertTrue(logins(host.standIns.tradingOne).isEmpty());
        assertFalse(host.app.autoLogin);

        // The server refuses the wrong password; the toast is code 300's text as Localizer
        // resolves it from the resources.
        clickLogin("demo01", "wrong");
        awaitToast(Localizer.getMessage(login.getResources(), "300", null));
        // After a refusal the screen restarts LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The screen may send again: the attempt and its timeout are over.
        assertFalse(host.app.autoLogin);
        // The refusal also clears the static progress dialog, so a new attempt starts with none.
        assertTrue(BaseActivity.progressDialog == null);
    }

    @Test
    public void aRefusalComingInJustAfterTheTimeoutGaveUpStillShowsItsText() throws Exception {
        // A server that answers only when told to.
        try (ServerSocket slow = new ServerSocket(15001, 5, InetAddress.getByName("localhost"))) {
            // Index 0 makes this socket the first server the login tries.
            host.app.liveServers.add(0, new StringPair("localhost", "15001"));
            clickLogin("demo01", "wrong");
            // The progress showing means the attempt is under way and its connection is queued in
            // the socket's backlog.
            await(() -> BaseActivity.progressDialog != null && BaseActivity.progressDialog.isShowing());
            // The timeout's dismissal of the progress (on the screen's thread), then the server's refusal.
            new TimeoutDismissRunnable(new LoginTimeoutTask(login)).run();
            // The reply carries status 1 and msg 300, the same refusal the wrong-password test
            // expects.
            MessageMap refusal = MessageMap.create(1, 1);
            refusal.put("status", 1);
            refusal.put("msg", 300);
            // accept returns the app's already queued connection, so the refusal goes down the
            // line the login opened.
            try (Socket line = slow.accept()) {
                // build(true) gives the wire text, written as UTF-8 bytes.
                line.getOutputStream().write(refusal.build(true).getBytes("UTF-8"));
                awaitToast(Localizer.getMessage(login.getResources(), "300", null));
            }
            // Even after the timeout's dismissal ran, the late refusal restarts the login screen.
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void rememberLoginSavesCipheredAndFillsInNextTimeOffClears() throws Exception {
        type(R.id.userID, "demo01");
        type(R.id.userPassword, "pass01");
        // One click on the toggle stores the id and the ciphered password together.
        click(R.id.tbSavePassword);
        SharedPreferences prefs = login.prefs;
        assertEquals("demo01", prefs.getString("SETTING_USER_ID", null));
        // The default "pass01" also makes this fail when the key is missing, so it checks both
        // that a password was saved and that it is not plain text.
        assertNotEquals("pass01", prefs.getString("SETTING_USER_PASSWORD", "pass01"));
        // A new screen reads the same preferences and fills both fields, the password deciphered
        // back to "pass01".
        LoginActivity next = host.open(LoginActivity.class);
        assertEquals("demo01", next.userIdField.getText().toString());
        assertEquals("pass01", next.passwordField.getText().toString());

        // Clicking the toggle again on the new screen turns the option off and removes both keys
        // from the storage the first screen's prefs also reads.
        next.findViewById(R.id.tbSavePassword).performClick();
        assertFalse(prefs.contains("SETTING_USER_ID") || prefs.contains("SETTING_USER_PASSWORD"));
        assertEquals("", host.open(LoginActivity.class).passwordField.getText().toString());
    }

    @Test
    public void demoSwitchUsesTheDemoServerListAndGroup() throws Exception {
        // The demo list is replaced by the second TradingServer's host so a demo login can only
        // land there.
        host.app.demoServers.clear();
        host.app.demoServers.add(new StringPair("trade-two.example", "15000"));
        // The toggle persists demo mode as true under SETTING_PLATFORM_TYPE.
        click(R.id.tbPlatformType);
        assertTrue(login.prefs.getBoolean("SETTING_PLATFORM_TYPE", false));
        clickLogin("demo01", "pass01");
        await(() -> host.app.filterEnabled);
        assertEquals(AppConfig.demoGroup, logins(host.standIns.tradingTwo).get(0).get("rpgp"));
        // The live server received nothing, so the switch picked both the list and the group.
        assertTrue(logins(host.standIns.tradingOne).isEmpty());
    }

    @Test
    public void failoverMovesOnAfterTheTimeoutAndAFullCycleShowsItsMessage() throws Exception {
        // The first server of the list accepts the line and never answers.
        try (ServerSocket silent = new ServerSocket(15001, 5, InetAddress.getByName("localhost"))) {
            // The silent socket goes first so the login hangs on it until the timeout runs.
            host.app.liveServers.add(0, new StringPair("localhost", "15001"));
            clickLogin("demo01", "pass01");
            await(() -> BaseActivity.progressDialog != null && BaseActivity.progressDialog.isShowing());
            // The timeout task runs directly instead of waiting for loginTimer; it moves on to the
            // next server in the list, which answers, and requestCount becomes 1.
            new LoginTimeoutTask(login).run();
            assertEquals(1, host.app.requestCount);
            assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertEquals("demo01", logins(host.standIns.tradingOne).get(0).get("myid"));
        }

        // Starting at 2, the next timeout ends the cycle: requestCount returns to 0 and msg_306 is
        // shown.
        host.app.requestCount = 2;
        // Gives the timeout a showing progress dialog to act on, as a live attempt would have.
        BaseActivity.progressDialog = ProgressDialog.show(login, "", "");
        new LoginTimeoutTask(login).run();
        idle();
        assertEquals(0, host.app.requestCount);
        assertEquals(login.getString(R.string.msg_306), ShadowToast.getTextOfLatestToast());
        // After a full cycle the automatic login stays off.
        assertFalse(host.app.autoLogin);
    }

    @Test
    public void registersADemoAccountAndAsksForAForgottenPassword() throws Exception {
        click(R.id.btnRegister);
        // formPanel exists once the register button has been clicked.
        RegisterForm form = login.formPanel;
        assertTrue(form.form.isShowing());
        form.idField.setText("newbie");
        form.passwordField.setText("secret");
        form.confirmField.setText("secret");
        form.emailField.setText("newbie@example.com");
        form.form.findViewById(R.id.btnSubmit).performClick();
        awaitToast(login.getString(R.string.msg_register_success));
        // The account server stored the e-mail under the new id.
        assertEquals("newbie@example.com", host.standIns.account.accounts.get("newbie"));
        // A successful registration copies the new id into the login field and shows the form's
        // message.
        assertEquals("newbie", login.userIdField.getText().toString());
        assertTrue(form.message.isShowing());
        form.idField.setText("newbie");
        form.passwordField.setText("other");
        form.confirmField.setText("other");
        form.emailField.setText("second@example.com");
        form.form.findViewById(R.id.btnSubmit).performClick();
        // The same id a second time is refused as already in use, whatever the other fields hold.
        awaitToast(login.getString(R.string.msg_register_account_in_used));

        click(R.id.btnForgot);
        PasswordResetter resetter = login.passwordResetter;
        assertTrue(resetter.dialog.isShowing());
        resetter.emailField.setText("nobody@example.com");
        resetter.dialog.findViewById(R.id.btnSubmit).performClick();
        // An unknown e-mail is refused, and the dialog stays usable for the next submit.
        awaitToast(login.getString(R.string.msg_reset_password_fail));
        resetter.emailField.setText("demo01@example.com");
        resetter.dialog.findViewById(R.id.btnSubmit).performClick();
        awaitToast(login.getString(R.string.msg_reset_password_success));
        // After a successful reset the dialog closes.
        assertFalse(resetter.dialog.isShowing());
    }

    @Test
    public void demoRegistrationButtonOpensTheScreenWhichStaysOpenBeforeALogin() throws Exception {
        ((ViewGroup) login.findViewById(R.id.ll_register)).getChildAt(1).performClick();
        Intent next = nextStarted();
        assertEquals(DemoRegistrationActivity.class.getName(), next.getComponent().getClassName());
        // The demo screen is built from the captured intent, as the system would start it.
        DemoRegistrationActivity demo = Robolectric.buildActivity(DemoRegistrationActivity.class, next).setup().get();
        idle();
        assertFalse(demo.isFinishing());
        // The screen neither finishes nor starts another one, though no login has been made.
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void languageToggleSwitchesTheLocaleAndReopensTheScreenInIt() throws Exception {
        // The first login screen is stopped so only the screen opened after the launcher reacts.
        loginScreen.pause().stop();
        ActivityController<InitialActivity> launcher = Robolectric.buildActivity(InitialActivity.class).setup();
        // Consumes the start the launcher requested, so the next nextStarted sees only the
        // toggle's restart.
        nextStarted();
        launcher.pause().stop();
        login = host.open(LoginActivity.class);
        // Starting from English, one press of the toggle switches to traditional Chinese.
        host.app.setLocale(Locale.ENGLISH);
        click(R.id.btnLanguage);
        assertEquals(Locale.TRADITIONAL_CHINESE, host.app.locale);
        Intent reopened = nextStarted();
        idle();
        // The toggle started exactly one screen.
        assertNull(shadowOf(host.app).getNextStartedActivity());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, reopened).setup().get();
        // The restarted screen shows the login button's traditional Chinese label.
        assertEquals("登入", ((TextView) again.findViewById(R.id.btnLogin)).getText().toString());
    }

    @Test
    public void savedAccountsAddSaveSwitchResetAndBackConfirmsExit() throws Exception {
        type(R.id.lbAccount, "demo01");
        // Each press appends the typed account to SAVED_ACCOUNTS, joined with ";".
        click(R.id.btnAccount);
        type(R.id.lbAccount, "demo02");
        click(R.id.btnAccount);
        assertEquals("demo01;demo02", login.prefs.getString("SAVED_ACCOUNTS", null));
        // A new screen shows the last account added.
        assertEquals("demo02", host.open(LoginActivity.class).accountField.getText().toString());
        click(R.id.btnReset);
        assertEquals("", login.accountStore.current());
        type(R.id.userID, "demo01");
        // Moving up the account list clears the id field and restarts the login screen.
        click(R.id.btnAccUp);
        assertEquals("", login.userIdField.getText().toString());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Back asks for confirmation; only the positive button finishes the screen.
        login.onBackPressed();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(login.isFinishing());
    }
}
