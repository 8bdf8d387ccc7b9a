/*
 * Drives the Settings page of the main screen under Robolectric and checks what its choices change
 * elsewhere. Picking a language finishes the main activity, and the test rebuilds it from the
 * intent it started. Picking Kbps changes the speeds shown on history detail rows and on
 * speed-test pages. The network block fills in the external IP fetched over HTTP. The IP tests
 * register an /ip handler on the shared test HTTP server and remove it again in a finally block,
 * so later tests find the server as before.
 */
package com.mivivik.internetqualifier;

import static com.mivivik.internetqualifier.CompareJobTest.nextOpened;
import static com.mivivik.internetqualifier.HistoryJobTest.NOW;
import static com.mivivik.internetqualifier.HistoryJobTest.nextStarted;
import static com.mivivik.internetqualifier.HistoryJobTest.result;
import static com.mivivik.internetqualifier.HistoryJobTest.row;
import static com.mivivik.internetqualifier.HistoryJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivivik.internetqualifier.about.AboutActivity;
import com.mivivik.internetqualifier.detail.HistoryDetailActivity;
import com.mivivik.internetqualifier.main.MainActivity;
import com.mivivik.internetqualifier.model.QueryPreferences;
import com.mivivik.internetqualifier.settings.SettingsFragment;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;
import com.sun.net.httpserver.HttpContext;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import stubserver.StubServers;

public class SettingsJobTest extends AppTestCase {

    /**
     * Selects a page of the main view pager, then runs the app for 200 ms so that page's fragment
     * is built before callers look up its views. In this class, position 2 is followed by Settings
     * lookups and position 1 by History lookups.
     */
    static void showPage(Activity main, int position) {
        ((ViewPager) main.findViewById(R.id.activity_main_view_pager)).setCurrentItem(position);
        runFor(200);
    }

    /** Taps a language on the Settings page and gives the main screen re-created by restart(). */
    static MainActivity choose(MainActivity main, int language) {
        main.findViewById(language).performClick();
        // The language tap must have finished the current activity; every later lookup has to go
        // through the new instance returned below.
        assertTrue(main.isFinishing());
        // nextOpened takes the MainActivity intent that the finishing activity started, and
        // setup() runs it through create, start and resume. The 300 ms run then lets its pager and
        // fragments settle.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, nextOpened(main, MainActivity.class)).setup().get();
        runFor(300);
        return again;
    }

    static String tabs(Activity main) {
        // Joins the titles of the first three tabs with '|'; tabs titled A, B and C give "A|B|C".
        // With fewer than three tabs, getTabAt returns null and this throws.
        TabLayout tabs = main.findViewById(R.id.activity_main_tab_layout);
        return tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText() + "|" + tabs.getTabAt(2).getText();
    }

    static int direction(Activity activity) {
        // Reads the resolved layout direction from the window's decor view, so the check covers
        // the whole window rather than one view.
        return activity.getWindow().getDecorView().getLayoutDirection();
    }

    /**
     * Walks three languages in a row, each chosen from the activity that the previous choice
     * created. The first tap must store ar, keep the pager on position 2 and lay out both the main
     * and the About screen right to left. The hindi_text_view tap must store ur, still right to
     * left. The croatian_text_view2 tap must store bs and switch back to left to right.
     */
    @Test
    public void choosingALanguageRecreatesTheScreensInItAndItsDirection() {
        launch();
        showPage(mActivity, 2);
        MainActivity arabic = choose(mActivity, R.id.fragment_settings_language_arabic_text_view);
        assertEquals("ar", QueryPreferences.getLocale(arabic));
        assertEquals("اختبار|السجل|الإعدادات", tabs(arabic));
        assertEquals(2, ((ViewPager) arabic.findViewById(R.id.activity_main_view_pager)).getCurrentItem());
        assertEquals("حول التطبيق", text(arabic.getWindow().getDecorView(), R.id.fragment_settings_about_button));
        assertEquals(View.LAYOUT_DIRECTION_RTL, direction(arabic));
        // About is built from its own intent, so the check shows that a screen opened after the
        // change also gets the new direction, not only the recreated main screen.
        Activity about = Robolectric.buildActivity(AboutActivity.class, AboutActivity.makeIntent(arabic)).setup().get();
        assertEquals(View.LAYOUT_DIRECTION_RTL, direction(about));

        MainActivity hindi = choose(arabic, R.id.fragment_settings_language_hindi_text_view);
        assertEquals("ur", QueryPreferences.getLocale(hindi));
        assertEquals("ٹیسٹ|ہسٹری|ترتیبات", tabs(hindi));
        assertEquals(View.LAYOUT_DIRECTION_RTL, direction(hindi));

        MainActivity croatian = choose(hindi, R.id.fragment_settings_language_croatian_text_view2);
        assertEquals("bs", QueryPreferences.getLocale(croatian));
        assertEquals("Test|Historija|Postavke", tabs(croatian));
        assertEquals(View.LAYOUT_DIRECTION_LTR, direction(croatian));
    }

