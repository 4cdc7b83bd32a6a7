/*
 * Checks how MobileTraderApplication turns launcher JSON into server lists, how
 * AppConfig.applyResult replaces the contract list loaded at start, and which servers the service
 * URLs are built from. The tests use the running Robolectric application, so onCreate has already
 * run. AppConfig.serverMode is static and is reset to 1 after each test because one test switches
 * it to 2.
 */
package com.lannevio.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lannevio.android.app.util.FormatUtils;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MobileTraderApplicationTest {

    /**
     * The application Robolectric created, so its onCreate has already loaded the built-in
     * contract list.
     */
    private final MobileTraderApplication app = (MobileTraderApplication) RuntimeEnvironment.getApplication();

    @After
    public void resetMode() {
        // serverMode is static and would otherwise carry into later tests.
        AppConfig.serverMode = 1;
    }

    @Test
    public void launcherServerListsSplitIpsAndPorts() {
        // Hosts and ports are split on ";" and paired by position: the first host gets 15001, the
        // second gets "x", the third has no port and gets 15000, and the second entry repeats the
        // first so it adds nothing.
        app.addPrimaryServers("{\"server_conn\":[{\"ip\":\"trade-one.example;trade-two.example;10.9.9.9\","
                + "\"port\":\"15001;x\"},{\"ip\":\"trade-one.example\",\"port\":\"15001\"}]}");
        // Missing ports take 15000, a port that is no number is kept for the login to fall back on,
        // and a server named twice is listed once.
        assertEquals(Arrays.asList(new StringPair("trade-one.example", 15001), new StringPair("trade-two.example", "x"),
                new StringPair("10.9.9.9", 15000)), app.primaryServers);
        // An entry with no port key at all adds nothing, and text that is not JSON adds nothing
        // without throwing.
        app.addSecondaryServers("{\"server_conn\":[{\"ip\":\"trade-two.example\"}]}");
        app.addTertiaryServers("not json");
        assertTrue(app.secondaryServers.isEmpty());
        assertTrue(app.tertiaryServers.isEmpty());
    }

    @Test
    public void contractListReplacesTheBuiltInOne() {
        // onCreate loaded the built-in list through AppConfig.init.
        assertTrue(app.dataManager.isLoaded("NECL"));
        // Only XAU, with a chart, is loaded: HSI with a null chart and the entry with no contract
        // are skipped, and NECL from the built-in list is gone, so the list is replaced rather
        // than merged.
        AppConfig.applyResult(app, "[{\"contract\":\"XAU\",\"chart\":\"XAUUSD\",\"curr1\":\"XAU\",\"curr2\":\"USD\"},"
                + "{\"contract\":\"HSI\",\"chart\":null},{\"chart\":\"NONE\"}]");
        assertTrue(app.dataManager.isLoaded("XAU"));
        assertFalse(app.dataManager.isLoaded("HSI"));
        assertFalse(app.dataManager.isLoaded("NECL"));
        // The chart map links the contract to its chart name.
        assertEquals("XAUUSD", FormatUtils.getChartMap().get("XAU"));
        // A failed request leaves the list as it was.
        AppConfig.applyResult(app, null);
        assertTrue(app.dataManager.isLoaded("XAU"));
    }

    @Test
    public void serviceUrlsUseTheChosenServers() {
        app.accountServer = new StringPair("account.example", 15000);
        app.webServer = new StringPair("trade-one.example", 15000);
        app.backupServer = new StringPair("trade-two.example", 15000);
        // Both mobile_service URLs use the account server's host on port 24207, whatever port the
        // pair holds.
        assertEquals("http://account.example:24207/mobile_service/getContractList?", app.getContractListUrl());
        assertEquals("http://account.example:24207/mobile_service/forgot?", app.getForgotUrl());
        // The balance URL uses the web server's host with no port.
        assertEquals("http://trade-one.example/web/accountbalance.asp?", app.getAccountBalanceUrl());
        AppConfig.serverMode = 2;
        // With serverMode 2 the backup server is used instead.
        assertEquals("http://trade-two.example/web/accountbalance.asp?", app.getAccountBalanceUrl());
        app.demoMode = true;
        // Demo mode takes the account server and the demo path, ahead of serverMode.
        assertEquals("http://account.example/demo/accountbalance.asp?", app.getAccountBalanceUrl());
    }
}
