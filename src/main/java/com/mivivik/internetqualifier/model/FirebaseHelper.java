package com.mivivik.internetqualifier.model;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Conversions between the app's test codes and charts and what is stored in the database.
 */
public class FirebaseHelper {

    /**
     * Stored test types, indexed by the FragmentType code (0 full test ... 7 online gaming, 8-10
     * YouTube qualities, 11-15 browsing sites). Other code compares these literals directly.
     */
    private static final String[] TEST_TYPES = {
            "full_test", "speed_test", "g_drive", "torrents", "youtube", "email", "web_browsing", "online_gaming",
            "youtube_360", "youtube_hd", "youtube_4k",
            "web_browsing_google", "web_browsing_wikipedia", "web_browsing_facebook", "web_browsing_twitter",
            "web_browsing_ask"};

    /**
     * Null for a code outside FragmentType.
     */
    public static String getTestType(int code) {
        return code >= 0 && code < TEST_TYPES.length ? TEST_TYPES[code] : null;
    }

    /**
     * The FragmentType code of a stored type, or -1 for null or an unknown type.
     */
    public static int getTestTypeCode(String type) {
        for (int i = 0; i < TEST_TYPES.length; i++) {
            if (TEST_TYPES[i].equals(type)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps every step-th entry (step 1 keeps all). Keys are "p0", "p1", ...: not plain numbers,
     * which the database would turn into a list. Readers sort the points by x themselves.
     */
    public static Map<String, SpeedTestPoint> convertEntriesToPoints(ArrayList<Entry> entries, int step) {
        Map<String, SpeedTestPoint> points = new HashMap<>();
        if (entries == null) {
            return points;
        }
        for (int i = 0; i < entries.size(); i += Math.max(step, 1)) {
            SpeedTestPoint point = new SpeedTestPoint();
            point.setPointX(entries.get(i).getX());
            point.setPointY(entries.get(i).getY());
            points.put("p" + i, point);
        }
        return points;
    }
}