    /** The download speed the first row of a History row's detail shows, with its unit. */
    String shownDownload() {
        // Opens History, taps its first row and builds the detail activity from the intent that
        // tap started. The result is the speed text and its unit label joined by a space, e.g.
        // "2.0 Mbps".
        showPage(mActivity, 1);
        row(mActivity.findViewById(R.id.fragment_history_recycler_view), 0).performClick();
        Activity detail = Robolectric.buildActivity(HistoryDetailActivity.class, nextOpened(mActivity, HistoryDetailActivity.class)).setup().get();
        runFor(200);
        View download = row(detail.findViewById(R.id.activity_detail_recycler_view), 0).findViewById(R.id.item_details_download_layout);
        return text(download, R.id.include_layout_download_upload_speed_text_view) + " "
                + text(download, R.id.include_layout_download_upload_measurement_text_view);
    }

    /**
     * Stores one result with a download of 2e6 straight through the page's Firebase DB, then reads
     * it back through a fresh detail screen before and after tapping Kbps. The same stored number
     * must show as 2.0 Mbps and then as 2000.0 Kbps.
     */
    @Test
    public void choosingKbpsShowsStoredSpeedsInKbps() {
        launch();
        speedTestPage().mFirebaseDB.addTest(result("speed_test", NOW, 2e6), mActivity);
        assertEquals("2.0 Mbps", shownDownload());
        showPage(mActivity, 2);
        mActivity.findViewById(R.id.fragment_settings_measurement_kbps_text_view).performClick();
        assertEquals("2000.0 Kbps", shownDownload());
    }

    /**
     * Runs a real test on category 1 until it finishes (up to 90 s) and reads its download in
     * Mbps. It then switches to Kbps and goes back to page 0 without running the test again. The
     * finished page must now show that value times 1000 within 11; a reading of 12.34 Mbps, for
     * example, allows 12329.0 to 12351.0 Kbps.
     */
    @Test
    public void aFinishedTestPageShowsItsSpeedInTheUnitChosenAfterwards() {
        launch();
        BaseTestFragment speed = openCategory(1);
        tapStart(speed);
        assertTrue(runUntil(speed::isFinished, 90000));
        runFor(300);
        View result = row(speed.getView().findViewById(R.id.finish_test_layout_recycler_view), 0);
        View download = result.findViewById(R.id.item_details_download_layout);
        assertEquals("Mbps", text(download, R.id.include_layout_download_upload_measurement_text_view));
        double mbps = Double.parseDouble(text(download, R.id.include_layout_download_upload_speed_text_view));

        showPage(mActivity, 2);
        mActivity.findViewById(R.id.fragment_settings_measurement_kbps_text_view).performClick();
        showPage(mActivity, 0);
        // Looks the row up again from the page's list instead of reusing the earlier view, so the
        // check reads what the list shows now.
        download = row(speed.getView().findViewById(R.id.finish_test_layout_recycler_view), 0).findViewById(R.id.item_details_download_layout);
        assertEquals("Kbps", text(download, R.id.include_layout_download_upload_measurement_text_view));
        assertEquals(mbps * 1000, Double.parseDouble(text(download, R.id.include_layout_download_upload_speed_text_view)), 11);
    }

