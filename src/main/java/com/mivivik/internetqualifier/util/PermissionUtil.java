/*
 * Requests the phone-state and location permissions at runtime, asking only for those not yet
 * granted.
 */
package com.mivivik.internetqualifier.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public class PermissionUtil {

    /**
     * Results arrive in the activity's onRequestPermissionsResult with this request code.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 132;

    /**
     * Collects every missing permission into one list, so a single system prompt covers all of
     * them.
     */
    public static void requestPermissionsIfNeeded(Activity context) {

        ArrayList<String> permissionsToGet = new ArrayList<>();

        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

            permissionsToGet.add(Manifest.permission.READ_PHONE_STATE);
        }

        // If either location permission is missing, both are requested together.
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            permissionsToGet.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionsToGet.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // No prompt is shown when everything is already granted.
        if (!permissionsToGet.isEmpty()) {
            requestPermissions(context, permissionsToGet.toArray(new String[permissionsToGet.size()]));
        }
    }

    public static void requestPermissions(Activity context, String[] permissions) {
        ActivityCompat.requestPermissions(context, permissions, REQUEST_CODE_PERMISSIONS);
    }
}
