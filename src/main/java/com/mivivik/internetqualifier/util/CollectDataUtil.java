/*
 * Gathers device and cellular network details into DeviceInfo and CellNetInfo models.
 * getDeviceInfo reads identifiers (only when READ_PHONE_STATE is granted), build properties, the
 * SELinux property and the installed package list. getCellNetInfo reads operator codes and the
 * network type from TelephonyManager, walks the visible cells for LTE, WCDMA or GSM signal values,
 * and decodes the GSM cell location with getRnc. It then adds the most accurate last known
 * location and the IP addresses. Most reads catch SecurityException and similar failures, so a
 * missing permission leaves fields unset instead of failing the whole call.
 */
package com.mivivik.internetqualifier.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.mivivik.internetqualifier.App;
import com.mivivik.internetqualifier.Config;
import com.mivivik.internetqualifier.model.CellNetInfo;
import com.mivivik.internetqualifier.model.DeviceInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class CollectDataUtil {

    public static DeviceInfo getDeviceInfo(Context mContext) {
        DeviceInfo deviceInfo = new DeviceInfo();
        final TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // On API 29 (Q) and above, the ANDROID_ID setting is stored in the imei field. Below
            // that the telephony device ID is used, and ANDROID_ID is the fallback when the device
            // ID is null.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                deviceInfo.setImei(Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager.getDeviceId() != null) {
                    deviceInfo.setImei(telephonyManager.getDeviceId());
                } else {
                    deviceInfo.setImei(Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
                }
            }
            deviceInfo.setImeisv(tm.getDeviceSoftwareVersion());
            deviceInfo.setMsisdn(tm.getLine1Number());


            // The serial number follows the same rule as the imei field, so on every path here
            // both hold the same value.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                deviceInfo.setSerialNumber(Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager.getDeviceId() != null) {
                    deviceInfo.setSerialNumber(telephonyManager.getDeviceId());
                } else {
                    deviceInfo.setSerialNumber(Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
                }
            }
        }
        // These build and system values are read whether or not the phone-state permission was
        // granted.
        deviceInfo.setDeviceType(Build.MANUFACTURER + " " + Build.MODEL);
        deviceInfo.setAndroidVersion(Build.VERSION.RELEASE);
        deviceInfo.setBasebandVersion(Build.getRadioVersion());
        deviceInfo.setKernelVersion(System.getProperty("os.version"));
        deviceInfo.setBuildNumber(Build.FINGERPRINT);
        deviceInfo.setSecurityEnhancementStatus(getSelinuxFlag());
        // Build.VERSION.SECURITY_PATCH does not exist below API 23; catching NoSuchFieldError
        // leaves the patch level unset there.
        try {
            deviceInfo.setSecurityPatchLevel(Build.VERSION.SECURITY_PATCH);
        } catch (NoSuchFieldError ignored) {
        }
        deviceInfo.setInstalledApps(getInstalledApps(mContext));
        return deviceInfo;
    }


    /**
     * Get a list of contains package names of all installed
     * apps on the device.
     */
    public static List<String> getInstalledApps(Context mContext) {
        // The flags widen the query to packages that were uninstalled but kept their data. Only
        // package names are kept, in the order the package manager returns them.
        int flags = PackageManager.GET_META_DATA |
                PackageManager.GET_SHARED_LIBRARY_FILES |
                PackageManager.GET_UNINSTALLED_PACKAGES;

        final List<ApplicationInfo> applications = mContext.getPackageManager().
                getInstalledApplications(flags);

        List<String> packages = new ArrayList<>();
        for (ApplicationInfo app : applications) {
            packages.add(app.packageName);
        }
        return packages;
    }

    /**
     * Reads the ro.build.selinux system property by reflection, because
     * android.os.SystemProperties is a hidden class. Any failure, such as the class or the method
     * being unavailable, returns null.
     */
    public static String getSelinuxFlag() {
        String selinux = null;
        try {
            final Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            final Method get = SystemProperties.getMethod("get", String.class);
            selinux = (String) get.invoke(SystemProperties, "ro.build.selinux");
        } catch (final Exception ignored) {
        }
        return selinux;
    }

    /**
     * Falls back to the application context when context is null, and returns null only if that is
     * null too.
     */
    public static CellNetInfo getCellNetInfo(Context context) {
        if (context == null) {
            context = App.getContext();
        }
        if (context == null) {
            return null;
        }

        final CellNetInfo cellNetInfo = new CellNetInfo();

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        cellNetInfo.setOperatorName(tm.getNetworkOperatorName());
        cellNetInfo.setCountryName(tm.getSimCountryIso());

        // The operator string is the MCC followed by the MNC. The first three characters become
        // the MCC and the rest the MNC, so 123456 gives 123 and 456.
        String networkOperator = tm.getNetworkOperator();
        if (networkOperator != null && !TextUtils.isEmpty(networkOperator)) {
            cellNetInfo.setMcc(networkOperator.substring(0, 3));
            cellNetInfo.setMnc(networkOperator.substring(3));
        }

        // get network type, like 2G/3G/LTE
        final int networkType = tm.getNetworkType();
        String networkTypeStr = ConnectionUtil.getNetworkType(networkType);
        cellNetInfo.setTechnology(networkTypeStr);

        try {
            // Only an LTE or WCDMA cell ends the scan. GSM cells do not, so later GSM cells
            // overwrite the GSM fields. A null cell list throws NullPointerException, and a missing
            // fine location permission SecurityException, which are caught below.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                for (final CellInfo cellInfo : tm.getAllCellInfo()) {
                    if (cellInfo instanceof CellInfoLte) {
                        cellNetInfo.setTac(String.valueOf(((CellInfoLte) cellInfo).getCellIdentity().getTac()));
                        cellNetInfo.setEnbId(String.valueOf(((CellInfoLte) cellInfo).getCellIdentity().getCi()));
                        // LTE values are picked by position from the signal-strength text split on
                        // spaces. If the text has too few tokens, the whole string goes into the
                        // LTE info field. Values assigned before the failing index stay set.
                        String[] values = ((CellInfoLte) cellInfo).getCellSignalStrength().toString().split(" ");
                        try {
                            cellNetInfo.setRSRP(values[9]);
                            cellNetInfo.setRSRQ(values[10]);
                            cellNetInfo.setSNR(values[7]);
                            cellNetInfo.setCQI(values[12]);
                        } catch (Exception e) {
                            cellNetInfo.setLteInf(((CellInfoLte) cellInfo).getCellSignalStrength().toString());
                        }
                        break;
                    } else if (cellInfo instanceof CellInfoWcdma) {
                        // RSCP is the WCDMA dBm reading. Ec/No is derived as dBm divided by ASU in
                        // integer division, so -85 / 14 gives -6. It is skipped when ASU is 0 to
                        // avoid dividing by zero.
                        cellNetInfo.setRscp(String.valueOf(((CellInfoWcdma) cellInfo).getCellSignalStrength().getDbm()));
                        if (((CellInfoWcdma) cellInfo).getCellSignalStrength().getAsuLevel() != 0) {
                            cellNetInfo.setEcno(String.valueOf((((CellInfoWcdma) cellInfo).getCellSignalStrength().getDbm() / ((CellInfoWcdma) cellInfo).getCellSignalStrength().getAsuLevel())));
                        }
                        break;
                    } else if (cellInfo instanceof CellInfoGsm) {
                        // RxLev is the GSM dBm reading. RxQual keeps only the digits of the third
                        // space-separated token, so a token ab=5 gives 5 and any minus sign is
                        // dropped. A missing token is ignored.
                        cellNetInfo.setRxLev(String.valueOf(((CellInfoGsm) cellInfo).getCellSignalStrength().getDbm()));
                        String signalStrengthText = ((CellInfoGsm) cellInfo).getCellSignalStrength().toString();
                        String[] values = signalStrengthText.split(" ");
                        try {
                            cellNetInfo.setRxQual(String.valueOf(Integer.parseInt(values[2].replaceAll("[\\D]", ""))));
                        } catch (
                                ArrayIndexOutOfBoundsException ignored) {
                        }


                    }
                }
        } catch (SecurityException | NullPointerException ignored) {
        }

        try {
            // getCellLocation is cast to GsmCellLocation. For any other location type the
            // ClassCastException is caught, and cell ID, LAC and RNC stay unset.
            GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
            if (location != null) {

                // Masks the cell ID to its low 16 bits, e.g. 0x12345678 becomes 0x5678 (22136);
                // the RNC is taken from the bits above them.
                cellNetInfo.setCellID(String.valueOf((location.getCid() & 0xffff)));
                cellNetInfo.setLac(String.valueOf(location.getLac()));
                cellNetInfo.setRnc(String.valueOf(getRnc(location.getCid())));
            }
        } catch (SecurityException | ClassCastException ignored) {
        }

        // This second pass only checks whether the cell list has an entry. For the first element
        // it sets RSSI to the fixed value 99 and stops. A null list throws NullPointerException,
        // which is caught and leaves RSSI unset.
        try {
            AtomicReference<List<CellInfo>> cellInfo = new AtomicReference<List<CellInfo>>();
            cellInfo.set(tm.getAllCellInfo());
            Iterator<CellInfo> infoIterator = cellInfo.get().iterator();
            while (infoIterator.hasNext()) {
                CellInfo next = infoIterator.next();
                cellNetInfo.setRssi(String.valueOf(99));
                break;
            }
        } catch (SecurityException | NullPointerException ignored) {
        }

        // getLastKnownLocation returns null without location permission or a cached fix, and in
        // that case the coordinates stay unset.
        Location location = getLastKnownLocation(context);
        if (location != null) {
            cellNetInfo.setLatitude(String.valueOf(location.getLatitude()));
            cellNetInfo.setLongitude(String.valueOf(location.getLongitude()));
            cellNetInfo.setGpsAccuracy(String.valueOf(location.getAccuracy()));
        }

        // Roaming is stored as the text true or false. The external IP is copied from Config and
        // is not fetched here.
        cellNetInfo.setRoaming(String.valueOf(tm.isNetworkRoaming()));
        cellNetInfo.setInternalIP(ConnectionUtil.getLocalIpAddress());
        cellNetInfo.setExternalIP(Config.PUBLIC_IP_ADDRESS);

        return cellNetInfo;
    }

    /**
     * Returns bits 16 to 31 of the cell ID as an unsigned number by recombining bytes 2 and 3. For
     * example, 0x12345678 gives 0x1234 (4660). The & 0xff undoes the sign extension of the byte
     * casts.
     */
    public static int getRnc(final int cidInt) {
        final byte[] cidArray = new byte[4];
        for (short i = 0; i <= 3; i++) {
            cidArray[i] = (byte) ((cidInt >> (i * 8)) & 0xff);
        }
        return (cidArray[2] & 0xff) + ((cidArray[3] & 0xff) << 8);
    }

    /**
     * Returns null when neither fine nor coarse location permission is granted. Otherwise it reads
     * each enabled provider's cached fix without requesting a new one, and returns null if no
     * provider has a fix.
     */
    public static Location getLastKnownLocation(Context mContext) {
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        if (providers != null && !providers.isEmpty()) {
            for (String provider : providers) {
                Location l = mLocationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                // A smaller getAccuracy value is a tighter radius. The strict less-than keeps the
                // earlier provider when two fixes tie.
                if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;
                }
            }
        }
        return bestLocation;
    }
}
