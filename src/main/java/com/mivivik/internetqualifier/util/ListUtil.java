/*
 * Downsamples MPAndroidChart entries into averaged points at fixed-width x buckets.
 */
package com.mivivik.internetqualifier.util;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Collections;

public class ListUtil {
    /**
     * Sorts values in place, starts the result at (0,0) and adds one averaged point at each bucket
     * edge. With pointWidth 10 and entries (3,4), (7,6), (12,8), reaching x=12 adds (10,6). No
     * entries remain after that, so (100,6) closes the series at x=100.
     */
    public static ArrayList<Entry> mergeEntries(ArrayList<Entry> values, int pointWidth) {

        ArrayList<Entry> result = new ArrayList<>();

        Collections.sort(values, (o1, o2) -> {
            if (o1.getX() < o2.getX()) {
                return -1;
            } else if (o1.getX() > o2.getX()) {
                return 1;
            } else {
                return 0;
            }
        });

        int i = 0;
        float it = 0;
        float sum = 0;

        result.add(new Entry(0, 0));

        // The previous bucket's average is carried into the next bucket's sum
        for (Entry entry : values) {
            sum += entry.getY();
            it ++;
            if (entry.getX() >= i + pointWidth) {
                sum = sum/it;
                result.add(new Entry(i + pointWidth, sum));
                i += pointWidth;
                it = 0;
            }
        }

        if(result.get(result.size() - 1).getX() < 100){
            result.add(new Entry(100, it != 0 ? sum/it : sum));
        }

        return result;
    }
}
