/*
 * Robolectric unit tests for three small model helpers. NetworkState's connection code follows the
 * shadowed ConnectivityManager, FirebaseHelper maps fragment type codes to stored type names and
 * back, and QueryPreferences has its defaults and a setter. Each test uses the Robolectric
 * application context held in mContext.
 */
package com.mivivik.internetqualifier.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivivik.internetqualifier.FragmentType;
import com.mivivik.internetqualifier.util.NetworkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void networkStateGivesOneForWifiAndTwoForMobile() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The state object is built before any active network is set, so the asserts require
        // getConnectionType to read the current active network on each call. Wifi gives 1, mobile
        // gives 2, and no network gives 0.
        NetworkState state = new NetworkState(mContext);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, state.getConnectionType());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(2, state.getConnectionType());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, state.getConnectionType());
    }

    @Test
    public void testTypesMapBothWays() {
        assertEquals("full_test", FirebaseHelper.getTestType(FragmentType.FRAGMENT_FULL_TEST));
        assertEquals("online_gaming", FirebaseHelper.getTestType(FragmentType.FRAGMENT_ONLINE_GAMING));
        assertEquals("youtube_4k", FirebaseHelper.getTestType(FragmentType.TYPE_YOUTUBE_4K));
        assertEquals("web_browsing_ask", FirebaseHelper.getTestType(FragmentType.TYPE_WEB_BROWSING_ASK));
        // Every integer from the first to the last constant, inclusive, must map to a name that
        // maps back to the same code. Any gap in that range would fail here.
        for (int code = FragmentType.FRAGMENT_FULL_TEST; code <= FragmentType.TYPE_WEB_BROWSING_ASK; code++) {
            assertEquals(code, FirebaseHelper.getTestTypeCode(FirebaseHelper.getTestType(code)));
        }
        // An unknown name gives -1 rather than throwing.
        assertEquals(-1, FirebaseHelper.getTestTypeCode("unknown"));
    }

    @Test
    public void preferencesDefaultToEnglishAndMbps() {
        // Before anything is set, the locale is "en" and the unit is MBPS. After
        // setSpeedMeasurement(KBPS) the getter must return KBPS.
        assertEquals("en", QueryPreferences.getLocale(mContext));
        assertEquals(NetworkUtil.SpeedMeasurement.MBPS, QueryPreferences.getSpeedMeasurement(mContext));
        QueryPreferences.setSpeedMeasurement(mContext, NetworkUtil.SpeedMeasurement.KBPS);
        assertEquals(NetworkUtil.SpeedMeasurement.KBPS, QueryPreferences.getSpeedMeasurement(mContext));
    }
}
