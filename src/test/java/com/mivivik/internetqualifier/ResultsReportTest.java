/*
 * Builds full test results by hand, saves them with a new FirebaseDB, and reads the JSON bodies
 * StubServers.reports() received, keyed by testname. Type codes pass through
 * FirebaseHelper.getTestType: 1 to 7 give speed_test, g_drive, torrents, youtube, email,
 * web_browsing and online_gaming. YouTube qualities 8 to 10 and sites 11 to 15 become prefixed
 * fields in their parent's report rather than reports of their own.
 */
package com.mivivik.internetqualifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.mivivik.internetqualifier.model.FirebaseDB;
import com.mivivik.internetqualifier.model.FirebaseHelper;
import com.mivivik.internetqualifier.model.HistoryModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServers;

/** Issue 15: FirebaseDB.addTest reports a full test to the results server once per step, with that step's fields. */
public class ResultsReportTest extends AppTestCase {

    /** A step's result as the category pages build it: type from its FragmentType code. */
    private static HistoryModel step(int code, boolean success, float result) {
        HistoryModel m = new HistoryModel();
        m.setTimestamp(System.currentTimeMillis());
        m.setType(FirebaseHelper.getTestType(code));
        m.setSuccess(success);
        m.setResult(result);
        // Every step starts with a download speed of 0.0, and tests set it where a report field is
        // checked.
        m.setDownloadSpeed(0.0);
        return m;
    }

    private static HistoryModel fullTest(HistoryModel... steps) {
        // The full test itself is code 0, and its steps are the children in getTests().
        HistoryModel full = step(0, true, 3f);
        for (HistoryModel s : steps) full.getTests().add(s);
        return full;
    }

    /** Adds the test as the pages do and gives the reports received, by test name. */
    private static Map<String, JSONObject> report(HistoryModel test, int expected) throws Exception {
        // Saved as the category pages do it; the reports arrive asynchronously, so the method
        // polls.
        new FirebaseDB(TestApp.DEVICE_ID).addTest(test, RuntimeEnvironment.getApplication());
        // Waits up to 15 s for the expected count, then 500 ms more so an extra report would fail
        // the exact check.
        assertTrue(runUntil(() -> StubServers.reports().size() >= expected, 15000));
        runFor(500);
        assertEquals(expected, StubServers.reports().size());
        Map<String, JSONObject> byName = new HashMap<>();
        for (String body : StubServers.reports()) {
            JSONObject r = new JSONObject(body);
            assertEquals(TestApp.DEVICE_ID, r.getString("deviceid"));
            assertTrue(r.has("androidversion") && r.has("kernel") && r.has("technology"));
            // Keyed by testname, so two reports of the same type would overwrite each other.
            byName.put(r.getString("testname"), r);
        }
        return byName;
    }

