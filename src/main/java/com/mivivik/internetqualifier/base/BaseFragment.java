/*
 * Base for the app's tab fragments: the constructor pulls the IP service, network state and
 * Firebase database from the app's injection component, and subclasses override the empty hooks.
 * checkInternet runs a ping on a background task and reports through onInternetAvailable or
 * onInternetUnavailable. requestIp fetches the public address and reports through onIpResponse,
 * passing null when the request, the body or the JSON fails. A fragment-scoped progress dialog
 * mirrors the activity one, and getTests returns null unless a subclass supplies its list.
 */
package com.mivivik.internetqualifier.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mivivik.internetqualifier.App;
import com.mivivik.internetqualifier.Config;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.model.FirebaseDB;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.model.NetworkState;
import com.mivivik.internetqualifier.rest.IpService;
import com.mivivik.internetqualifier.util.ConnectionUtil;
import com.mivivik.internetqualifier.util.RxJavaUtil;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseFragment extends Fragment {
    /**
     * Kept between calls so an unused call can be reused; a Retrofit call can run only once, so
     * requestIp builds a new one after it has been executed or canceled.
     */
    Call<ResponseBody> mIpCall;

    @Inject
    IpService mIpService;

    @Inject
    public NetworkState mNetworkState;

    @Inject
    public FirebaseDB mFirebaseDB;

    private ProgressDialog mProgressDialog;

    //ping test in background thread
    private RxJavaUtil.SimpleTaskWithCallback mCheckInternetTask = new RxJavaUtil.SimpleTaskWithCallback() {
        // result carries the ping outcome from execute on the background thread to onComplete;
        // both flags are reset to false at the start of each run because the same task object is
        // reused by every checkInternet call.
        boolean result = false;
        boolean isInterrupted = false;

        @Override
        public void execute() {
            result = false;
            isInterrupted = false;
            // Set here as well as in checkInternet, so the flag is true for the whole time the
            // ping runs.
            Config.IS_CHECKING_INTERNET = true;
            result = ConnectionUtil.doPing(5);
        }

        @Override
        public void onComplete() {
            // Cleared before the hooks run, so the flag already reads false inside
            // onInternetAvailable or onInternetUnavailable.
            Config.IS_CHECKING_INTERNET = false;
            if (!isInterrupted) {
                if (result) {
                    onInternetAvailable();
                } else {
                    onInternetUnavailable();
                }
            }
        }
    };

    public BaseFragment() {
        // Injecting in the constructor sets the fields before any lifecycle callback, and a
        // fragment the system re-creates passes through this no-argument constructor as well.
        App.getAppComponent().inject(this);
    }

    protected void showProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }

        // Without an attached activity there is no window to show the dialog in, so the call does
        // nothing.
        if (getActivity() == null) {
            return;
        }

        try {
            // The message text comes from the application context, while the dialog itself is
            // built on the fragment's context.
            mProgressDialog = ProgressDialog.show(getContext(), null, App.getContext().getString(R.string.please_wait), true, false);
        } catch (WindowManager.BadTokenException e) {

        }
    }

    protected void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public abstract String getTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A plain Fragment returns null here; subclasses call it and then inflate and return their
        // own binding root.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract @LayoutRes
    int getLayoutResource();


    /**
     * Setting the flag before scheduling makes it true from the moment of the call, not only once
     * the background thread starts.
     */
    protected void checkInternet() {
        Config.IS_CHECKING_INTERNET = true;
        RxJavaUtil.simpleBackgroundTask(mCheckInternetTask);
    }

    public void onSelected() {

    }

    protected void onInternetAvailable() {

    }

    protected void onInternetUnavailable() {

    }

    public void onNetworkChange() {
    }

    public void onMeasurementChange() {

    }

    public void onShare() {

    }

    protected void requestIp() {
        if (mIpCall == null || mIpCall.isCanceled() || mIpCall.isExecuted()) {
            mIpCall = mIpService.getIp(Config.IP_SERVICE_URL);
        }

        // enqueue runs the request asynchronously; Retrofit on Android delivers these callbacks on
        // the main thread by default, so onIpResponse overrides may touch views.
        mIpCall.enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call,
                @NonNull Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    JSONObject jsonObj = null;
                    try {
                        // string() reads the whole body. A null body throws NullPointerException
                        // and is handled like a read error, and a missing "ip" key throws
                        // JSONException; both catch paths report null.
                        jsonObj = new JSONObject(response.body().string());

                        Log.e("My Respons", jsonObj.getString("ip"));
                        onIpResponse(jsonObj.getString("ip"));

                    } catch (IOException | NullPointerException e){
                        onIpResponse(null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onIpResponse(null);
                    }
                } else {
                    // A non-2xx status reports null, the same as a network failure in onFailure.
                    onIpResponse(null);
                }

            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                onIpResponse(null);
            }
        });
    }

    protected void onIpResponse(String ip) {

    }

    private static void getIp() {

        AsyncHttpClient client = new AsyncHttpClient();

        client.get("https://api.ipdata.co/?api-key=YOUR_IPDATA_API_KEY", new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("USENS", response.toString());
                try {
                    Log.e("IP ADDRESS", response.getString("ip").toString());
                    Config.PUBLIC_IP_ADDRESS = response.getString("ip").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
            }

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
            }
        });
    }

    /**
     * Base result is null; CompareFragment overrides it, and CompareViewPagerAdapter.getTests
     * forwards to it when the activity shares.
     */
    public ArrayList<HistoryModel> getTests() {
        return null;
    }
}
