/*
 * Exercises the dashboard after login: the screen is built through a kept ActivityController so
 * one test can pause and stop it, and its two grids of tiles are clicked by position to check
 * which activity each starts. Tile order is fixed: main index 6 is the new-order tile that follows
 * the orderDisabled setting, and the contract tiles need a selected contract, which opening one
 * fills with the first symbol when none is set. stop() resets orderDisabled so the tile is visible
 * again for the next test.
 */
package com.lannevio.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import com.lannevio.android.app.content.NewsListingActivitiy;
import com.lannevio.android.app.service.FxMobileTraderService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The dashboard, logged in against the trading stand-in: its tiles, the screens they open, the exit confirm. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    AppTestSupport host;
    DashboardActivity dashboard;
    /**
     * Kept, not just the activity, so a test can drive the dashboard's lifecycle, as
     * onlyTheScreenInFrontStartsTheRequestedPage does.
     */
    ActivityController<DashboardActivity> dashboardScreen;

    @Before
    public void logIn() throws Exception {
        host = new AppTestSupport();
        host.login("demo01", "pass01");
        AppTestSupport.await(() -> host.app.dataManager.getSymbols().size() == 3);
        dashboardScreen = Robolectric.buildActivity(DashboardActivity.class).setup();
        dashboard = dashboardScreen.get();
        // Lets the looper run so the grids are filled before the loop below drains the activity
        // starts left over from login.
        AppTestSupport.idle();
        while (shadowOf(host.app).getNextStartedActivity() != null) ;
    }

    @After
    public void stop() throws Exception {
        host.app.dataManager.getSettings().orderDisabled = false;
        host.stop();
    }

    static View tile(GridView grid, int index) {
        // getChildAt only reaches laid-out children, so the index is a position in the grid as
        // drawn; the click target is the btnItem inside each cell.
        return grid.getChildAt(index).findViewById(R.id.btnItem);
    }

    String opened(GridView grid, int index) throws Exception {
        tile(grid, index).performClick();
        // Returns the class name of the next intent started after the click.
        return AppTestSupport.nextStarted().getComponent().getClassName();
    }

    @Test
    public void tilesOpenTheirScreensThroughTheServiceAndTheNewOrderTileFollowsTheSettings() throws Exception {
        // Nine tiles on the main grid and sixteen on the more grid; every index used below relies
        // on this order.
        assertEquals(9, dashboard.mainGrid.getChildCount());
        assertEquals(16, dashboard.moreGrid.getChildCount());
        assertEquals(dashboard.getString(R.string.db_price_list),
                ((TextView) dashboard.mainGrid.getChildAt(0).findViewById(R.id.tvDesc)).getText().toString());
        assertEquals(ContractListActivity.class.getName(), opened(dashboard.mainGrid, 0));
        assertEquals(OpenPositionListActivity.class.getName(), opened(dashboard.mainGrid, 4));
        assertEquals(RunningOrderListActivity.class.getName(), opened(dashboard.mainGrid, 7));
        assertEquals(LiquidationHistoryListActivity.class.getName(), opened(dashboard.moreGrid, 0));
        assertEquals(SettingActivity.class.getName(), opened(dashboard.moreGrid, 3));
        assertEquals(CashMovementActivity.class.getName(), opened(dashboard.moreGrid, 5));
        assertEquals(NewsListingActivitiy.class.getName(), opened(dashboard.moreGrid, 7));
        assertEquals(View.VISIBLE, tile(dashboard.mainGrid, 6).getVisibility());

        // A new dashboard is opened after the change and checked; the tile is hidden with GONE, so
        // index 7 still finds the running-orders tile and it stays visible.
        host.app.dataManager.getSettings().orderDisabled = true;
        DashboardActivity hidden = host.open(DashboardActivity.class);
        assertEquals(View.GONE, tile(hidden.mainGrid, 6).getVisibility());
        assertEquals(View.VISIBLE, tile(hidden.mainGrid, 7).getVisibility());
    }

    @Test
    public void theContractTilesOpenOnTheDefaultContractRightAfterLogin() throws Exception {
        // Right after login no contract is selected; opening the detail tile selects the first
        // symbol, which the chart, deal and order tiles then open on.
        assertNull(host.app.getCategory());
        assertEquals(ContractDetailActivity.class.getName(), opened(dashboard.mainGrid, 1));
        assertEquals(host.app.dataManager.getSymbols().get(0), host.app.getCategory().symbol);
        assertEquals(ChartActivity.class.getName(), opened(dashboard.mainGrid, 2));
        assertEquals(DealActivity.class.getName(), opened(dashboard.mainGrid, 3));
        assertEquals(OrderActivity.class.getName(), opened(dashboard.mainGrid, 6));
    }

    @Test
    public void onlyTheScreenInFrontStartsTheRequestedPage() throws Exception {
        // The dashboard goes to the background while the price list takes the front, so both
        // screens are alive when the bar item is clicked.
        dashboardScreen.pause().stop();
        ContractListActivity prices = host.open(ContractListActivity.class);
        while (shadowOf(host.app).getNextStartedActivity() != null) ;
        ViewGroup bar = (ViewGroup) prices.findViewById(R.id.llShortCut);
        bar.getChildAt(3).findViewById(R.id.btnItem).performClick();
        assertEquals(OpenPositionListActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        AppTestSupport.idle();
        // Only one activity may start for one request; a second start would mean the stopped
        // dashboard also acted on it.
        assertNull(shadowOf(host.app).getNextStartedActivity());

        // A logout message sent to the price list finishes both screens and starts the login
        // screen exactly once.
        prices.sendMessage(FxMobileTraderService.MSG_LOGOUT);
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        assertTrue(prices.isFinishing() && dashboard.isFinishing());
        AppTestSupport.idle();
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void backAsksFirstAndYesLogsOutToTheLoginScreen() throws Exception {
        // Back only asks; No keeps the dashboard open and leaves filterEnabled on.
        dashboard.onBackPressed();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idle();
        assertFalse(dashboard.isFinishing());
        assertTrue(host.app.filterEnabled);

        dashboard.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Yes starts the login screen, finishes the dashboard, turns filterEnabled off and must
        // send exactly one "1|2" request to tradingOne.
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
        assertFalse(host.app.filterEnabled);
        AppTestSupport.await(() -> host.standIns.tradingOne.requests("1|2").size() == 1);
    }
}
