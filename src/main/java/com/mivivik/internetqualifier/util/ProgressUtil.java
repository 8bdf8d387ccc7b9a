/*
 * Turns test measurements into a 0 to 5 score in half-point steps, then maps that score to icons
 * and text labels. getQuality(HistoryModel) works from the model's type string. Grouped tests
 * average the scores of their children recursively. Speed tests score a bit-rate, and timed tests
 * score a duration on one of several Type tables. getQualityDrawable and getQualityString reuse
 * that score for display, while getProgress and the getAverage methods serve progress bars and
 * charts.
 */
package com.mivivik.internetqualifier.util;

import android.util.Log;

import com.github.mikephil.charting.data.Entry;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.model.SpeedTestPoint;

import java.util.ArrayList;
import java.util.Map;

public class ProgressUtil {

    /**
     * Picks which threshold table the timed getQuality overload applies; all four YouTube variants
     * share one table.
     */
    public enum Type {
        PING,
        WEB,
        EMAIL,
        YOUTUBE,
        YOUTUBE_360P,
        YOUTUBE_HD,
        YOUTUBE_4K,
        OPEN_WEB
    }

    /**
     * Estimates percent done from elapsed time over the expected duration. The result never drops
     * below the last shown value and is capped at 99, so the bar only reaches 100 when the caller
     * sets it. Example: progressWhenRemind 40 with 3000 of 10000 elapsed gives 30, which is raised
     * to 40; 12000 elapsed returns 99.
     */
    public static int getProgress(float progressWhenRemind, long startingTime, long remindingTime, int duration) {
        // A last value of zero returns 0 no matter how much time has passed.
        if (progressWhenRemind == 0f)
            return 0;
        if (remindingTime - startingTime > duration)
            return 99;
        int progress = (int) ((remindingTime - startingTime) / (double) duration * 100);
        if (progress <= progressWhenRemind)
            progress = (int) progressWhenRemind;
        return progress <= 99 ? progress : 99;
    }

    /**
     * Recursive entry point where containers average their children and leaves pick a scale; a
     * null model or an unknown type scores 0.
     */
    public static float getQuality(HistoryModel historyModel) {
        if (historyModel == null)
            return 0;
        float quality = 0;
        switch (historyModel.getType()) {
            // The three container types share the same logic: sum the child scores and divide by
            // the child count. So two children scoring 4 and 2.5 give 3.25, and no children gives
            // 0.
            case "full_test":
                if (historyModel.getTests() != null && !historyModel.getTests().isEmpty()) {
                    for (HistoryModel item : historyModel.getTests()) {
                        quality += getQuality(item);
                    }
                    quality /= historyModel.getTests().size();
                } else {
                    return 0;
                }
                return quality;
            case "web_browsing":
                if (historyModel.getTests() != null && !historyModel.getTests().isEmpty()) {
                    for (HistoryModel item : historyModel.getTests()) {
                        quality += getQuality(item);
                    }
                    quality /= historyModel.getTests().size();
                } else {
                    return 0;
                }
                return quality;
            case "youtube":
                if (historyModel.getTests() != null && !historyModel.getTests().isEmpty()) {
                    for (HistoryModel item : historyModel.getTests()) {
                        quality += getQuality(item);
                    }
                    quality /= historyModel.getTests().size();
                } else {
                    return 0;
                }
                return quality;
            case "speed_test":
                // Averages download and upload in BPS; g_drive and torrents pass -1 for upload so
                // only the download counts.
                return getQuality(historyModel.getDownloadSpeed().doubleValue(), historyModel.getUploadSpeed().doubleValue(), NetworkUtil.SpeedMeasurement.BPS);
            case "g_drive":
                return getQuality(historyModel.getDownloadSpeed().doubleValue(), -1, NetworkUtil.SpeedMeasurement.BPS);
            case "online_gaming":
                // The download-speed field is scored here on the PING table, so it is read as a
                // time rather than a rate.
                return getQuality(historyModel.getDownloadSpeed().doubleValue(), Type.PING);
            case "torrents":
                return getQuality(historyModel.getDownloadSpeed().doubleValue(), -1, NetworkUtil.SpeedMeasurement.BPS);
            case "email":
                // Test time is divided by 1000 before it is scored against the EMAIL table; the
                // web_browsing_* pages use the OPEN_WEB table the same way.
                return getQuality(historyModel.getTestTime() / 1000.0, Type.EMAIL);
            case "web_browsing_google":
            case "web_browsing_facebook":
            case "web_browsing_ask":
            case "web_browsing_twitter":
            case "web_browsing_wikipedia":
                return getQuality(historyModel.getTestTime() / 1000.0, Type.OPEN_WEB);
            case "youtube_360":
            case "youtube_hd":
            case "youtube_4k":
                // Normalises the model's delay in place before scoring, so a successful run never
                // keeps a negative delay and a failed run is forced to -1, which the YouTube table
                // scores as 0. The delay is then divided by 1000, so 1200 becomes 1.2 and scores
                // 4.5.
                if (historyModel.isSuccess() && historyModel.getDelay() < 0)
                    historyModel.setDelay(0);
                if (!historyModel.isSuccess())
                    historyModel.setDelay(-1);
                return getQuality(historyModel.getDelay() / 1000f, Type.YOUTUBE);
        }
        return 0;
    }