    @Test
    public void fullTestSendsOneReportPerStepWithTheFieldsOfItsType() throws Exception {
        HistoryModel speed = step(1, true, 5f);
        speed.setDownloadSpeed(8.0e7);
        speed.setUploadSpeed(2.0e7);
        HistoryModel drive = step(2, true, 4.5f);
        drive.setDownloadSpeed(5.0e7);
        HistoryModel torrents = step(3, true, 4f);
        torrents.setDownloadSpeed(3.0e7);
        HistoryModel youtube = step(4, true, 3.5f);
        for (int i = 0; i < 3; i++) {
            // Qualities i = 0, 1, 2: the third fails with delay -1, the others have delays 100 and
            // 200 and result i, giving sdbuffer 100, hdbuffer 200, fhdbuffer -1 and hdresult 1.
            HistoryModel quality = step(8 + i, i != 2, i);
            quality.setDelay(i == 2 ? -1 : 100 * (i + 1));
            youtube.getTests().add(quality);
        }
        HistoryModel email = step(5, true, 4.5f);
        // The email step's test time is reported as its dspeed field, 1234 below.
        email.setTestTime(1234);
        email.setUploadSpeed(1.0e6);
        HistoryModel web = step(6, true, 4f);
        for (int i = 0; i < 5; i++) {
            // Site i has result 5 - 0.5i and test time 1000 + i, so twitter (i = 3) gives
            // twitterresult 3.5 and twitterlat 1003.
            HistoryModel site = step(11 + i, true, 5 - i * 0.5f);
            site.setTestTime(1000 + i);
            web.getTests().add(site);
        }
        HistoryModel gaming = step(7, true, 5f);
        gaming.setDownloadSpeed(23.0);

        Map<String, JSONObject> r = report(fullTest(speed, drive, torrents, youtube, email, web, gaming), 7);

        assertEquals(8.0e7, r.get("speed_test").getDouble("dspeed"), 0);
        assertEquals(2.0e7, r.get("speed_test").getDouble("uspeed"), 0);
        assertEquals(5.0e7, r.get("g_drive").getDouble("dspeed"), 0);
        assertEquals(3.0e7, r.get("torrents").getDouble("dspeed"), 0);
        assertEquals(4f, r.get("torrents").getDouble("result"), 0);
        JSONObject yt = r.get("youtube");
        assertEquals(3.5, yt.getDouble("result"), 0);
        assertEquals(100, yt.getDouble("sdbuffer"), 0);
        assertEquals(200, yt.getDouble("hdbuffer"), 0);
        assertEquals(-1, yt.getDouble("fhdbuffer"), 0);
        assertEquals(1, yt.getDouble("hdresult"), 0);
        assertTrue(yt.getBoolean("sdsuccess") && yt.getBoolean("hdsuccess"));
        assertFalse(yt.getBoolean("fhdsuccess"));
        assertEquals(1234, r.get("email").getDouble("dspeed"), 0);
        assertEquals(1.0e6, r.get("email").getDouble("uspeed"), 0);
        JSONObject w = r.get("web_browsing");
        String[] sites = {"google", "wiki", "facebook", "twitter", "ask"};
        for (int i = 0; i < 5; i++) {
            assertEquals(1000 + i, w.getDouble(sites[i] + "lat"), 0);
            assertEquals(5 - i * 0.5, w.getDouble(sites[i] + "result"), 0);
            assertTrue(w.getBoolean(sites[i] + "success"));
        }
        assertEquals(23.0, r.get("online_gaming").getDouble("dspeed"), 0);
        assertTrue(r.get("online_gaming").getBoolean("testsuccess"));
    }

    @Test
    public void aReportGivesTheRncFromTheUpperBitsOfTheGsmCellId() throws Exception {
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(7, 0x12345678);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setCellLocation(cell);
        JSONObject r = report(step(1, true, 5f), 1).get("speed_test");
        // The upper 16 bits of cell id 0x12345678 are 0x1234, sent as the decimal string 4660.
        assertEquals("4660", r.getString("rnc"));
    }

    @Test
    public void stepsThatFailedBeforeAnyResultAreReportedAndDoNotStopTheNextOnes() throws Exception {
        // A YouTube or web browsing step that failed before its first video or site (e.g. its
        // pre-check) is a single error result without sub-results (onSaveErrorTest).
        HistoryModel youtube = step(4, false, 0f);
        youtube.setDelay(-1);
        HistoryModel web = step(6, false, 0f);
        HistoryModel email = step(5, true, 4.5f);
        email.setTestTime(2000);
        HistoryModel gaming = step(7, true, 5f);
        gaming.setDownloadSpeed(30.0);

        // Four steps give four reports; the failed steps placed first do not stop email and online
        // gaming.
        Map<String, JSONObject> r = report(fullTest(youtube, email, web, gaming), 4);

        assertFalse(r.get("youtube").getBoolean("testsuccess"));
        // Failed steps carry no sub-results, so no per-quality or per-site fields appear.
        assertFalse(r.get("youtube").has("sdresult"));
        assertFalse(r.get("web_browsing").getBoolean("testsuccess"));
        assertFalse(r.get("web_browsing").has("googleresult"));
        assertEquals(2000, r.get("email").getDouble("dspeed"), 0);
        assertEquals(30.0, r.get("online_gaming").getDouble("dspeed"), 0);
    }
}
