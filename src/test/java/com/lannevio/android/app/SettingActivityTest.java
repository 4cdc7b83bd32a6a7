/*
 * Drives SettingActivity and DemoRegistrationActivity under Robolectric through an AppTestSupport
 * that each test builds fresh and stops afterwards. The tests check that settings saved on pause
 * are read by the screens opened next, that the start page chosen here opens after login, that the
 * language choice changes the app locale, that the about popup opens and closes, that logout leads
 * to LoginActivity, and that registration toasts the account service's answer. Choices in dialogs
 * go through choose, which clicks a matching item in the latest AlertDialog's list.
 */
package com.lannevio.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, the about popup and the demo registration screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    AppTestSupport s;
    /**
     * Read once per test instance, so tearDown can put back the default locale and a change made
     * during a test does not carry into later tests.
     */
    Locale startLocale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        s = new AppTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        Locale.setDefault(startLocale);
        s.stop();
    }

    /** Clicks the button, then the item of the choice list it opens. */
    static void choose(SettingActivity settings, int buttonId, String item) {
        settings.findViewById(buttonId).performClick();
        // Assumes the click opened an AlertDialog; any other dialog type fails the cast.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Items are matched with equals. If none matches, nothing is clicked and the button keeps
        // its old value.
        for (int i = 0; i < list.getCount(); i++)
            if (item.equals(list.getItemAtPosition(i)))
                list.performItemClick(null, i, i);
        // Lets work posted by the item click run before the caller asserts.
        AppTestSupport.idle();
    }

    @Test
    public void defaultLotAndOneClickAreSavedAndUsedByThePriceList() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        settings.defaultLotField.setText("2.5");
        settings.oneClickToggle.performClick();
        // The values are checked only after pause, so the save is expected to happen when the
        // screen pauses; without it the screens opened next would see the old settings.
        controller.pause();
        ContractListActivity prices = s.open(ContractListActivity.class);
        assertEquals("2.5", prices.adapter.lot);
        // The one-click toggle was switched on above, so the price list's adapter must not ask for
        // confirmation.
        assertFalse(prices.adapter.confirmOrders); // one click: no confirmation
        SettingActivity again = s.open(SettingActivity.class);
        assertEquals("2.5", again.defaultLotField.getText().toString());
        assertTrue(again.oneClickToggle.isChecked());
    }

    @Test
    public void startPageOpensAfterTheNextLogin() throws Exception {
        SettingActivity settings = s.open(SettingActivity.class);
        // With no login yet, opening settings starts LoginActivity; nextStarted takes that intent
        // off the queue so later checks see only newer intents.
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName()); // logged out
        choose(settings, R.id.btnStartPage, settings.getString(R.string.db_price_list));
        assertEquals(settings.getString(R.string.db_price_list), settings.startPageButton.getText().toString());
        s.login("demo01", "pass01");
        // After login the app starts the dashboard, and opening the dashboard then forwards to the
        // start page picked above, the price list.
        assertEquals(DashboardActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        s.open(DashboardActivity.class);
        assertEquals(ContractListActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    /** The device's en_US shows as English; after a switch a screen opened afterwards is in Traditional Chinese. */
    @Test
    public void languageSwitchesTheLocale() {
        SettingActivity settings = s.open(SettingActivity.class);
        // languages[0] is expected here because the device locale is en_US.
        assertEquals(AppConfig.languages[0], settings.languageButton.getText().toString());
        choose(settings, R.id.btnLanguage, AppConfig.languages[1]);
        assertEquals(Locale.TRADITIONAL_CHINESE, s.app.locale);
        SettingActivity again = s.open(SettingActivity.class);
        assertEquals(AppConfig.languages[1], again.languageButton.getText().toString());
        // Title and logout label of the newly opened screen must now come from the Traditional
        // Chinese resources.
        assertEquals("設定", again.getTitle().toString());
        assertEquals("登出", ((TextView) again.findViewById(R.id.btnLogout)).getText().toString());
    }

    @Test
    public void aboutShowsTheVersion() {
        SettingActivity settings = s.open(SettingActivity.class);
        settings.findViewById(R.id.btnSysInfo).performClick();
        assertTrue(settings.aboutPopup.popup.isShowing());
        // The expected version text is versionPrefix, then "1.0.", then the release_date string
        // resource.
        assertEquals(AppConfig.versionPrefix + "1.0." + settings.getString(R.string.release_date),
                ((TextView) settings.aboutPopup.popup.findView(R.id.tvVersion)).getText().toString());
        settings.aboutPopup.closeButton.performClick();
        assertFalse(settings.aboutPopup.popup.isShowing());
    }

    @Test
    public void logoutReturnsToTheLoginScreen() throws Exception {
        s.login("demo01", "pass01");
        s.open(SettingActivity.class).findViewById(R.id.btnLogout).performClick();
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        // Logout is also expected to turn off the app's filterEnabled flag.
        assertFalse(s.app.filterEnabled);
    }

    /** The account stand-in answers 1 for an id it holds, 3 without an email and 0 for a new id. */
    @Test
    public void demoRegistrationTellsTheAccountServiceAnswer() throws Exception {
        DemoRegistrationActivity demo = s.open(DemoRegistrationActivity.class);
        // Forms and messages pair up by index: an id the service already holds gives "in use", an
        // empty email gives "fail", a new id with an email gives "success".
        String[][] forms = { { "demo01", "other@example.com" }, { "demo10", "" }, { "demo09", "demo09@example.com" } };
        int[] messages = { R.string.msg_register_account_in_used, R.string.msg_register_fail, R.string.msg_register_success };
        for (int i = 0; i < forms.length; i++) {
            demo.idField.setText(forms[i][0]);
            demo.passwordField.setText("secret");
            demo.emailField.setText(forms[i][1]);
            // Cleared before each submit so the wait below ends on this click's toast, not the one
            // left by the previous form.
            ShadowToast.reset();
            demo.findViewById(R.id.btnSubmit).performClick();
            AppTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(demo.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
        // Only the successful third form is expected to have stored its email with the account
        // service.
        assertEquals("demo09@example.com", s.standIns.account.accounts.get("demo09"));
        // Success also closes the registration screen.
        assertTrue(demo.isFinishing());
    }
}
