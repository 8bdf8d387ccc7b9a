/*
 * Checks the History page, the detail screen opened from a row, and sharing history as an .xls
 * workbook or a detail as a .jpeg. It also provides the helpers CompareJobTest imports. Results
 * built by result() and fullTest() are saved through the app's addTest, and the page is shown by
 * switching the main pager. Sharing is checked by popping the chooser intent, taking its inner
 * send intent and reading the file behind its content URI from the cache directory. Shared sheets
 * hold heading rows through row 22, so data rows are the row count minus 23.
 */
package com.mivivik.internetqualifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.data.Entry;
import com.mivivik.internetqualifier.detail.HistoryDetailActivity;
import com.mivivik.internetqualifier.model.FirebaseHelper;
import com.mivivik.internetqualifier.model.HistoryModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;

import jxl.Sheet;
import jxl.Workbook;

public class HistoryJobTest extends AppTestCase {

    /**
     * Taken once when the class loads, so a result saved later by a running test has a larger
     * timestamp.
     */
    static final long NOW = System.currentTimeMillis();
    /**
     * GregorianCalendar months start at 0. The timestamp falls in 2020 in local time, giving its
     * row a year heading other than the current year.
     */
    static final long IN_2020 = new GregorianCalendar(2020, 5, 1, 12, 0).getTimeInMillis();

    /** A result as a test page saves it: points every second after a (0,0) seed, in bits per second. */
    static HistoryModel result(String type, long timestamp, double bps) {
        HistoryModel m = new HistoryModel();
        m.setType(type);
        m.setTimestamp(timestamp);
        m.setSuccess(true);
        // Network type 1 appears as WiFi in the shared sheet's column 5.
        m.setNetworkType(1);
        m.setWifiSSID("StubNet");
        // Example: bps 2e6 gives points (0,0), (1,2e6), (2,2e6), and the same list serves download
        // and upload.
        ArrayList<Entry> points = new ArrayList<>(Arrays.asList(new Entry(0, 0), new Entry(1, (float) bps), new Entry(2, (float) bps)));
        m.setDownloadTestPoints(FirebaseHelper.convertEntriesToPoints(points, 1));
        m.setUploadTestPoints(FirebaseHelper.convertEntriesToPoints(points, 1));
        m.setDownloadSpeed(bps);
        m.setUploadSpeed(bps);
        return m;
    }

    static HistoryModel fullTest(long timestamp, HistoryModel... parts) {
        // Starts from a zero-speed result and drops its points; the parts keep their own types and
        // timestamps.
        HistoryModel m = result("full_test", timestamp, 0);
        m.setDownloadTestPoints(null);
        m.setUploadTestPoints(null);
        m.getTests().addAll(Arrays.asList(parts));
        return m;
    }

    /** Saves through the app's FirebaseDB.addTest, as a test page does. */
    void store(HistoryModel model) {
        speedTestPage().mFirebaseDB.addTest(model, mActivity);
        runFor(50);
    }

    RecyclerView showHistory() {
        ((ViewPager) mActivity.findViewById(R.id.activity_main_view_pager)).setCurrentItem(1);
        runFor(200);
        return mActivity.findViewById(R.id.fragment_history_recycler_view);
    }

