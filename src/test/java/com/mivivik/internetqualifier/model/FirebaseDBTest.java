/*
 * Checks that a HistoryModel written through FirebaseDB.addTest comes back with its fields intact
 * and filed under its type's name. Two records are added, one with type code 1 and one with code
 * 5. The test expects only the first under "speed_test", so it expects code 1 to map to that name
 * and records to be grouped by type.
 */
package com.mivivik.internetqualifier.model;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.data.Entry;
import com.mivivik.internetqualifier.AppTestCase;
import com.mivivik.internetqualifier.TestApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FirebaseDBTest extends AppTestCase {

    @Test
    public void aSavedResultIsReadBackByItsType() {
        HistoryModel test = new HistoryModel();
        test.setTimestamp(1700000000000L);
        test.setType(FirebaseHelper.getTestType(1));
        test.setSuccess(true);
        test.setResult(3.5f);
        test.setDownloadSpeed(9.5e7);
        test.setUploadSpeed(4.25e7);
        test.setNetworkType(1);
        test.setWifiSSID("home");
        // The assertions below expect the second entry, (50, 9e7), to come back under the key
        // "p1".
        test.setDownloadTestPoints(FirebaseHelper.convertEntriesToPoints(
                new ArrayList<>(Arrays.asList(new Entry(0, 0), new Entry(50, 9e7f))), 1));
        CellNetInfo cell = new CellNetInfo();
        cell.setOperatorName("Operator");
        test.setCellNetInfo(cell);
        // This second record has a different type code and no timestamp. It must not appear under
        // "speed_test", which is why the size must be exactly 1.
        HistoryModel other = new HistoryModel();
        other.setType(FirebaseHelper.getTestType(5));
        other.setCellNetInfo(cell);

        FirebaseDB db = new FirebaseDB(TestApp.DEVICE_ID);
        db.addTest(test, RuntimeEnvironment.getApplication());
        db.addTest(other, RuntimeEnvironment.getApplication());

        List<HistoryModel> stored = storedTests("speed_test");
        assertEquals(1, stored.size());
        HistoryModel back = stored.get(0);
        assertEquals(test.getTimestamp(), back.getTimestamp());
        assertEquals(test.isSuccess(), back.isSuccess());
        // A delta of 0 demands an exact float round trip through the store.
        assertEquals(test.getResult(), back.getResult(), 0);
        assertEquals(test.getDownloadSpeed(), back.getDownloadSpeed());
        assertEquals(test.getUploadSpeed(), back.getUploadSpeed());
        assertEquals(test.getNetworkType(), back.getNetworkType());
        assertEquals(test.getWifiSSID(), back.getWifiSSID());
        assertEquals("Operator", back.getCellNetInfo().getOperatorName());
        // Comparing the key sets catches a point that was dropped or filed under another key.
        assertEquals(test.getDownloadTestPoints().keySet(), back.getDownloadTestPoints().keySet());
        SpeedTestPoint point = back.getDownloadTestPoints().get("p1");
        assertEquals(50f, point.getPointX(), 0);
        assertEquals(9e7f, point.getPointY(), 0);
    }
}
