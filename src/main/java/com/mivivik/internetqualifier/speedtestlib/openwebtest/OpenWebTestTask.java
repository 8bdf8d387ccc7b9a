/*
 * Loads one address in a WebView it creates itself and turns the browser's events into task
 * callbacks. start records the time and the device's received-byte total before loading, and each
 * progress event from the WebChromeClient becomes a fresh TimeReport built from those baselines.
 * The WebViewClient maps page start and finish to onStarted and onFinished. SSL and HTTP errors
 * are reported to FirebaseCrash, stop the load and send onError, and isError then silences
 * progress reports until the next start.
 */
package com.mivivik.internetqualifier.speedtestlib.openwebtest;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.crash.FirebaseCrash;
import com.mivivik.internetqualifier.App;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.speedtestlib.TimeReport;
import com.mivivik.internetqualifier.util.NetworkUtil;

public class OpenWebTestTask {

    private WebView mWebView;
    private long startTime = 0;               //load start time
    private double startBytes;                //received bytes at load start
    private boolean isError = false;          //in case of failure

    /** INNER INTERFACES */
    public interface OpenWebTestTaskCallbacks {
        void onStarted();
        void onProgressChange(TimeReport openSpeedTestReport);
        void onFinished();
        void onError(MyError error);
    }

    private OpenWebTestTaskCallbacks mCallbacks;
    /******************************************************************/

    public OpenWebTestTask(Context context) {
        // Falls back to App.getContext() when the caller passes null.
        if (context == null) context = App.getContext();
        // Android requires a WebView to be created and used on the main thread, so the
        // constructor, start and stop must run there.
        this.mWebView = new WebView(context);
        configWebView();
    }

    //webView settings
    private void configWebView() {
        //settings
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes WebView fetch resources from the network, so each run downloads the
        // page instead of reading a cached copy.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        /*****************************************************************************************/
        //listen to webclient events (error, finish...)
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mCallbacks != null) mCallbacks.onStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // There is no isError check here, so a page that finishes after an HTTP error
                // still sends onFinished; OpenWebTest's needCallbacks lets only the first terminal
                // event through.
                if (mCallbacks != null) mCallbacks.onFinished();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            // Network-level load errors go to the base class only and raise no onError from this
            // class.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base implementation cancels the request instead of proceeding with the
                // failed certificate.
                super.onReceivedSslError(view, handler, error);
                FirebaseCrash.report(new Exception("OpenWebTestError: " + error.toString()));    //report to the cloud

                // Set before stopLoading so any progress event raised while the load stops is
                // ignored.
                isError = true;
                mWebView.stopLoading();
                if (mCallbacks != null) {
                    mCallbacks.onError(new MyError(0, App.getContext().getString(R.string.something_went_wrong)));
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // WebView calls this for an error status on any resource of the page, not just the
                // main document, so one failing subresource fails the whole run.
                super.onReceivedHttpError(view, request, errorResponse);
                FirebaseCrash.report(new Exception("OpenWebTestError: " + errorResponse.toString()));    //report to the cloud

                isError = true;
                mWebView.stopLoading();
                if (mCallbacks != null) {
                    mCallbacks.onError(new MyError(0, App.getContext().getString(R.string.something_went_wrong)));
                }
            }
        });
        //listen for the browsing progress change
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (isError) return;
                if (mCallbacks != null) {
                    // newProgress is WebView's 0 to 100 load percentage; a new report per event
                    // carries it plus the baselines from start, and updateBpsRx is called on it
                    // before it is handed over.
                    TimeReport timeReport = new TimeReport();
                    timeReport.setProgress(newProgress);
                    timeReport.setStartTime(startTime);
                    timeReport.setStartBytes(startBytes);
                    timeReport.setContext(view.getContext());
                    timeReport.updateBpsRx();
                    mCallbacks.onProgressChange(timeReport);
                }
            }
        });
    }

    /** Methods */
    public void start(String address) {
        // Halts a load still running from a previous call before the baselines are reset.
        stop();
        isError = false;
        startTime = System.currentTimeMillis();
        // This byte total is passed to every report of this load as startBytes.
        startBytes = NetworkUtil.getTotalRx(mWebView.getContext());
        mWebView.loadUrl(address);
    }

    public void stop() {
        // Only stops the current load; the WebView and callbacks stay in place, so the task can be
        // started again.
        mWebView.stopLoading();
    }

    public void setCallbacks(OpenWebTestTaskCallbacks callbacks) {
        this.mCallbacks = callbacks;
    }
}
