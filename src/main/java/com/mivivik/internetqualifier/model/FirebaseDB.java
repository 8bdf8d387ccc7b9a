/*
 * Records network-quality test results for one device in a Firebase Realtime Database tree under
 * users/<deviceId>, and uploads a flat record per result to a results server over HTTP. The
 * constructor fixes that device node, addDeviceInfo writes its device_info child, and addTest
 * pushes each result under tests before building upload records. addTest picks a branch by the
 * result's type string and fills RequestParams from the result, from CollectDataUtil's cell,
 * device and location readings and from Config values, then hands each set to sendData; a
 * "full_test" result instead yields one record per recognised child result. sendData moves itself
 * onto the main looper when needed and sends the params as a JSON PUT. The two getTests overloads
 * attach live listeners to the tests node, one of them filtered by type.
 */
package com.mivivik.internetqualifier.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mivivik.internetqualifier.Config;
import com.mivivik.internetqualifier.databinding.ItemTestBinding;
import com.mivivik.internetqualifier.util.CollectDataUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance is tied to one device id for its whole life: every Firebase path it writes or
 * listens on hangs off mUserReference, and every upload record carries the same id under the
 * "deviceid" key.
 */
public class FirebaseDB {


    /**
     * Child keys that shape the stored tree as users/<deviceId>/device_info and
     * users/<deviceId>/tests. Renaming any of them sends new writes and listeners to a different
     * path, and data already written under the old key stays where it is.
     */
    private static final String NODE_USERS = "users";
    private static final String NODE_DEVICE_INFO = "device_info";
    private static final String NODE_TESTS = "tests";
    /**
     * Root reference of the default database; only the constructor uses it, to derive
     * mUserReference.
     */
    private DatabaseReference mDatabase;
    /**
     * Points at users/<deviceId>. addDeviceInfo, addTest and both getTests overloads build their
     * paths from it, so it must be set before any of them run, which the constructor guarantees.
     */
    private DatabaseReference mUserReference;
    /**
     * Holds the DeviceInfo most recently passed to addDeviceInfo, the same object that was handed
     * to Firebase for writing.
     */
    private DeviceInfo mDeviceInfo;
    private HistoryModel mHistoryModel;
    private ItemTestBinding mBinding;
    /**
     * The id given to the constructor. It is the Firebase key of this device's node and is also
     * sent as the "deviceid" parameter in every upload record, so records in both stores can be
     * matched on it.
     */
    private String mDeviceId;
    /**
     * Name of the SharedPreferences file that the "youtube" and "web_browsing" branches open to
     * read the saved Wi-Fi name under the key "wifiname"; if the file has no such key, the default
     * "tt" is sent as the SSID.
     */
    public static final String MyPREFERENCES = "app_prefs" ;
    /**
     * Reassigned in each branch that needs the Wi-Fi name, just before it is read, so whatever
     * handle it held from an earlier call does not affect the value sent.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences pref;
    SharedPreferences.Editor editor;


    /**
     * Binds this object to one device. Getting references only sets up local paths; nothing is
     * written until addDeviceInfo or addTest is called.
     */
    public FirebaseDB(String deviceId) {
        mDeviceId = deviceId;
        // Firebase accepts setPersistenceEnabled only before the default instance is first used.
        // After the getReference call below has run once, another call here throws a
        // DatabaseException, so only one FirebaseDB can be constructed per process. With
        // persistence on, written data and listener data are cached on disk, and writes made while
        // offline are queued and sent when the connection returns.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        mDatabase = FirebaseDatabase.getInstance().getReference();
        // Builds the path users/<deviceId>; for a device id "abc" the node is users/abc. An id
        // that Firebase rejects as a path, such as one containing '.', '#', '$', '[' or ']', makes
        // child() throw here, so construction fails.
        mUserReference = mDatabase.child(NODE_USERS).child(deviceId);
    }

    /**
     * Replaces the whole device_info node with the serialized DeviceInfo. setValue overwrites
     * rather than merges, so a field absent from the new object disappears from the stored node.
     * The write is asynchronous and has no completion listener, so callers learn nothing about its
     * outcome.
     */
    public void addDeviceInfo(DeviceInfo deviceInfo){
        mDeviceInfo = deviceInfo;
        mUserReference.child(NODE_DEVICE_INFO).setValue(mDeviceInfo);
    }