    /**
     * Scores a bit-rate: if both speeds are non-positive it returns 0. Otherwise the positive one,
     * or the mean of both, is converted to BPS and looked up in bands between one and thirty
     * million. Example: 4000000 down and 6000000 up average 5000000, which falls under 6000000 and
     * scores 2.5.
     */
    public static float getQuality(double downloadSpeed, double uploadSpeed, NetworkUtil.SpeedMeasurement measurement) {
        if (downloadSpeed <= 0 && uploadSpeed <= 0) {
            return 0;
        }

        // average of both speeds, or the only positive one
        downloadSpeed = uploadSpeed <= 0 ? downloadSpeed : (downloadSpeed <= 0 ? uploadSpeed : (downloadSpeed + uploadSpeed) / 2);

        // BPS input is used as is; only KBPS and MBPS are converted.
        if (measurement == NetworkUtil.SpeedMeasurement.KBPS) {
            downloadSpeed = NetworkUtil.kbpsToBps(downloadSpeed);
        } else if (measurement == NetworkUtil.SpeedMeasurement.MBPS) {
            downloadSpeed = NetworkUtil.mbpsToBps(downloadSpeed);
        }

        if (downloadSpeed <= 0) {
            return 0;
        } else if (downloadSpeed < 1000000) {
            return 0.5f;
        } else if (downloadSpeed < 2000000) {
            return 1f;
        } else if (downloadSpeed < 3000000) {
            return 1.5f;
        } else if (downloadSpeed < 4000000) {
            return 2f;
        } else if (downloadSpeed < 6000000) {
            return 2.5f;
        } else if (downloadSpeed < 8000000) {
            return 3f;
        } else if (downloadSpeed < 14000000) {
            return 3.5f;
        } else if (downloadSpeed < 20000000) {
            return 4f;
        } else if (downloadSpeed < 30000000) {
            return 4.5f;
        } else {
            return 5f;
        }
    }

    /**
     * Scores a time against the table for the given Type, where lower values score higher and each
     * band is worth half a point. Anything past the last band still gets 0.5, and a Type with no
     * table returns 0.
     */
    public static float getQuality(double ms, Type type) {
        if (type == Type.PING) {
            if (ms <= 0) {
                return 0;
            } else if (ms < 50) {
                return 5;
            } else if (ms < 100) {
                return 4.5f;
            } else if (ms < 125) {
                return 4f;
            } else if (ms < 150) {
                return 3.5f;
            } else if (ms < 175) {
                return 3f;
            } else if (ms < 200) {
                return 2.5f;
            } else if (ms < 225) {
                return 2f;
            } else if (ms < 250) {
                return 1.5f;
            } else if (ms < 300) {
                return 1f;
            } else {
                return .5f;
            }
        } else if (type == Type.OPEN_WEB) {
            if (ms <= 0) {
                return 0;
            } else if (ms < 2) {
                return 5;
            } else if (ms < 4) {
                return 4.5f;
            } else if (ms < 5) {
                return 4f;
            } else if (ms < 6) {
                return 3.5f;
            } else if (ms < 7) {
                return 3f;
            } else if (ms < 8) {
                return 2.5f;
            } else if (ms < 9) {
                return 2f;
            } else if (ms < 10) {
                return 1.5f;
            } else if (ms < 11) {
                return 1f;
            } else {
                return .5f;
            }
        } else if (type == Type.WEB) {
            if (ms <= 0) {
                return 0;
            } else if (ms < 2) {
                return 5;
            } else if (ms < 4) {
                return 4.5f;
            } else if (ms < 8) {
                return 4f;
            } else if (ms < 13) {
                return 3.5f;
            } else if (ms < 18) {
                return 3f;
            } else if (ms < 22) {
                return 2.5f;
            } else if (ms < 25) {
                return 2f;
            } else if (ms < 30) {
                return 1.5f;
            } else if (ms < 40) {
                return 1f;
            } else {
                return .5f;
            }
        } else if (type == Type.EMAIL) {
            if (ms <= 0) {
                return 0;
            } else if (ms < 5) {
                return 5;
            } else if (ms < 8) {
                return 4.5f;
            } else if (ms < 10) {
                return 4f;
            } else if (ms < 13) {
                return 3.5f;
            } else if (ms < 18) {
                return 3f;
            } else if (ms < 22) {
                return 2.5f;
            } else if (ms < 25) {
                return 2f;
            } else if (ms < 30) {
                return 1.5f;
            } else if (ms < 40) {
                return 1f;
            } else {
                return .5f;
            }
        } else if (type == Type.YOUTUBE || type == Type.YOUTUBE_360P || type == Type.YOUTUBE_HD || type == Type.YOUTUBE_4K) {
            // Unlike the other tables, exactly 0 here is a perfect 5. So a successful video with
            // no delay scores full marks, while the -1 failure marker scores 0.
            if (ms < 0) {
                return 0;
            } else if (ms < 1) {
                return 5;
            } else if (ms < 1.5) {
                return 4.5f;
            } else if (ms < 2) {
                return 4f;
            } else if (ms < 2.5) {
                return 3.5f;
            } else if (ms < 3) {
                return 3f;
            } else if (ms < 3.5) {
                return 2.5f;
            } else if (ms < 4) {
                return 2f;
            } else if (ms < 4.5) {
                return 1.5f;
            } else if (ms < 5) {
                return 1f;
            } else {
                return .5f;
            }
        }
        return 0;
    }