    /**
     * Recreates the main activity before choosing Kbps and opens category 1 only afterwards. A
     * test page built under the recreated activity must therefore already label its speed in Kbps.
     */
    @Test
    public void afterTheScreenIsRecreatedTheTestPagesStillFollowTheChosenUnit() {
        launch();
        mController.recreate();
        // After recreate() the controller holds a new activity, and the old reference would point
        // at destroyed views.
        mActivity = mController.get();
        runFor(300);
        showPage(mActivity, 2);
        mActivity.findViewById(R.id.fragment_settings_measurement_kbps_text_view).performClick();
        showPage(mActivity, 0);
        BaseTestFragment speed = openCategory(1);
        assertEquals("Kbps", text(speed.getView(), R.id.include_test_layout_measurement_text_view));
    }

    /** Makes the IP service count its requests and answer with what body gives. */
    static HttpContext ipService(AtomicInteger asked, Supplier<String> body) {
        // The counter is bumped before answering, so every request is counted, including those
        // whose body the app rejects. body is read on each request, letting a test change the
        // answer between requests. Callers must remove the returned context, because createContext
        // throws on a path that is already registered.
        return StubServers.http().createContext("/ip", x -> {
            asked.incrementAndGet();
            StubServers.json(x, body.get());
            x.close();
        });
    }

    @Test
    public void anIpAnswerThatIsNotJsonIsAskedAgain() {
        AtomicBoolean busy = new AtomicBoolean(true);
        HttpContext ip = ipService(new AtomicInteger(), () -> busy.get() ? "<html>busy</html>" : "{\"ip\": \"127.0.0.1\"}");
        try {
            launch();
            showPage(mActivity, 2);
            View settings = mActivity.getWindow().getDecorView();
            runFor(1000);
            assertEquals(mActivity.getString(R.string.no_data), text(settings, R.id.fragment_settings_external_ip_text_view));
            busy.set(false);
            assertTrue(runUntil(() -> "127.0.0.1".equals(text(settings, R.id.fragment_settings_external_ip_text_view)), 10000));
        } finally {
            StubServers.http().removeContext(ip);
        }
    }

    /**
     * Calls onNetworkChange on a fragment that was never attached, so it has no views. The IP must
     * still reach Config.PUBLIC_IP_ADDRESS, and an extra second of running must bring no second
     * request, leaving the count at 1.
     */
    @Test
    public void anIpAnswerBeforeTheSettingsViewIsBuiltIsKeptAndAskedForOnce() {
        AtomicInteger asked = new AtomicInteger();
        HttpContext ip = ipService(asked, () -> "{\"ip\": \"127.0.0.1\"}");
        try {
            // PUBLIC_IP_ADDRESS is a static shared across tests; clearing it ensures the value
            // awaited below comes from this request.
            Config.PUBLIC_IP_ADDRESS = null;
            SettingsFragment.newInstance().onNetworkChange();
            assertTrue(runUntil(() -> "127.0.0.1".equals(Config.PUBLIC_IP_ADDRESS), 10000));
            runFor(1000);
            assertEquals(1, asked.get());
        } finally {
            StubServers.http().removeContext(ip);
        }
    }

    @Test
    public void networkInfoShowsTheExternalIpFromTheIpServiceAndTheVersion() {
        launch();
        showPage(mActivity, 2);
        View settings = mActivity.getWindow().getDecorView();
        assertTrue(runUntil(() -> "127.0.0.1".equals(text(settings, R.id.fragment_settings_external_ip_text_view)), 20000));
        assertEquals("127.0.0.1", Config.PUBLIC_IP_ADDRESS);
        assertEquals("1.0", text(settings, R.id.fragment_settings_version_text_view));
        assertTrue(text(settings, R.id.fragment_settings_internal_ip_text_view).length() > 0);
    }

    /**
     * Tapping About must start AboutActivity. Tapping Share must start a chooser whose wrapped
     * EXTRA_INTENT carries the store link as its EXTRA_TEXT.
     */
    @Test
    public void aboutOpensItsScreenAndShareSendsTheStoreLink() {
        launch();
        showPage(mActivity, 2);
        mActivity.findViewById(R.id.fragment_settings_about_button).performClick();
        nextOpened(mActivity, AboutActivity.class);
        mActivity.findViewById(R.id.fragment_settings_share_button).performClick();
        Intent send = nextStarted(mActivity, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.mivivik.internetqualifier",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