    /**
     * Stores one test result and uploads it. The Firebase write comes first and does not depend on
     * the upload; the rest of the method only reads the result to build and send records and never
     * changes historyModel. The context is used for the cell, device, location, connectivity and
     * preference lookups made while each record is built.
     */
    public void addTest(final HistoryModel historyModel , Context context){
        // push() creates a new child with a unique, time-ordered key, so calling this twice for
        // the same result stores two copies rather than overwriting one. This line sits outside
        // the try below, so an exception while building upload records cannot skip or undo the
        // Firebase write.
        mUserReference.child(NODE_TESTS).push().setValue(historyModel);
        JSONArray jsonArray= new JSONArray();
        JSONArray jsonArray2= new JSONArray();
        JSONArray jsonArray3= new JSONArray();

        // Every branch below runs inside this one try. Any exception, whether from a lookup, a
        // missing sub-result or a null value, jumps straight to the catch at the end. For a
        // "full_test" result this also abandons every child after the failing one, because the
        // loop itself is inside the try.
        try{
            // The type string selects the record layout. A "full_test" result is uploaded only
            // through its children, a standalone result of one of the listed types is uploaded as
            // a single record, and any other type gets the Firebase write above and no upload at
            // all.
            if(historyModel.getType()=="full_test"){

                // Each child result becomes its own request with its own RequestParams, and
                // testname carries the child's type. A child whose type matches none of the
                // branches is logged below and otherwise skipped. An empty child list sends
                // nothing, and a null list throws and is logged by the catch.
                for(HistoryModel iter : historyModel.getTests()){
                    // Logged at error level for every child, recognised or not, so each full test
                    // leaves one FullTEST line per child in the log.
                    Log.e("FullTEST",iter.getType());
                    // This is the common record layout, shared with the "g_drive", "torrents" and
                    // "online_gaming" children and with their standalone versions. Outcome values
                    // come from the child result, network and device values come from
                    // CollectDataUtil at upload time, and location is optional. The key names are
                    // what the server receives, so renaming one here means the server no longer
                    // gets that value.
                    if(iter.getType()=="speed_test"){
                        RequestParams params = new RequestParams();
                        // This snapshot supplies only operator, country and technology. Every
                        // later radio key calls getCellNetInfo again, so those values come from
                        // separate calls, not from this object.
                        CellNetInfo cellInfo = CollectDataUtil.getCellNetInfo(context);
                        params.put("deviceid", mDeviceId);
                        params.put("moboperator", cellInfo.getOperatorName());
                        // Outcome keys read the child iter, not the parent full test, so each
                        // record describes that single step.
                        params.put("testsuccess", iter.isSuccess());
                        params.put("testname", iter.getType());
                        params.put("result", iter.getResult());
                        params.put("dspeed", iter.getDownloadSpeed());
                        params.put("countryname", cellInfo.getCountryName());
                        // The SSID stored with the result is sent with no connectivity check. Only
                        // the "youtube" and "web_browsing" branches choose the SSID by the current
                        // connection type.
                        params.put("wifissid", iter.getWifiSSID());
                        params.put("technology",cellInfo.getTechnology());

                        // Coordinates are added only when a last known location exists; otherwise
                        // the record goes out without lat and longg. The null check covers only
                        // the first call, and the two values come from two more calls.
                        if (CollectDataUtil.getLastKnownLocation(context)!=null) {
                            params.put("lat",CollectDataUtil.getLastKnownLocation(context).getLatitude());
                            params.put("longg",CollectDataUtil.getLastKnownLocation(context).getLongitude());
                        }

                        // Baseband, build, kernel, Android version and device type each come from
                        // a fresh getDeviceInfo call rather than from a shared object.
                        params.put("bbversion", CollectDataUtil.getDeviceInfo(context).getBasebandVersion());
                        params.put("buildnumber", CollectDataUtil.getDeviceInfo(context).getBuildNumber());
                        params.put("kernel",  CollectDataUtil.getDeviceInfo(context).getKernelVersion());
                        // From here on, the radio and network keys (internal address, GPS
                        // accuracy, roaming, signal level and quality, cell identity and LTE
                        // measurements) are each read through a separate getCellNetInfo call.
                        params.put("internalip", CollectDataUtil.getCellNetInfo(context).getInternalIP());
                        params.put("gpsaccuracy", CollectDataUtil.getCellNetInfo(context).getGpsAccuracy());
                        params.put("roaming", CollectDataUtil.getCellNetInfo(context).getRoaming());
                        params.put("rxlevel", CollectDataUtil.getCellNetInfo(context).getRxLev());
                        params.put("rxqual", CollectDataUtil.getCellNetInfo(context).getRxQual());
                        // delay and uspeed come from the child like the other outcome keys, even
                        // though they sit among the radio keys read from CollectDataUtil.
                        params.put("delay", iter.getDelay());
                        params.put("uspeed", iter.getUploadSpeed());
                        params.put("androidversion", CollectDataUtil.getDeviceInfo(context).getAndroidVersion());
                        params.put("devicetype", CollectDataUtil.getDeviceInfo(context).getDeviceType());
                        params.put("cellid", CollectDataUtil.getCellNetInfo(context).getCellID());
                        params.put("lac", CollectDataUtil.getCellNetInfo(context).getLac());
                        params.put("mcc", CollectDataUtil.getCellNetInfo(context).getMcc());
                        params.put("mnc", CollectDataUtil.getCellNetInfo(context).getMnc());
                        params.put("rnc", CollectDataUtil.getCellNetInfo(context).getRnc());
                        params.put("rssi", CollectDataUtil.getCellNetInfo(context).getRssi());
                        params.put("rscp", CollectDataUtil.getCellNetInfo(context).getRscp());
                        params.put("ecno", CollectDataUtil.getCellNetInfo(context).getEcno());
                        params.put("rsrp", CollectDataUtil.getCellNetInfo(context).getRSRP());
                        params.put("rsrq", CollectDataUtil.getCellNetInfo(context).getRSRQ());
                        params.put("snr", CollectDataUtil.getCellNetInfo(context).getSNR());
                        params.put("cqi", CollectDataUtil.getCellNetInfo(context).getCQI());

                        // Config.PUBLIC_IP_ADDRESS is read when the record is built, so the value
                        // sent is whatever it holds at upload time, not necessarily what it held
                        // when the test ran.
                        params.put("externalip", Config.PUBLIC_IP_ADDRESS);

                        // This may run on a worker thread. In that case sendData re-posts itself
                        // to the main looper, so the request is queued rather than sent from this
                        // thread.
                        sendData(params);
                    }else if(iter.getType()=="g_drive"){
                        // The "g_drive" child uses the same keys and sources as the "speed_test"
                        // child. Only the testname value, taken from the child's own type, tells
                        // the two apart on the server.
                        RequestParams params = new RequestParams();
                        CellNetInfo cellInfo = CollectDataUtil.getCellNetInfo(context);
                        params.put("deviceid", mDeviceId);
                        params.put("moboperator", cellInfo.getOperatorName());
                        params.put("testsuccess", iter.isSuccess());
                        params.put("testname", iter.getType());
                        params.put("result", iter.getResult());
                        params.put("dspeed", iter.getDownloadSpeed());
                        params.put("countryname", cellInfo.getCountryName());
                        params.put("wifissid", iter.getWifiSSID());
                        params.put("technology",cellInfo.getTechnology());

                        if (CollectDataUtil.getLastKnownLocation(context)!=null) {
                            params.put("lat",CollectDataUtil.getLastKnownLocation(context).getLatitude());
                            params.put("longg",CollectDataUtil.getLastKnownLocation(context).getLongitude());
                        }

                        params.put("bbversion", CollectDataUtil.getDeviceInfo(context).getBasebandVersion());
                        params.put("buildnumber", CollectDataUtil.getDeviceInfo(context).getBuildNumber());
                        params.put("kernel",  CollectDataUtil.getDeviceInfo(context).getKernelVersion());
                        params.put("internalip", CollectDataUtil.getCellNetInfo(context).getInternalIP());
                        params.put("gpsaccuracy", CollectDataUtil.getCellNetInfo(context).getGpsAccuracy());
                        params.put("roaming", CollectDataUtil.getCellNetInfo(context).getRoaming());
                        params.put("rxlevel", CollectDataUtil.getCellNetInfo(context).getRxLev());
                        params.put("rxqual", CollectDataUtil.getCellNetInfo(context).getRxQual());
                        params.put("delay", iter.getDelay());
                        params.put("uspeed", iter.getUploadSpeed());
                        params.put("androidversion", CollectDataUtil.getDeviceInfo(context).getAndroidVersion());
                        params.put("devicetype", CollectDataUtil.getDeviceInfo(context).getDeviceType());
                        params.put("cellid", CollectDataUtil.getCellNetInfo(context).getCellID());
                        params.put("lac", CollectDataUtil.getCellNetInfo(context).getLac());
                        params.put("mcc", CollectDataUtil.getCellNetInfo(context).getMcc());
                        params.put("mnc", CollectDataUtil.getCellNetInfo(context).getMnc());
                        params.put("rnc", CollectDataUtil.getCellNetInfo(context).getRnc());
                        params.put("rssi", CollectDataUtil.getCellNetInfo(context).getRssi());
                        params.put("rscp", CollectDataUtil.getCellNetInfo(context).getRscp());
                        params.put("ecno", CollectDataUtil.getCellNetInfo(context).getEcno());
                        params.put("rsrp", CollectDataUtil.getCellNetInfo(context).getRSRP());
                        params.put("rsrq", CollectDataUtil.getCellNetInfo(context).getRSRQ());
                        params.put("snr", CollectDataUtil.getCellNetInfo(context).getSNR());
                        params.put("cqi", CollectDataUtil.getCellNetInfo(context).getCQI());

                        params.put("externalip", Config.PUBLIC_IP_ADDRESS);

                        sendData(params);
                    }else if(iter.getType()=="torrents"){
                        // The "torrents" child repeats the common layout unchanged. As with
                        // "g_drive", the child's type in testname is the only field that sets it
                        // apart.
                        RequestParams params = new RequestParams();
                        CellNetInfo cellInfo = CollectDataUtil.getCellNetInfo(context);
                        params.put("deviceid", mDeviceId);
                        params.put("moboperator", cellInfo.getOperatorName());
                        params.put("testsuccess", iter.isSuccess());
                        params.put("testname", iter.getType());
                        params.put("result", iter.getResult());
                        params.put("dspeed", iter.getDownloadSpeed());
                        params.put("countryname", cellInfo.getCountryName());
                        params.put("wifissid", iter.getWifiSSID());
                        params.put("technology",cellInfo.getTechnology());

                        if (CollectDataUtil.getLastKnownLocation(context)!=null) {
                            params.put("lat",CollectDataUtil.getLastKnownLocation(context).getLatitude());
                            params.put("longg",CollectDataUtil.getLastKnownLocation(context).getLongitude());
                        }

                        params.put("bbversion", CollectDataUtil.getDeviceInfo(context).getBasebandVersion());
                        params.put("buildnumber", CollectDataUtil.getDeviceInfo(context).getBuildNumber());
                        params.put("kernel",  CollectDataUtil.getDeviceInfo(context).getKernelVersion());
                        params.put("internalip", CollectDataUtil.getCellNetInfo(context).getInternalIP());
                        params.put("gpsaccuracy", CollectDataUtil.getCellNetInfo(context).getGpsAccuracy());
                        params.put("roaming", CollectDataUtil.getCellNetInfo(context).getRoaming());
                        params.put("rxlevel", CollectDataUtil.getCellNetInfo(context).getRxLev());
                        params.put("rxqual", CollectDataUtil.getCellNetInfo(context).getRxQual());
                        params.put("delay", iter.getDelay());
                        params.put("uspeed", iter.getUploadSpeed());
                        params.put("androidversion", CollectDataUtil.getDeviceInfo(context).getAndroidVersion());
                        params.put("devicetype", CollectDataUtil.getDeviceInfo(context).getDeviceType());
                        params.put("cellid", CollectDataUtil.getCellNetInfo(context).getCellID());
                        params.put("lac", CollectDataUtil.getCellNetInfo(context).getLac());
                        params.put("mcc", CollectDataUtil.getCellNetInfo(context).getMcc());
                        params.put("mnc", CollectDataUtil.getCellNetInfo(context).getMnc());
                        params.put("rnc", CollectDataUtil.getCellNetInfo(context).getRnc());
                        params.put("rssi", CollectDataUtil.getCellNetInfo(context).getRssi());
                        params.put("rscp", CollectDataUtil.getCellNetInfo(context).getRscp());
                        params.put("ecno", CollectDataUtil.getCellNetInfo(context).getEcno());
                        params.put("rsrp", CollectDataUtil.getCellNetInfo(context).getRSRP());
                        params.put("rsrq", CollectDataUtil.getCellNetInfo(context).getRSRQ());
                        params.put("snr", CollectDataUtil.getCellNetInfo(context).getSNR());
                        params.put("cqi", CollectDataUtil.getCellNetInfo(context).getCQI());

                        params.put("externalip", Config.PUBLIC_IP_ADDRESS);

                        sendData(params);
                    }else if(iter.getType()=="youtube"){
                        // The "youtube" child adds two things to the common layout: a Wi-Fi name
                        // that depends on the current connection type, and result and buffer
                        // values for three video qualities taken from the child's own sub-results.
                        RequestParams params = new RequestParams();
                        CellNetInfo cellInfo = CollectDataUtil.getCellNetInfo(context);

                        DeviceInfo device = CollectDataUtil.getDeviceInfo(context);
                        // Opened before the connectivity check so that the saved Wi-Fi name can be
                        // read if the active network is Wi-Fi.
                        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                        params.put("deviceid", mDeviceId);
                        params.put("moboperator", cellInfo.getOperatorName());
                        params.put("testsuccess", iter.isSuccess());
                        params.put("testname", iter.getType());
                        params.put("result", iter.getResult());
                        params.put("dspeed", iter.getDownloadSpeed());
                        params.put("countryname", cellInfo.getCountryName());

                        //wifi: on a Wi-Fi connection the SSID comes from the saved preferences
                        ConnectivityManager cmm= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        // With no active network, getActiveNetworkInfo returns null and the
                        // getType call below throws. The catch at the end then logs AddTestError,
                        // and no record is sent for this child or any later one.
                        NetworkInfo netWifi = cmm.getActiveNetworkInfo();
                        // Logs the numeric type of the active network, which shows in the debug
                        // log which SSID source the next check picks.
                        Log.d("model.getNetworkType()",String.valueOf(netWifi.getType()));
                        // On Wi-Fi the SSID sent is the "wifiname" value saved in preferences, or
                        // "tt" if none was saved. On any other connection it is the parent
                        // result's getWifiSSID value. The choice follows the network that is
                        // active now, at upload time, not the one active during the test.
                        if(netWifi.getType()==ConnectivityManager.TYPE_WIFI){
                            params.put("wifissid", sharedpreferences.getString("wifiname", "tt"));
                        }else{  params.put("wifissid", historyModel.getWifiSSID());}

                        params.put("technology",cellInfo.getTechnology());

                        if (CollectDataUtil.getLastKnownLocation(context)!=null) {
                            params.put("lat",CollectDataUtil.getLastKnownLocation(context).getLatitude());
                            params.put("longg",CollectDataUtil.getLastKnownLocation(context).getLongitude());
                        }

                        params.put("bbversion", CollectDataUtil.getDeviceInfo(context).getBasebandVersion());
                        params.put("buildnumber", CollectDataUtil.getDeviceInfo(context).getBuildNumber());
                        params.put("kernel",  CollectDataUtil.getDeviceInfo(context).getKernelVersion());
                        params.put("internalip", CollectDataUtil.getCellNetInfo(context).getInternalIP());
                        params.put("gpsaccuracy", CollectDataUtil.getCellNetInfo(context).getGpsAccuracy());
                        params.put("roaming", CollectDataUtil.getCellNetInfo(context).getRoaming());
                        params.put("rxlevel", CollectDataUtil.getCellNetInfo(context).getRxLev());
                        params.put("rxqual", CollectDataUtil.getCellNetInfo(context).getRxQual());
                        params.put("delay", iter.getDelay());

                        params.put("uspeed", iter.getUploadSpeed());
                        // A step that failed before its first video has no sub-results.
                        if (iter.getTests().size() > 2) {
                        // Sub-results map by position: index 0 fills the sd keys, 1 the hd keys
                        // and 2 the fhd keys. The guard needs at least three entries, so a list of
                        // two sends none of the nine keys, not just the missing fhd ones. Each
                        // buffer value is that sub-result's getDelay.
                        params.put("sdresult", iter.getTests().get(0).getResult());
                        params.put("sdbuffer", iter.getTests().get(0).getDelay());

                        params.put("sdsuccess", iter.getTests().get(0).isSuccess());


                        // Only the list order ties a sub-result to a quality label. If the
                        // sub-results were stored in a different order, their values would land
                        // under the wrong labels and no error would be raised.
                        params.put("hdresult", iter.getTests().get(1).getResult());
                        params.put("hdbuffer", iter.getTests().get(1).getDelay());

                        params.put("hdsuccess", iter.getTests().get(1).isSuccess());


                        params.put("fhdresult", iter.getTests().get(2).getResult());
                        params.put("fhdbuffer", iter.getTests().get(2).getDelay());
                        params.put("fhdsuccess", iter.getTests().get(2).isSuccess());
                        }

                        params.put("androidversion", CollectDataUtil.getDeviceInfo(context).getAndroidVersion());
                        params.put("devicetype", CollectDataUtil.getDeviceInfo(context).getDeviceType());
                        params.put("cellid", CollectDataUtil.getCellNetInfo(context).getCellID());
                        params.put("lac", CollectDataUtil.getCellNetInfo(context).getLac());
                        params.put("mcc", CollectDataUtil.getCellNetInfo(context).getMcc());
                        params.put("mnc", CollectDataUtil.getCellNetInfo(context).getMnc());
                        params.put("rnc", CollectDataUtil.getCellNetInfo(context).getRnc());
                        params.put("rssi", CollectDataUtil.getCellNetInfo(context).getRssi());
                        params.put("rscp", CollectDataUtil.getCellNetInfo(context).getRscp());
                        params.put("ecno", CollectDataUtil.getCellNetInfo(context).getEcno());
                        params.put("rsrp", CollectDataUtil.getCellNetInfo(context).getRSRP());
                        params.put("rsrq", CollectDataUtil.getCellNetInfo(context).getRSRQ());
                        params.put("snr", CollectDataUtil.getCellNetInfo(context).getSNR());
                        params.put("cqi", CollectDataUtil.getCellNetInfo(context).getCQI());

                        params.put("externalip", Config.PUBLIC_IP_ADDRESS);

                        sendData(params);}else if(iter.getType()=="email"){
                        // The "email" child follows the common layout, including the SSID stored
                        // with the child, with one key read from a different source as noted
                        // below.
                        RequestParams params = new RequestParams();
                        CellNetInfo cellInfo = CollectDataUtil.getCellNetInfo(context);
                        params.put("deviceid", mDeviceId);
                        params.put("moboperator", cellInfo.getOperatorName());
                        params.put("testsuccess", iter.isSuccess());
                        params.put("testname", iter.getType());
                        params.put("result", iter.getResult());
                        // dspeed here carries getTestTime rather than getDownloadSpeed, so for
                        // email rows the server's dspeed field holds a time value.
                        params.put("dspeed", iter.getTestTime());
                        params.put("countryname", cellInfo.getCountryName());
                        params.put("wifissid", iter.getWifiSSID());
                        params.put("technology",cellInfo.getTechnology());

                        if (CollectDataUtil.getLastKnownLocation(context)!=null) {
                            params.put("lat",CollectDataUtil.getLastKnownLocation(context).getLatitude());
                            params.put("longg",CollectDataUtil.getLastKnownLocation(context).getLongitude());
                        }

                        params.put("bbversion", CollectDataUtil.getDeviceInfo(context).getBasebandVersion());
                        params.put("buildnumber", CollectDataUtil.getDeviceInfo(context).getBuildNumber());
                        params.put("kernel",  CollectDataUtil.getDeviceInfo(context).getKernelVersion());
                        params.put("internalip", CollectDataUtil.getCellNetInfo(context).getInternalIP());
                        params.put("gpsaccuracy", CollectDataUtil.getCellNetInfo(context).getGpsAccuracy());
                        params.put("roaming", CollectDataUtil.getCellNetInfo(context).getRoaming());
                        params.put("rxlevel", CollectDataUtil.getCellNetInfo(context).getRxLev());
                        params.put("rxqual", CollectDataUtil.getCellNetInfo(context).getRxQual());
                        params.put("delay", iter.getDelay());
                        params.put("uspeed", iter.getUploadSpeed());
                        params.put("androidversion", CollectDataUtil.getDeviceInfo(context).getAndroidVersion());
                        params.put("devicetype", CollectDataUtil.getDeviceInfo(context).getDeviceType());
                        params.put("cellid", CollectDataUtil.getCellNetInfo(context).getCellID());
                        params.put("lac", CollectDataUtil.getCellNetInfo(context).getLac());
                        params.put("mcc", CollectDataUtil.getCellNetInfo(context).getMcc());
                        params.put("mnc", CollectDataUtil.getCellNetInfo(context).getMnc());
                        params.put("rnc", CollectDataUtil.getCellNetInfo(context).getRnc());
                        params.put("rssi", CollectDataUtil.getCellNetInfo(context).getRssi());
                        params.put("rscp", CollectDataUtil.getCellNetInfo(context).getRscp());
                        params.put("ecno", CollectDataUtil.getCellNetInfo(context).getEcno());
                        params.put("rsrp", CollectDataUtil.getCellNetInfo(context).getRSRP());
                        params.put("rsrq", CollectDataUtil.getCellNetInfo(context).getRSRQ());
                        params.put("snr", CollectDataUtil.getCellNetInfo(context).getSNR());
                        params.put("cqi", CollectDataUtil.getCellNetInfo(context).getCQI());

                        params.put("externalip", Config.PUBLIC_IP_ADDRESS);

                        sendData(params);}else if(iter.getType()=="web_browsing"){

                        // The "web_browsing" child uses the same connection-dependent Wi-Fi name
                        // as the "youtube" child and adds success, result and time values for five
                        // sub-results taken from the child's own list.
                        RequestParams params = new RequestParams();
                        CellNetInfo cellInfo = CollectDataUtil.getCellNetInfo(context);

                        // This is the same preferences file the "youtube" branch uses; its value
                        // is read only when the active network is Wi-Fi.
                        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                        params.put("deviceid", mDeviceId);
                        params.put("moboperator", cellInfo.getOperatorName());
                        params.put("testsuccess", iter.isSuccess());
                        params.put("testname", iter.getType());
                        params.put("result", iter.getResult());
                        // The child record sends getDownloadSpeed under dspeed, while the
                        // standalone "web_browsing" record sends getTestTime under the same key.
                        params.put("dspeed", iter.getDownloadSpeed());
                        params.put("countryname", cellInfo.getCountryName());

                        //wifi: on a Wi-Fi connection the SSID comes from the saved preferences
                        ConnectivityManager cmm= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo netWifi = cmm.getActiveNetworkInfo();
                        Log.d("model.getNetworkType()",String.valueOf(netWifi.getType()));
                        if(netWifi.getType()==ConnectivityManager.TYPE_WIFI){
                            params.put("wifissid", sharedpreferences.getString("wifiname", "tt"));
                        }else{  params.put("wifissid", historyModel.getWifiSSID());}

                        params.put("technology",cellInfo.getTechnology());

                        if (CollectDataUtil.getLastKnownLocation(context)!=null) {
                            params.put("lat",CollectDataUtil.getLastKnownLocation(context).getLatitude());
                            params.put("longg",CollectDataUtil.getLastKnownLocation(context).getLongitude());
                        }

                        params.put("bbversion", CollectDataUtil.getDeviceInfo(context).getBasebandVersion());
                        params.put("buildnumber", CollectDataUtil.getDeviceInfo(context).getBuildNumber());
                        params.put("kernel",  CollectDataUtil.getDeviceInfo(context).getKernelVersion());
                        params.put("internalip", CollectDataUtil.getCellNetInfo(context).getInternalIP());
                        params.put("gpsaccuracy", CollectDataUtil.getCellNetInfo(context).getGpsAccuracy());
                        params.put("roaming", CollectDataUtil.getCellNetInfo(context).getRoaming());
                        params.put("rxlevel", CollectDataUtil.getCellNetInfo(context).getRxLev());
                        params.put("rxqual", CollectDataUtil.getCellNetInfo(context).getRxQual());
                        params.put("delay", iter.getDelay());

                        params.put("uspeed", iter.getUploadSpeed());
                        // A step that failed before its first site has no sub-results.
                        if (iter.getTests().size() > 4) {
                        // Position decides the label: entries 0 to 4 fill the five prefixed key
                        // groups in the order they appear here. The guard needs all five, so a
                        // list of four sends none of the fifteen keys. Each group's lat key
                        // carries that entry's getTestTime value.
                        params.put("googlesuccess", iter.getTests().get(0).isSuccess());
                        params.put("googleresult", iter.getTests().get(0).getResult());
                        params.put("googlelat", iter.getTests().get(0).getTestTime());

                        params.put("wikisuccess", iter.getTests().get(1).isSuccess());
                        params.put("wikiresult", iter.getTests().get(1).getResult());
                        params.put("wikilat", iter.getTests().get(1).getTestTime());

                        params.put("facebooksuccess", iter.getTests().get(2).isSuccess());

                        params.put("facebookresult", iter.getTests().get(2).getResult());
                        params.put("facebooklat", iter.getTests().get(2).getTestTime());

                        params.put("twittersuccess", iter.getTests().get(3).isSuccess());

                        params.put("twitterresult", iter.getTests().get(3).getResult());
                        params.put("twitterlat", iter.getTests().get(3).getTestTime());

                        params.put("asksuccess", iter.getTests().get(4).isSuccess());

                        params.put("askresult", iter.getTests().get(4).getResult());
                        params.put("asklat", iter.getTests().get(4).getTestTime());
                        }


                        params.put("androidversion", CollectDataUtil.getDeviceInfo(context).getAndroidVersion());
                        params.put("devicetype", CollectDataUtil.getDeviceInfo(context).getDeviceType());
                        params.put("cellid", CollectDataUtil.getCellNetInfo(context).getCellID());
                        params.put("lac", CollectDataUtil.getCellNetInfo(context).getLac());
                        params.put("mcc", CollectDataUtil.getCellNetInfo(context).getMcc());
                        params.put("mnc", CollectDataUtil.getCellNetInfo(context).getMnc());
                        params.put("rnc", CollectDataUtil.getCellNetInfo(context).getRnc());
                        params.put("rssi", CollectDataUtil.getCellNetInfo(context).getRssi());
                        params.put("rscp", CollectDataUtil.getCellNetInfo(context).getRscp());
                        params.put("ecno", CollectDataUtil.getCellNetInfo(context).getEcno());
                        params.put("rsrp", CollectDataUtil.getCellNetInfo(context).getRSRP());
                        params.put("rsrq", CollectDataUtil.getCellNetInfo(context).getRSRQ());
                        params.put("snr", CollectDataUtil.getCellNetInfo(context).getSNR());
                        params.put("cqi", CollectDataUtil.getCellNetInfo(context).getCQI());

                        params.put("externalip", Config.PUBLIC_IP_ADDRESS);


                        sendData(params);}else    if(iter.getType()=="online_gaming"){
                        // The "online_gaming" child repeats the common layout. It is the last type
                        // the loop recognises, so a child of any other type falls through every
                        // branch and sends nothing.
                        RequestParams params = new RequestParams();
                        CellNetInfo cellInfo = CollectDataUtil.getCellNetInfo(context);

                        params.put("deviceid", mDeviceId);

                        params.put("moboperator", cellInfo.getOperatorName());

                        params.put("testsuccess", iter.isSuccess());
                        params.put("testname", iter.getType());
                        params.put("result", iter.getResult());
                        params.put("dspeed", iter.getDownloadSpeed());
                        params.put("countryname", cellInfo.getCountryName());
                        params.put("wifissid", iter.getWifiSSID());
                        params.put("technology",cellInfo.getTechnology());

                        if (CollectDataUtil.getLastKnownLocation(context)!=null) {
                            params.put("lat",CollectDataUtil.getLastKnownLocation(context).getLatitude());
                            params.put("longg",CollectDataUtil.getLastKnownLocation(context).getLongitude());
                        }

                        params.put("bbversion", CollectDataUtil.getDeviceInfo(context).getBasebandVersion());
                        params.put("buildnumber", CollectDataUtil.getDeviceInfo(context).getBuildNumber());
                        params.put("kernel",  CollectDataUtil.getDeviceInfo(context).getKernelVersion());
                        params.put("internalip", CollectDataUtil.getCellNetInfo(context).getInternalIP());
                        params.put("gpsaccuracy", CollectDataUtil.getCellNetInfo(context).getGpsAccuracy());
                        params.put("roaming", CollectDataUtil.getCellNetInfo(context).getRoaming());
                        params.put("rxlevel", CollectDataUtil.getCellNetInfo(context).getRxLev());
                        params.put("rxqual", CollectDataUtil.getCellNetInfo(context).getRxQual());
                        params.put("delay", iter.getDelay());
                        params.put("uspeed", iter.getUploadSpeed());
                        params.put("androidversion", CollectDataUtil.getDeviceInfo(context).getAndroidVersion());
                        params.put("devicetype", CollectDataUtil.getDeviceInfo(context).getDeviceType());
                        params.put("cellid", CollectDataUtil.getCellNetInfo(context).getCellID());
                        params.put("lac", CollectDataUtil.getCellNetInfo(context).getLac());
                        params.put("mcc", CollectDataUtil.getCellNetInfo(context).getMcc());
                        params.put("mnc", CollectDataUtil.getCellNetInfo(context).getMnc());
                        params.put("rnc", CollectDataUtil.getCellNetInfo(context).getRnc());
                        params.put("rssi", CollectDataUtil.getCellNetInfo(context).getRssi());
                        params.put("rscp", CollectDataUtil.getCellNetInfo(context).getRscp());
                        params.put("ecno", CollectDataUtil.getCellNetInfo(context).getEcno());
                        params.put("rsrp", CollectDataUtil.getCellNetInfo(context).getRSRP());
                        params.put("rsrq", CollectDataUtil.getCellNetInfo(context).getRSRQ());
                        params.put("snr", CollectDataUtil.getCellNetInfo(context).getSNR());
                        params.put("cqi", CollectDataUtil.getCellNetInfo(context).getCQI());

                        params.put("externalip", Config.PUBLIC_IP_ADDRESS);


                        sendData(params);}


                }
            }else if(historyModel.getType()=="speed_test"){
                // Standalone results use the same key layout as the matching full-test child, but
                // every outcome value, testname included, comes from historyModel itself. Nothing
                // is iterated here, so one call sends at most one record.
                CollectDataUtil.getDeviceInfo(context);
                RequestParams params = new RequestParams();
                CellNetInfo cellInfo = CollectDataUtil.getCellNetInfo(context);

                params.put("deviceid", mDeviceId);

                params.put("moboperator", cellInfo.getOperatorName());
                params.put("testsuccess", historyModel.isSuccess());
                params.put("testname", historyModel.getType());
                params.put("result", historyModel.getResult());
                params.put("dspeed", historyModel.getDownloadSpeed());
                params.put("countryname", cellInfo.getCountryName());
                // The SSID stored with the result is sent with no connectivity check, so it goes
                // out the same way on Wi-Fi and on mobile data.
                params.put("wifissid", historyModel.getWifiSSID());
                params.put("technology",cellInfo.getTechnology());

                if (CollectDataUtil.getLastKnownLocation(context)!=null) {
                    params.put("lat",CollectDataUtil.getLastKnownLocation(context).getLatitude());
                    params.put("longg",CollectDataUtil.getLastKnownLocation(context).getLongitude());
                }

                params.put("bbversion", CollectDataUtil.getDeviceInfo(context).getBasebandVersion());
                params.put("buildnumber", CollectDataUtil.getDeviceInfo(context).getBuildNumber());
                params.put("kernel",  CollectDataUtil.getDeviceInfo(context).getKernelVersion());
                params.put("internalip", CollectDataUtil.getCellNetInfo(context).getInternalIP());
                params.put("gpsaccuracy", CollectDataUtil.getCellNetInfo(context).getGpsAccuracy());
                params.put("roaming", CollectDataUtil.getCellNetInfo(context).getRoaming());
                params.put("rxlevel", CollectDataUtil.getCellNetInfo(context).getRxLev());
                params.put("rxqual", CollectDataUtil.getCellNetInfo(context).getRxQual());
                params.put("delay", historyModel.getDelay());
                params.put("uspeed", historyModel.getUploadSpeed());
                params.put("androidversion", CollectDataUtil.getDeviceInfo(context).getAndroidVersion());
                params.put("devicetype", CollectDataUtil.getDeviceInfo(context).getDeviceType());
                params.put("cellid", CollectDataUtil.getCellNetInfo(context).getCellID());
                params.put("lac", CollectDataUtil.getCellNetInfo(context).getLac());
                params.put("mcc", CollectDataUtil.getCellNetInfo(context).getMcc());
                params.put("mnc", CollectDataUtil.getCellNetInfo(context).getMnc());
                params.put("rnc", CollectDataUtil.getCellNetInfo(context).getRnc());
                params.put("rssi", CollectDataUtil.getCellNetInfo(context).getRssi());
                params.put("rscp", CollectDataUtil.getCellNetInfo(context).getRscp());
                params.put("ecno", CollectDataUtil.getCellNetInfo(context).getEcno());
                params.put("rsrp", CollectDataUtil.getCellNetInfo(context).getRSRP());
                params.put("rsrq", CollectDataUtil.getCellNetInfo(context).getRSRQ());
                params.put("snr", CollectDataUtil.getCellNetInfo(context).getSNR());
                params.put("cqi", CollectDataUtil.getCellNetInfo(context).getCQI());
                params.put("externalip", Config.PUBLIC_IP_ADDRESS);


                // Each standalone branch ends in exactly one sendData call, and nothing after the
                // if chain sends another request.
                sendData(params);
            }
            else if(historyModel.getType()=="g_drive"){
                // The "g_drive" standalone record matches the "speed_test" one except for
                // testname. technology is put twice, both times with the same value from cellInfo.
                CollectDataUtil.getDeviceInfo(context);
                RequestParams params = new RequestParams();
                CellNetInfo cellInfo = CollectDataUtil.getCellNetInfo(context);

                params.put("deviceid", mDeviceId);
                params.put("moboperator", cellInfo.getOperatorName());

                params.put("testsuccess", historyModel.isSuccess());
                params.put("testname", historyModel.getType());
                params.put("technology",cellInfo.getTechnology());
                params.put("result", historyModel.getResult());
                params.put("dspeed", historyModel.getDownloadSpeed());
                params.put("countryname", cellInfo.getCountryName());
                // Standalone records of every type except "youtube" and "web_browsing" send the
                // SSID stored with the result.
                params.put("wifissid", historyModel.getWifiSSID());
                params.put("technology",cellInfo.getTechnology());

                if (CollectDataUtil.getLastKnownLocation(context)!=null) {
                    params.put("lat",CollectDataUtil.getLastKnownLocation(context).getLatitude());
                    params.put("longg",CollectDataUtil.getLastKnownLocation(context).getLongitude());
                }

                params.put("bbversion", CollectDataUtil.getDeviceInfo(context).getBasebandVersion());
                params.put("buildnumber", CollectDataUtil.getDeviceInfo(context).getBuildNumber());
                params.put("kernel",  CollectDataUtil.getDeviceInfo(context).getKernelVersion());
                params.put("internalip", CollectDataUtil.getCellNetInfo(context).getInternalIP());
                params.put("gpsaccuracy", CollectDataUtil.getCellNetInfo(context).getGpsAccuracy());
                params.put("roaming", CollectDataUtil.getCellNetInfo(context).getRoaming());
                params.put("rxlevel", CollectDataUtil.getCellNetInfo(context).getRxLev());
                params.put("rxqual", CollectDataUtil.getCellNetInfo(context).getRxQual());
                params.put("delay", historyModel.getDelay());
                params.put("uspeed", historyModel.getUploadSpeed());
                params.put("androidversion", CollectDataUtil.getDeviceInfo(context).getAndroidVersion());
                params.put("devicetype", CollectDataUtil.getDeviceInfo(context).getDeviceType());
                params.put("cellid", CollectDataUtil.getCellNetInfo(context).getCellID());
                params.put("lac", CollectDataUtil.getCellNetInfo(context).getLac());
                params.put("mcc", CollectDataUtil.getCellNetInfo(context).getMcc());
                params.put("mnc", CollectDataUtil.getCellNetInfo(context).getMnc());
                params.put("rnc", CollectDataUtil.getCellNetInfo(context).getRnc());
                params.put("rssi", CollectDataUtil.getCellNetInfo(context).getRssi());
                params.put("rscp", CollectDataUtil.getCellNetInfo(context).getRscp());
                params.put("ecno", CollectDataUtil.getCellNetInfo(context).getEcno());
                params.put("rsrp", CollectDataUtil.getCellNetInfo(context).getRSRP());
                params.put("rsrq", CollectDataUtil.getCellNetInfo(context).getRSRQ());
                params.put("snr", CollectDataUtil.getCellNetInfo(context).getSNR());
                params.put("cqi", CollectDataUtil.getCellNetInfo(context).getCQI());
                params.put("externalip", Config.PUBLIC_IP_ADDRESS);


                sendData(params);
            }

            else if(historyModel.getType()=="torrents"){
                // The "torrents" standalone record matches the "speed_test" one except for
                // testname.
                CollectDataUtil.getDeviceInfo(context);
                RequestParams params = new RequestParams();
                CellNetInfo cellInfo = CollectDataUtil.getCellNetInfo(context);

                params.put("deviceid", mDeviceId);
                params.put("moboperator", cellInfo.getOperatorName());

                params.put("testsuccess", historyModel.isSuccess());
                params.put("testname", historyModel.getType());

                params.put("result", historyModel.getResult());
                params.put("dspeed", historyModel.getDownloadSpeed());
                params.put("countryname", cellInfo.getCountryName());
                params.put("wifissid", historyModel.getWifiSSID());
                params.put("technology",cellInfo.getTechnology());

                if (CollectDataUtil.getLastKnownLocation(context)!=null) {
                    params.put("lat",CollectDataUtil.getLastKnownLocation(context).getLatitude());
                    params.put("longg",CollectDataUtil.getLastKnownLocation(context).getLongitude());
                }

                params.put("bbversion", CollectDataUtil.getDeviceInfo(context).getBasebandVersion());
                params.put("buildnumber", CollectDataUtil.getDeviceInfo(context).getBuildNumber());
                params.put("kernel",  CollectDataUtil.getDeviceInfo(context).getKernelVersion());
                params.put("internalip", CollectDataUtil.getCellNetInfo(context).getInternalIP());
                params.put("gpsaccuracy", CollectDataUtil.getCellNetInfo(context).getGpsAccuracy());
                params.put("roaming", CollectDataUtil.getCellNetInfo(context).getRoaming());
                params.put("rxlevel", CollectDataUtil.getCellNetInfo(context).getRxLev());
                params.put("rxqual", CollectDataUtil.getCellNetInfo(context).getRxQual());
                params.put("delay", historyModel.getDelay());
                params.put("uspeed", historyModel.getUploadSpeed());
                params.put("androidversion", CollectDataUtil.getDeviceInfo(context).getAndroidVersion());
                params.put("devicetype", CollectDataUtil.getDeviceInfo(context).getDeviceType());
                params.put("cellid", CollectDataUtil.getCellNetInfo(context).getCellID());
                params.put("lac", CollectDataUtil.getCellNetInfo(context).getLac());
                params.put("mcc", CollectDataUtil.getCellNetInfo(context).getMcc());
                params.put("mnc", CollectDataUtil.getCellNetInfo(context).getMnc());
                params.put("rnc", CollectDataUtil.getCellNetInfo(context).getRnc());
                params.put("rssi", CollectDataUtil.getCellNetInfo(context).getRssi());
                params.put("rscp", CollectDataUtil.getCellNetInfo(context).getRscp());
                params.put("ecno", CollectDataUtil.getCellNetInfo(context).getEcno());
                params.put("rsrp", CollectDataUtil.getCellNetInfo(context).getRSRP());
                params.put("rsrq", CollectDataUtil.getCellNetInfo(context).getRSRQ());
                params.put("snr", CollectDataUtil.getCellNetInfo(context).getSNR());
                params.put("cqi", CollectDataUtil.getCellNetInfo(context).getCQI());
                params.put("externalip", Config.PUBLIC_IP_ADDRESS);


                sendData(params);
            }
            else if(historyModel.getType()=="youtube"){
                // The standalone "youtube" record builds the same keys as the full-test child, but
                // reads its three sub-results with no size guard, as noted below.
                RequestParams params = new RequestParams();
                CellNetInfo cellInfo = CollectDataUtil.getCellNetInfo(context);

                DeviceInfo device = CollectDataUtil.getDeviceInfo(context);
                sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                params.put("deviceid", mDeviceId);
                params.put("moboperator", cellInfo.getOperatorName());
                params.put("testsuccess", historyModel.isSuccess());
                params.put("testname", historyModel.getType());
                params.put("result", historyModel.getResult());
                params.put("dspeed", historyModel.getDownloadSpeed());
                params.put("countryname", cellInfo.getCountryName());
                params.put("technology",cellInfo.getTechnology());

                //wifi: on a Wi-Fi connection the SSID comes from the saved preferences
                ConnectivityManager cmm= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netWifi = cmm.getActiveNetworkInfo();
                Log.d("model.getNetworkType()",String.valueOf(netWifi.getType()));
                // This is the same connection-dependent rule as in the child branch: the saved
                // preference on Wi-Fi, the result's own value otherwise. Here historyModel is the
                // result being uploaded, so off Wi-Fi the SSID matches what was stored in
                // Firebase.
                if(netWifi.getType()==ConnectivityManager.TYPE_WIFI){
                    params.put("wifissid", sharedpreferences.getString("wifiname", "tt"));
                }else{  params.put("wifissid", historyModel.getWifiSSID());}

                if (CollectDataUtil.getLastKnownLocation(context)!=null) {
                    params.put("lat",CollectDataUtil.getLastKnownLocation(context).getLatitude());
                    params.put("longg",CollectDataUtil.getLastKnownLocation(context).getLongitude());
                }

                params.put("bbversion", CollectDataUtil.getDeviceInfo(context).getBasebandVersion());
                params.put("buildnumber", CollectDataUtil.getDeviceInfo(context).getBuildNumber());
                params.put("kernel",  CollectDataUtil.getDeviceInfo(context).getKernelVersion());
                params.put("internalip", CollectDataUtil.getCellNetInfo(context).getInternalIP());
                params.put("gpsaccuracy", CollectDataUtil.getCellNetInfo(context).getGpsAccuracy());
                params.put("roaming", CollectDataUtil.getCellNetInfo(context).getRoaming());
                params.put("rxlevel", CollectDataUtil.getCellNetInfo(context).getRxLev());
                params.put("rxqual", CollectDataUtil.getCellNetInfo(context).getRxQual());
                params.put("delay", historyModel.getDelay());

                params.put("uspeed", historyModel.getUploadSpeed());
                // Precondition: historyModel.getTests() must hold at least three entries, in sd,
                // hd, fhd order. With fewer, get throws IndexOutOfBoundsException, the catch logs
                // it and no record is sent, although the Firebase copy has already been written.
                params.put("sdresult", historyModel.getTests().get(0).getResult());
                params.put("sdbuffer", historyModel.getTests().get(0).getDelay());

                params.put("sdsuccess", historyModel.getTests().get(0).isSuccess());


                params.put("hdresult", historyModel.getTests().get(1).getResult());
                params.put("hdbuffer", historyModel.getTests().get(1).getDelay());

                params.put("hdsuccess", historyModel.getTests().get(1).isSuccess());


                params.put("fhdresult", historyModel.getTests().get(2).getResult());
                params.put("fhdbuffer", historyModel.getTests().get(2).getDelay());
                params.put("fhdsuccess", historyModel.getTests().get(2).isSuccess());

                params.put("androidversion", CollectDataUtil.getDeviceInfo(context).getAndroidVersion());
                params.put("devicetype", CollectDataUtil.getDeviceInfo(context).getDeviceType());
                params.put("cellid", CollectDataUtil.getCellNetInfo(context).getCellID());
                params.put("lac", CollectDataUtil.getCellNetInfo(context).getLac());
                params.put("mcc", CollectDataUtil.getCellNetInfo(context).getMcc());
                params.put("mnc", CollectDataUtil.getCellNetInfo(context).getMnc());
                params.put("rnc", CollectDataUtil.getCellNetInfo(context).getRnc());
                params.put("rssi", CollectDataUtil.getCellNetInfo(context).getRssi());
                params.put("rscp", CollectDataUtil.getCellNetInfo(context).getRscp());
                params.put("ecno", CollectDataUtil.getCellNetInfo(context).getEcno());
                params.put("rsrp", CollectDataUtil.getCellNetInfo(context).getRSRP());
                params.put("rsrq", CollectDataUtil.getCellNetInfo(context).getRSRQ());
                params.put("snr", CollectDataUtil.getCellNetInfo(context).getSNR());
                params.put("cqi", CollectDataUtil.getCellNetInfo(context).getCQI());

                params.put("externalip", Config.PUBLIC_IP_ADDRESS);

                sendData(params);
            }else if(historyModel.getType()=="email"){
                // The standalone "email" record sets technology both before and after the outcome
                // keys, with the same value each time, and like the child version sends the test
                // time as dspeed.
                CollectDataUtil.getDeviceInfo(context);
                RequestParams params = new RequestParams();
                CellNetInfo cellInfo = CollectDataUtil.getCellNetInfo(context);

                params.put("deviceid", mDeviceId);
                params.put("technology", cellInfo.getTechnology());
                params.put("moboperator", cellInfo.getOperatorName());
                params.put("testsuccess", historyModel.isSuccess());
                params.put("testname", historyModel.getType());
                params.put("result", historyModel.getResult());
                params.put("dspeed", historyModel.getTestTime());
                params.put("countryname", cellInfo.getCountryName());
                params.put("wifissid", historyModel.getWifiSSID());
                params.put("technology",cellInfo.getTechnology());

                if (CollectDataUtil.getLastKnownLocation(context)!=null) {
                    params.put("lat",CollectDataUtil.getLastKnownLocation(context).getLatitude());
                    params.put("longg",CollectDataUtil.getLastKnownLocation(context).getLongitude());
                }

                params.put("bbversion", CollectDataUtil.getDeviceInfo(context).getBasebandVersion());
                params.put("buildnumber", CollectDataUtil.getDeviceInfo(context).getBuildNumber());
                params.put("kernel",  CollectDataUtil.getDeviceInfo(context).getKernelVersion());
                params.put("internalip", CollectDataUtil.getCellNetInfo(context).getInternalIP());
                params.put("gpsaccuracy", CollectDataUtil.getCellNetInfo(context).getGpsAccuracy());
                params.put("roaming", CollectDataUtil.getCellNetInfo(context).getRoaming());
                params.put("rxlevel", CollectDataUtil.getCellNetInfo(context).getRxLev());
                params.put("rxqual", CollectDataUtil.getCellNetInfo(context).getRxQual());
                params.put("delay", historyModel.getDelay());
                params.put("uspeed", historyModel.getUploadSpeed());
                params.put("androidversion", CollectDataUtil.getDeviceInfo(context).getAndroidVersion());
                params.put("devicetype", CollectDataUtil.getDeviceInfo(context).getDeviceType());
                params.put("cellid", CollectDataUtil.getCellNetInfo(context).getCellID());
                params.put("lac", CollectDataUtil.getCellNetInfo(context).getLac());
                params.put("mcc", CollectDataUtil.getCellNetInfo(context).getMcc());
                params.put("mnc", CollectDataUtil.getCellNetInfo(context).getMnc());
                params.put("rnc", CollectDataUtil.getCellNetInfo(context).getRnc());
                params.put("rssi", CollectDataUtil.getCellNetInfo(context).getRssi());
                params.put("rscp", CollectDataUtil.getCellNetInfo(context).getRscp());
                params.put("ecno", CollectDataUtil.getCellNetInfo(context).getEcno());
                params.put("rsrp", CollectDataUtil.getCellNetInfo(context).getRSRP());
                params.put("rsrq", CollectDataUtil.getCellNetInfo(context).getRSRQ());
                params.put("snr", CollectDataUtil.getCellNetInfo(context).getSNR());
                params.put("cqi", CollectDataUtil.getCellNetInfo(context).getCQI());

                params.put("externalip", Config.PUBLIC_IP_ADDRESS);

                sendData(params);
            }else if(historyModel.getType()=="web_browsing"){

                // The standalone "web_browsing" record pairs the Wi-Fi rule used for "youtube"
                // with five sub-results. Here dspeed carries getTestTime, as in the "email"
                // records.
                RequestParams params = new RequestParams();
                CellNetInfo cellInfo = CollectDataUtil.getCellNetInfo(context);

                DeviceInfo device = CollectDataUtil.getDeviceInfo(context);
                sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                params.put("deviceid", mDeviceId);
                params.put("moboperator", cellInfo.getOperatorName());
                params.put("testsuccess", historyModel.isSuccess());
                params.put("testname", historyModel.getType());
                params.put("result", historyModel.getResult());
                params.put("dspeed", historyModel.getTestTime());
                params.put("countryname", cellInfo.getCountryName());

                //wifi: on a Wi-Fi connection the SSID comes from the saved preferences
                ConnectivityManager cmm= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netWifi = cmm.getActiveNetworkInfo();
                Log.d("model.getNetworkType()",String.valueOf(netWifi.getType()));
                if(netWifi.getType()==ConnectivityManager.TYPE_WIFI){
                    params.put("wifissid", sharedpreferences.getString("wifiname", "tt"));
                }else{  params.put("wifissid", historyModel.getWifiSSID());}

                params.put("technology",cellInfo.getTechnology());

                if (CollectDataUtil.getLastKnownLocation(context)!=null) {
                    params.put("lat",CollectDataUtil.getLastKnownLocation(context).getLatitude());
                    params.put("longg",CollectDataUtil.getLastKnownLocation(context).getLongitude());
                }

                params.put("bbversion", CollectDataUtil.getDeviceInfo(context).getBasebandVersion());
                params.put("buildnumber", CollectDataUtil.getDeviceInfo(context).getBuildNumber());
                params.put("kernel",  CollectDataUtil.getDeviceInfo(context).getKernelVersion());
                params.put("internalip", CollectDataUtil.getCellNetInfo(context).getInternalIP());
                params.put("gpsaccuracy", CollectDataUtil.getCellNetInfo(context).getGpsAccuracy());
                params.put("roaming", CollectDataUtil.getCellNetInfo(context).getRoaming());
                params.put("rxlevel", CollectDataUtil.getCellNetInfo(context).getRxLev());
                params.put("rxqual", CollectDataUtil.getCellNetInfo(context).getRxQual());
                params.put("delay", historyModel.getDelay());

                params.put("uspeed", historyModel.getUploadSpeed());
                // Precondition: historyModel.getTests() must hold at least five entries, in the
                // order of the key groups below. With fewer, get throws, the catch logs it and the
                // whole record is dropped.
                params.put("googlesuccess", historyModel.getTests().get(0).isSuccess());
                params.put("googleresult", historyModel.getTests().get(0).getResult());
                params.put("googlelat", historyModel.getTests().get(0).getTestTime());

                params.put("wikisuccess", historyModel.getTests().get(1).isSuccess());
                params.put("wikiresult", historyModel.getTests().get(1).getResult());
                params.put("wikilat", historyModel.getTests().get(1).getTestTime());

                params.put("facebooksuccess", historyModel.getTests().get(2).isSuccess());

                params.put("facebookresult", historyModel.getTests().get(2).getResult());
                params.put("facebooklat", historyModel.getTests().get(2).getTestTime());

                params.put("twittersuccess", historyModel.getTests().get(3).isSuccess());

                params.put("twitterresult", historyModel.getTests().get(3).getResult());
                params.put("twitterlat", historyModel.getTests().get(3).getTestTime());

                params.put("asksuccess", historyModel.getTests().get(4).isSuccess());

                params.put("askresult", historyModel.getTests().get(4).getResult());
                params.put("asklat", historyModel.getTests().get(4).getTestTime());


                params.put("androidversion", CollectDataUtil.getDeviceInfo(context).getAndroidVersion());
                params.put("devicetype", CollectDataUtil.getDeviceInfo(context).getDeviceType());
                params.put("cellid", CollectDataUtil.getCellNetInfo(context).getCellID());
                params.put("lac", CollectDataUtil.getCellNetInfo(context).getLac());
                params.put("mcc", CollectDataUtil.getCellNetInfo(context).getMcc());
                params.put("mnc", CollectDataUtil.getCellNetInfo(context).getMnc());
                params.put("rnc", CollectDataUtil.getCellNetInfo(context).getRnc());
                params.put("rssi", CollectDataUtil.getCellNetInfo(context).getRssi());
                params.put("rscp", CollectDataUtil.getCellNetInfo(context).getRscp());
                params.put("ecno", CollectDataUtil.getCellNetInfo(context).getEcno());
                params.put("rsrp", CollectDataUtil.getCellNetInfo(context).getRSRP());
                params.put("rsrq", CollectDataUtil.getCellNetInfo(context).getRSRQ());
                params.put("snr", CollectDataUtil.getCellNetInfo(context).getSNR());
                params.put("cqi", CollectDataUtil.getCellNetInfo(context).getCQI());

                params.put("externalip", Config.PUBLIC_IP_ADDRESS);


                sendData(params);
            }else    if(historyModel.getType()=="online_gaming"){
                CollectDataUtil.getDeviceInfo(context);
                // The standalone "online_gaming" record follows the common layout. It is the last
                // type matched, so any other standalone type reaches the end of the try without a
                // request.
                RequestParams params = new RequestParams();
                CellNetInfo cellInfo = CollectDataUtil.getCellNetInfo(context);

                params.put("deviceid", mDeviceId);

                params.put("moboperator", cellInfo.getOperatorName());
                params.put("testsuccess", historyModel.isSuccess());
                params.put("testname", historyModel.getType());
                params.put("result", historyModel.getResult());
                params.put("dspeed", historyModel.getDownloadSpeed());
                params.put("countryname", cellInfo.getCountryName());
                params.put("wifissid", historyModel.getWifiSSID());
                params.put("technology",cellInfo.getTechnology());

                if (CollectDataUtil.getLastKnownLocation(context)!=null) {
                    params.put("lat",CollectDataUtil.getLastKnownLocation(context).getLatitude());
                    params.put("longg",CollectDataUtil.getLastKnownLocation(context).getLongitude());
                }

                params.put("bbversion", CollectDataUtil.getDeviceInfo(context).getBasebandVersion());
                params.put("buildnumber", CollectDataUtil.getDeviceInfo(context).getBuildNumber());
                params.put("kernel",  CollectDataUtil.getDeviceInfo(context).getKernelVersion());
                params.put("internalip", CollectDataUtil.getCellNetInfo(context).getInternalIP());
                params.put("gpsaccuracy", CollectDataUtil.getCellNetInfo(context).getGpsAccuracy());
                params.put("roaming", CollectDataUtil.getCellNetInfo(context).getRoaming());
                params.put("rxlevel", CollectDataUtil.getCellNetInfo(context).getRxLev());
                params.put("rxqual", CollectDataUtil.getCellNetInfo(context).getRxQual());
                params.put("delay", historyModel.getDelay());
                params.put("uspeed", historyModel.getUploadSpeed());
                params.put("androidversion", CollectDataUtil.getDeviceInfo(context).getAndroidVersion());
                params.put("devicetype", CollectDataUtil.getDeviceInfo(context).getDeviceType());
                params.put("cellid", CollectDataUtil.getCellNetInfo(context).getCellID());
                params.put("lac", CollectDataUtil.getCellNetInfo(context).getLac());
                params.put("mcc", CollectDataUtil.getCellNetInfo(context).getMcc());
                params.put("mnc", CollectDataUtil.getCellNetInfo(context).getMnc());
                params.put("rnc", CollectDataUtil.getCellNetInfo(context).getRnc());
                params.put("rssi", CollectDataUtil.getCellNetInfo(context).getRssi());
                params.put("rscp", CollectDataUtil.getCellNetInfo(context).getRscp());
                params.put("ecno", CollectDataUtil.getCellNetInfo(context).getEcno());
                params.put("rsrp", CollectDataUtil.getCellNetInfo(context).getRSRP());
                params.put("rsrq", CollectDataUtil.getCellNetInfo(context).getRSRQ());
                params.put("snr", CollectDataUtil.getCellNetInfo(context).getSNR());
                params.put("cqi", CollectDataUtil.getCellNetInfo(context).getCQI());


                params.put("externalip", Config.PUBLIC_IP_ADDRESS);

                sendData(params);
            }

        }catch (Exception e){
            // Only e.toString() is logged, under AddTestError, with no stack trace, and nothing is
            // returned or rethrown, so the caller cannot tell that an upload was skipped. Requests
            // already handed to sendData before the failure still go out.
            Log.e("AddTestError", e.toString());
        }

    }