    public static int getQualityDrawable(HistoryModel historyModel) {
        return getQualityDrawable(getQuality(historyModel));
    }

    /**
     * Each icon covers a half-point band closed at the top, so 2.3 shows icon_quality_2_5; scores
     * above 5 fall back to the zero icon.
     */
    public static int getQualityDrawable(float quality) {
        if (quality <= 0) {
            return R.drawable.icon_quality_0;
        } else if (quality <= 0.5) {
            return R.drawable.icon_quality_0_5;
        } else if (quality <= 1) {
            return R.drawable.icon_quality_1;
        } else if (quality <= 1.5) {
            return R.drawable.icon_quality_1_5;
        } else if (quality <= 2) {
            return R.drawable.icon_quality_2;
        } else if (quality <= 2.5) {
            return R.drawable.icon_quality_2_5;
        } else if (quality <= 3) {
            return R.drawable.icon_quality_3;
        } else if (quality <= 3.5) {
            return R.drawable.icon_quality_3_5;
        } else if (quality <= 4) {
            return R.drawable.icon_quality_4;
        } else if (quality <= 4.5) {
            return R.drawable.icon_quality_4_5;
        } else if (quality <= 5) {
            return R.drawable.icon_quality_5;
        } else {
            return R.drawable.icon_quality_0;
        }
    }

    /**
     * Groups the score into whole-point bands closed at the top, so 3.25 reads as excellent;
     * scores at or below 1, and any above 5, read as weak.
     */
    public static int getQualityString(HistoryModel historyModel) {
        float quality = getQuality(historyModel);
        if (quality <= 1) {
            return R.string.weak;
        } else if (quality <= 2) {
            return R.string.acceptable;
        } else if (quality <= 3) {
            return R.string.good;
        } else if (quality <= 4) {
            return R.string.excellent;
        } else if (quality <= 5) {
            return R.string.marvelous;
        } else {
            return R.string.weak;
        }
    }

    /**
     * Mean of the points' Y values, or -1 when the map is null or empty so callers can tell no
     * data from a zero average.
     */
    public static double getAverage(Map<String, SpeedTestPoint> pointMap) {
        if (pointMap == null || pointMap.isEmpty()) {
            return -1.0;
        }

        double total = 0;
        for (Map.Entry<String, SpeedTestPoint> entry : pointMap.entrySet()) {
            total += entry.getValue().getPointY();
        }
        return total / pointMap.entrySet().size();
    }

    /**
     * Sums only the non-zero Y values, logging each one, and divides by one less than the list
     * size. Example: Y values 0, 10 and 20 give 30 / 2 = 15.
     */
    public static double getAverage(ArrayList<Entry> pointEntries) {
        double total = 0;
        for (Entry entry : pointEntries) {

            Log.e("TestPoint", String.valueOf(entry.getY()));
            if (entry.getY() != 0)
                total += entry.getY();
        }
        return total / (pointEntries.size() - 1);
    }
}