    static View row(RecyclerView list, int position) {
        // Only positions the list has laid out have a view holder to return.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The chooser the app started next (skipping other started activities), run until it comes. */
    static Intent nextStarted(Activity activity, String action) {
        Intent[] found = new Intent[1];
        // Each poll pops one started intent, discarding those with another action, until a match
        // is kept in found or 20 s pass.
        runUntil(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && action.equals(next.getAction())) found[0] = next;
            return found[0] != null;
        }, 20000);
        assertNotNull("no " + action, found[0]);
        return found[0];
    }

    /** The .xls the chooser shares, read back through the app's FileProvider. */
    static Sheet sharedSheet(Activity activity) throws Exception {
        // The chooser wraps the real send intent in EXTRA_INTENT, and that intent's EXTRA_STREAM
        // is the file's content URI.
        Intent send = nextStarted(activity, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Stripping the last path segment leaves the authority and the excel root, so any file
        // name under that root passes.
        assertEquals("content://com.mivivik.internetqualifier/excel/", uri.toString().replaceAll("[^/]*$", ""));
        assertTrue(uri.toString().endsWith("sharetest.xls"));
        Sheet sheet = Workbook.getWorkbook(sharedFile(activity, uri)).getSheet(0);
        // Column 0 of row 22 is the table heading, so data rows start at row 23.
        assertEquals("Name", sheet.getCell(0, 22).getContents());
        return sheet;
    }

    /** The cache file a FileProvider URI of the app names (its roots are named as their folders). */
    static File sharedFile(Activity activity, Uri uri) {
        // Example: a URI with path /excel/x.xls resolves to excel/x.xls inside the cache
        // directory.
        return new File(activity.getCacheDir(), uri.getPath());
    }

    @Test
    public void historyListsResultsNewestFirstWithYearHeadingsAndFollowsNewOnes() {
        launch();
        store(result("speed_test", NOW - 60_000, 2e6));
        store(fullTest(IN_2020, result("speed_test", IN_2020, 1e6), result("online_gaming", IN_2020, 30)));
        RecyclerView list = showHistory();
        // The full test counts as one history row, unlike the sheet, which gives each part its own
        // row.
        assertEquals(2, list.getAdapter().getItemCount());

        store(result("online_gaming", NOW, 25));
        runFor(200);
        // A result saved while the page is open is added to the shown list.
        assertEquals(3, list.getAdapter().getItemCount());
        String[] titles = {"Online gaming", "Speed test", "Full test"};
        // The year heading shows on the first row of each year: the current year on row 0, hidden
        // on row 1, and 2020 on the full test.
        String[] years = {String.valueOf(new GregorianCalendar().get(GregorianCalendar.YEAR)), null, "2020"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], text(row(list, i), R.id.item_history_title_text_view));
            TextView year = row(list, i).findViewById(R.id.itemHistoryYearTextView);
            assertEquals(years[i] == null ? View.GONE : View.VISIBLE, year.getVisibility());
            if (years[i] != null) assertEquals(years[i], year.getText().toString());
        }
    }

    @Test
    public void rowOpensTheDetailOfItsTestsAndSharesItAsJpeg() throws Exception {
        launch();
        store(fullTest(NOW, result("speed_test", NOW, 2e6), result("online_gaming", NOW, 30)));
        row(showHistory(), 0).performClick();
        Intent open = shadowOf(mActivity).getNextStartedActivity();
        while (open != null && open.getComponent() == null) open = shadowOf(mActivity).getNextStartedActivity();
        // Intents without a component are skipped before checking which screen opened.
        assertEquals(HistoryDetailActivity.class.getName(), open.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(HistoryDetailActivity.class, open).setup().get();
        runFor(200);
        RecyclerView rows = detail.findViewById(R.id.activity_detail_recycler_view);
        // The detail lists the full test's two parts, and only the first starts expanded.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Speed test", text(row(rows, 0), R.id.include_header_layout_title_text_view));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.item_test_details_layout).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.item_test_details_layout).getVisibility());
        // Clicking another row expands it and collapses the previous one, so one row is open at a
        // time.
        row(rows, 1).performClick();
        runFor(200);
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.item_test_details_layout).getVisibility());
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.item_test_details_layout).getVisibility());
        assertEquals("Online gaming", text(row(rows, 1), R.id.include_header_layout_title_text_view));

        detail.findViewById(R.id.activity_history_detailt_toolbar_share_image_view).performClick();
        Intent send = nextStarted(detail, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image name is digits followed by sharetest.jpg under the images root.
        assertTrue(uri.toString(), uri.toString().matches("content://com\\.mivivik\\.internetqualifier/images/\\d+sharetest\\.jpg"));
        assertEquals("image/jpeg", send.getType());
        assertTrue(sharedFile(detail, uri).length() > 0);
    }

    @Test
    public void historyShareSendsAnXlsWithARowPerTest() throws Exception {
        launch();
        store(result("speed_test", NOW - 60_000, 2e6));
        store(fullTest(NOW, result("email", NOW, 0), result("online_gaming", NOW, 30)));
        showHistory();
        mActivity.findViewById(R.id.activity_main_toolbar_share_image_view).performClick();

        Sheet sheet = sharedSheet(mActivity);
        // Twenty-three heading rows plus three: the full test expands into its email and online
        // gaming parts, both at NOW, ahead of the older speed test.
        assertEquals(26, sheet.getRows());
        assertEquals("E-mail", sheet.getCell(0, 23).getContents());
        assertEquals("Online gaming", sheet.getCell(0, 24).getContents());
        assertEquals("Speed test", sheet.getCell(0, 25).getContents());
        // Column 5 gives the network type and column 11 the status.
        assertEquals("WiFi", sheet.getCell(5, 25).getContents());
        assertEquals("Success", sheet.getCell(11, 25).getContents());
    }

    @Test
    public void emptyHistoryShowsNoRowAndSharesOnlyTheHeadings() throws Exception {
        launch();
        assertEquals(0, showHistory().getAdapter().getItemCount());
        mActivity.findViewById(R.id.activity_main_toolbar_share_image_view).performClick();
        // With no results only the 23 heading rows are written.
        assertEquals(23, sharedSheet(mActivity).getRows());
    }
}