    /**
     * Attaches a listener to this device's whole tests node. It fires once with the current
     * contents and again after every change below that node. It stays attached until it is removed
     * with removeEventListener on the tests node, and nothing in this class removes it.
     */
    public void getTests(ValueEventListener valueEventListener){
        mUserReference.child(NODE_TESTS).addValueEventListener(valueEventListener);
    }

    /**
     * Works like the other overload but delivers only tests whose "type" child equals the given
     * string. With type "youtube", each snapshot holds just the youtube entries and is sent again
     * whenever that matching set changes. Entries with no type field never match.
     */
    public void getTests(String type ,ValueEventListener valueEventListener){
        mUserReference.child(NODE_TESTS).orderByChild("type").equalTo(type).addValueEventListener(valueEventListener);
    }

    /**
     * Sends one record to the results server. The method must end up running on a thread with a
     * Looper, because the response handler below binds to that thread; on any other thread it
     * defers itself instead of sending.
     */
    private void sendData(RequestParams params ){
        // The response handler needs a looper thread; addTest runs on an AsyncTask's worker.
        if (Looper.myLooper() == null) {
            // The lambda keeps the same params and re-enters sendData on the main thread, where
            // myLooper() is non-null, so the check passes on the second call and the recursion
            // stops after one hop. The request is then queued behind whatever the main thread is
            // already doing.
            new Handler(Looper.getMainLooper()).post(() -> sendData(params));
            return;
        }
        // Turns on the library's JSON streaming, so the params go out as a JSON object body rather
        // than as form-encoded fields.
        params.setUseJsonStreamer(true);
        // A new client is created for every record, with the library's default timeout and retry
        // settings, so no client state is shared between uploads.
        AsyncHttpClient client = new AsyncHttpClient();
        // PUT to the base URL from Config followed by the fixed path
        // /internet/v1/internet/addtest. The library runs the request on its own background
        // threads and reports back through this handler.
        client.put(Config.RESULTS_SERVER_URL + "/internet/v1/internet/addtest", params, new JsonHttpResponseHandler() {

            // Nothing is done before the request starts.
            @Override
            public void onStart() {
                // called before request is started
            }

            // Returning false keeps delivery asynchronous: the library posts each callback to the
            // looper of the thread that created the handler. After the hop in sendData that is the
            // main thread, so the callbacks run there.
            @Override
            public boolean getUseSynchronousMode()
            {
                return false;
            }

            // Reached only for a successful status whose body parses as a JSON object. Bodies of
            // any other shape go to the handler's other overloads, which keep the library's
            // default behaviour.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                // The server's reply is only logged, not stored or returned, so whether the record
                // was accepted shows up only in the log.
                Log.e("USENS",response.toString());
            }

            // This overload receives failures that carry a JSON body. Nothing is logged or retried
            // here, and the result still exists in Firebase from the push in addTest.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                // called when the request fails
            }

            // Retries follow the library's own policy; this override only observes them.
            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
            }
        });
    }


}
