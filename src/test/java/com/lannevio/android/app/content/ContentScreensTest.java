/*
 * Exercises the content screens against the content server: setUp empties the shared cache and
 * AppContext lists so each test fetches fresh, logs in and opens TermsActivity as the screen that
 * sends UI codes. viaService sends a code and builds the screen whose start the service's nav code
 * causes; started builds whatever screen the app asked for next; rows waits for a listing's
 * adapter to fill, checks one column of every row and taps one. Each listing test then builds the
 * detail screen from the intent that tap produced and checks its header and WebView body.
 */
package com.lannevio.android.app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lannevio.android.app.AppTestSupport;
import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.R;
import com.lannevio.android.app.data.AppContext;

import com.lannevio.android.app.AppConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ContentServer;

/**
 * The content screens against the content stand-in (stubs/data/content.txt): each listing opened by the
 * nav code its service processor sends, its rows, and a tap that opens the detail through the service.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
    AppTestSupport support;
    TermsActivity home;

    @Before
    public void setUp() throws Exception {
        // The cache and the AppContext lists are static and singleton state that outlive a test;
        // left filled, a listing could show an earlier test's rows without fetching.
        MobileTraderApplication.cacheMap.clear();
        AppContext store = AppContext.getInstance();
        store.getNewsItems().clear();
        store.getNewsContentItems().clear();
        store.getMasterItems().clear();
        store.setMasterData(null);
        store.getHourProductItems().clear();
        store.getEconomicDataMap().clear();
        store.getStrategyItems().clear();
        support = new AppTestSupport();
        support.login("demo01", "pass01");
        // A screen registered with the service, from which the UI codes go out.
        home = support.open(TermsActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    /** Sends a UI code from the home screen and builds the screen the service's nav code starts. */
    <T extends Activity> T viaService(int uiCode, Class<T> screen) throws Exception {
        // The home screen sends the UI code to the service, and the nav code that comes back is
        // what starts the screen; started then checks that screen's class.
        home.sendMessage(uiCode);
        return started(screen);
    }

    /** Builds the screen the app asked for next, which must be of the given class. */
    static <T extends Activity> T started(Class<T> screen) throws Exception {
        // Takes the next started intent; a screen of another class fails here before anything is
        // built.
        Intent next = AppTestSupport.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Built from the intent so its extras reach the screen; idle then runs work the screen
        // posted during setup.
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        AppTestSupport.idle();
        return activity;
    }

    /** Waits for count rows, checks column id of each against texts, and taps row tap. */
    static void rows(BaseListingActivity listing, int id, int tap, String... texts) throws Exception {
        // The wait ends only when the count equals the number of expected texts, so extra rows
        // keep it waiting just as missing ones do.
        AppTestSupport.await(() -> listing.adapter != null && listing.adapter.getCount() == texts.length);
        View tapped = null;
        for (int i = 0; i < texts.length; i++) {
            // A null convertView makes the adapter build a fresh row; id selects which TextView
            // column is compared.
            View row = listing.adapter.getView(i, null, listing.listView);
            assertEquals(texts[i], ((TextView) row.findViewById(id)).getText().toString());
            if (i == tap) {
                tapped = row;
            }
        }
        // tap must lie within the texts, otherwise tapped stays null while position tap is still
        // clicked.
        listing.listView.performItemClick(tapped, tap, tap);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String body(Activity screen) {
        // The page body is the data of the last loadDataWithBaseURL call made on the screen's
        // wvContent.
        return shadowOf((WebView) screen.findViewById(R.id.wvContent)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void newsListShowsTheNewsAndATapOpensItsDetail() throws Exception {
        // Code 55 must lead to the news listing; tapping row 1 below opens the second item, whose
        // title, time and body the detail shows.
        NewsListingActivitiy list = viaService(55, NewsListingActivitiy.class);
        assertEquals(list.getString(R.string.db_realtime_news), text(list, R.id.tvTitle));
        rows(list, R.id.lb11, 1, "Gold rises on a weaker dollar", "Oil steady before the inventory report",
                "Silver slips from a two-week high");
        NewsDetailActivity detail = started(NewsDetailActivity.class);
        assertEquals("Oil steady before the inventory report", text(detail, R.id.lbH11));
        assertEquals("2024-01-02 11:40", text(detail, R.id.lbH21));
        assertTrue(body(detail).contains("Crude held at 72.10."));
    }

    @Test
    public void newsContentListShowsTheItemsAndATapOpensItsDetail() throws Exception {
        NewsContentListingActivitiy list = viaService(52, NewsContentListingActivitiy.class);
        rows(list, R.id.lb11, 0, "Weekly outlook", "Rate decision preview");
        NewsContentDetailActivity detail = started(NewsContentDetailActivity.class);
        assertEquals("Weekly outlook", text(detail, R.id.lbH11));
        assertEquals("2024-01-01", text(detail, R.id.lbH21));
        assertTrue(body(detail).contains("Range trading is expected."));
    }

    @Test
    public void masterListShowsAMastersArticlesStepsBetweenMastersAndATapOpensTheArticle() throws Exception {
        MasterListingActivitiy list = viaService(50, MasterListingActivitiy.class);
        // Rows read date, two spaces, title; tapping row 1 opens "The year ahead".
        rows(list, R.id.lb11, 1, "2024-01-02  Gold holds its support", "2024-01-01  The year ahead");
        assertEquals("Alex Chan", text(list, R.id.lbH21));
        assertEquals("alex.chan@contentserver.example", text(list, R.id.lbH32));
        // On the first master there is no previous one, so the left step area is hidden.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.llLeft).getVisibility());
        MasterDetailActivity detail = started(MasterDetailActivity.class);
        assertEquals("The year ahead", text(detail, R.id.lbH11));
        assertEquals("2024-01-01", text(detail, R.id.lbH21));
        assertTrue(body(detail).contains("Three themes for the year."));

        // Stepping right loads the next master; the header name changing to "Bo Wong" shows the
        // load finished before rows are checked again.
        list.findViewById(R.id.btnRight).performClick();
        AppTestSupport.await(() -> "Bo Wong".equals(text(list, R.id.lbH21)));
        rows(list, R.id.lb11, 0, "2024-01-02  Silver in a range");
        assertEquals(View.VISIBLE, list.findViewById(R.id.llLeft).getVisibility());
        // Bo Wong is the last master, so the right step is hidden and the left one shown.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.llRight).getVisibility());
        assertEquals("Silver in a range", text(started(MasterDetailActivity.class), R.id.lbH11));
        // The click goes to the llLeft container itself, which steps back to the first master.
        list.findViewById(R.id.llLeft).performClick();
        AppTestSupport.await(() -> "Alex Chan".equals(text(list, R.id.lbH21)));
    }

    @Test
    public void hourProductListShowsTheItemsAndATapOpensItsDetail() throws Exception {
        HourProductListingActivitiy list = viaService(58, HourProductListingActivitiy.class);
        rows(list, R.id.lb11, 1, "10:00 gold comment", "11:00 gold comment");
        HourProductDetailActivity detail = started(HourProductDetailActivity.class);
        assertEquals("11:00 gold comment", text(detail, R.id.lbH11));
        assertTrue(body(detail).contains("Gold eases before Europe."));
    }

    @Test
    public void economicDataListShowsTheReleasesAndATapOpensItsDetail() throws Exception {
        EconomicDataListingActivitiy list = viaService(49, EconomicDataListingActivitiy.class);
        // Economic releases carry their title in column lb12, not lb11.
        rows(list, R.id.lb12, 1, "Nonfarm payrolls", "CPI y/y");
        EconomicDataDetailActivity detail = started(EconomicDataDetailActivity.class);
        assertEquals("CPI y/y", text(detail, R.id.lbH11));
        assertEquals("2024-01-11 21:30", text(detail, R.id.lbH21));
        assertEquals("US", text(detail, R.id.lb21));
        assertEquals("3.1%", text(detail, R.id.lb22));
        assertEquals("3.2%", text(detail, R.id.lb23));
        assertEquals("3.4%", text(detail, R.id.lb24));
    }

    @Test
    public void strategyListGroupsByTypeAndATapOpensTheStrategyOfItsStringKey() throws Exception {
        // The strategy listing is opened directly, not through a service nav code.
        StrategyListingActivitiy list = support.open(StrategyListingActivitiy.class);
        AppTestSupport.await(() -> list.listAdapter != null && list.listAdapter.getGroupCount() == 2);
        ExpandableListView view = (ExpandableListView) list.findViewById(R.id.elvContent);
        int silver = -1;
        for (int g = 0; g < 2; g++) {
            String type = ((TextView) list.listAdapter.getGroupView(g, true, null, view).findViewById(R.id.lbH11)).getText().toString();
            // Groups may come in either order, so counts are checked by header text: Gold has two
            // strategies, the other group one.
            assertEquals(type.equals("Gold") ? 2 : 1, list.listAdapter.getChildrenCount(g));
            // silver ends as the index of the group headed "Silver", and stays -1 if no group has
            // that header.
            silver = type.equals("Silver") ? g : silver;
        }
        View child = list.listAdapter.getChildView(silver, 0, true, null, view);
        assertEquals("Wait for a break of the range", ((TextView) child.findViewById(R.id.lb11)).getText().toString());
        // An ExpandableListView click needs the flat position, got from the packed (group, child)
        // position; for group 1, child 0 it is 2 when group 0 is collapsed.
        view.performItemClick(child, view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(silver, 0)), 0);
        StrategyDetailActivity detail = started(StrategyDetailActivity.class);
        assertEquals("Silver", text(detail, R.id.lbH11));
        assertTrue(body(detail).contains("Wait for a break of the range"));
    }

    @Test
    public void staticPagesShowTheirContent() throws Exception {
        ContactUsActivity contact = viaService(47, ContactUsActivity.class);
        // fields becomes non-null once the page content has arrived, so the body is checked only
        // after the fetch.
        AppTestSupport.await(() -> contact.fields != null);
        assertTrue(body(contact).contains("<b>Address</b><br>1 Example Road, Hong Kong"));
        CompanyProfileActivity profile = support.open(CompanyProfileActivity.class);
        AppTestSupport.await(() -> profile.fields != null);
        assertTrue(body(profile).contains("A bullion dealer since 1990.<br>Member of the exchange."));
        // The home TermsActivity loaded its own page in setUp and shows the terms title.
        assertTrue(body(home).contains("Terms of use"));
        assertEquals(home.getString(R.string.db_terms), text(home, R.id.tvTitle));
    }

    @Test
    public void unreachableContentServerLeavesAnEmptyList() throws Exception {
        // The server is stopped before the code is sent, so the listing's fetch fails.
        support.standIns.content.stop();
        NewsListingActivitiy list = viaService(55, NewsListingActivitiy.class);
        // fetching turning false means the failed fetch has ended.
        AppTestSupport.await(() -> !list.fetching);
        // Either no adapter was ever set or it has no rows.
        assertTrue(list.listView.getAdapter() == null || list.listView.getAdapter().getCount() == 0);
        // After the failure the loading overlay is gone and the screen stays open rather than
        // finishing.
        assertEquals(View.GONE, list.findViewById(R.id.flLoading).getVisibility());
        assertFalse(list.isFinishing());
        CompanyProfileActivity profile = support.open(CompanyProfileActivity.class);
        AppTestSupport.await(() -> !profile.fetching);
        // A failed profile fetch never loads anything into the WebView.
        assertEquals(null, shadowOf((WebView) profile.findViewById(R.id.wvContent)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void strategyListKeepsTheCachedStrategiesUntilReloadAsksTheServerAgain() throws Exception {
        // The first open fetches both strategy groups and fills the cache.
        StrategyListingActivitiy first = support.open(StrategyListingActivitiy.class);
        AppTestSupport.await(() -> first.listAdapter != null && first.listAdapter.getGroupCount() == 2);
        // The server now has the gold strategies only.
        Path data = Files.createTempFile("content", ".txt");
        // Drops the data lines starting with the S1 strategy record, leaving only the gold
        // strategies.
        Files.write(data, Files.readAllLines(Paths.get(ContentServer.DATA)).stream()
                .filter(line -> !line.startsWith("strategy\tS1")).collect(Collectors.toList()));
        support.standIns.content.stop();
        // Restarts the content server on the same host and folder but with the trimmed data.
        support.standIns.content = new ContentServer("contentserver.example", AppConfig.FOLDER, data.toString()).start();
        StrategyListingActivitiy second = support.open(StrategyListingActivitiy.class);
        // Checked at once with no wait: the second listing shows the cached two groups without
        // asking the server.
        assertEquals(2, second.listAdapter.getGroupCount());
        second.findViewById(R.id.btnReload).performClick();
        // Reload fetches again, and the trimmed server data gives one group.
        AppTestSupport.await(() -> second.listAdapter.getGroupCount() == 1);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void simplifiedChineseShowsTheGbTextsAndTheCnStrategyTexts() throws Exception {
        NewsListingActivitiy list = viaService(55, NewsListingActivitiy.class);
        rows(list, R.id.lb11, 2, "GB: Gold rises", "GB: Oil steady", "GB: Silver slips");
        NewsDetailActivity detail = started(NewsDetailActivity.class);
        assertEquals("GB: Silver slips", text(detail, R.id.lbH11));
        assertTrue(body(detail).contains("GB body"));
        StrategyListingActivitiy strategies = support.open(StrategyListingActivitiy.class);
        AppTestSupport.await(() -> strategies.listAdapter != null && strategies.listAdapter.getGroupCount() == 2);
        // The detail is built directly with key G2 after the listing has loaded the strategies; it
        // must show the GB text of that gold strategy.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StrategyDetailActivity.class).putExtra("key", "G2");
        StrategyDetailActivity strategy = Robolectric.buildActivity(StrategyDetailActivity.class, open).setup().get();
        assertEquals("GB: Gold", text(strategy, R.id.lbH11));
        assertTrue(body(strategy).contains("GB: sell"));
    }
}
