/*
 * Measures download throughput while a muted video plays in a WebView built here. startTest loads
 * the page from YoutubeJS, and the WebChromeClient treats the page's console lines as events. The
 * first playing marker records the start time and a received-byte count. Later tick and buffer
 * markers turn the elapsed time, and the bytes received since that point, into SpeedTestReport
 * objects. The finish or timeout marker calls stopTest and notifies the callbacks; isStopped and
 * isStarted, shared by the handler and stopTest, decide which lines count.
 */
package com.mivivik.internetqualifier.speedtestlib.youtubetest;

import android.content.Context;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.crash.FirebaseCrash;
import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.speedtestlib.SpeedTestReport;
import com.mivivik.internetqualifier.util.NetworkUtil;

public class YoutubeTest {
    private Context mContext;

    private WebView mWebView;

    /**
     * Baselines taken at the first playing marker; every later report measures from them.
     */
    private long mStartTime = 0;
    private long mStartBytes = 0;

    /**
     * isStopped makes the console handler ignore lines still arriving after stopTest; isStarted
     * holds back ticks and buffer reports until a baseline exists.
     */
    private boolean isStopped = false;
    private boolean isStarted = false;

    private YoutubeTestCallbacks mCallbacks;

    public YoutubeTest(Context context) {
        mContext = context;
        mWebView = new WebView(context);
        configWebView();
    }

    /**
     * The page must load the player and start playback by itself, which needs JavaScript, DOM
     * storage and autoplay without a user gesture. With the cache off, the video is fetched from
     * the network and counts toward the traffic measured.
     */
    private void configWebView() {
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_2) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.117 Safari/537.36");


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }


        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                if (isStopped) {
                    return super.onConsoleMessage(cm);
                }
                String message = cm.message();
                // Branches use contains in this order, so the timeout marker wins over anything
                // else in a line. Markers with no branch, namely started and the ended, paused,
                // buffering and cued states, only reach the default handler.
                if (message.contains(YoutubeJS.YOUTUBE_JS_ERROR)) {
                    stopTest();
                    if (mCallbacks != null) {
                        mCallbacks.onError(MyError.createTimeoutError(mContext));
                    }
                } else if (message.contains(YoutubeJS.YOUTUBE_JS_STATE_PLAYING)) {
                    // Only the first playing marker sets the baseline; later ones, for example
                    // after a pause, are ignored until stopTest clears isStarted.
                    if (!isStarted) {
                        isStarted = true;
                        mStartTime = System.currentTimeMillis();
                        // Later buffer reports subtract this value from the current
                        // NetworkUtil.getTotalRx reading.
                        mStartBytes = (long) NetworkUtil.getTotalRx(mContext);
                        if (mCallbacks != null) {
                            mCallbacks.onStarted();
                        }
                    }
                } else if (message.contains(YoutubeJS.YOUTUBE_JS_PROGRESS)) {
                    if (!isStarted) {
                        return super.onConsoleMessage(cm);
                    }

                    SpeedTestReport report = new SpeedTestReport();
                    report.setTestType(SpeedTestReport.TestType.TYPE_DOWNLOAD);
                    report.setReportTime(System.currentTimeMillis());

                    // Progress is elapsed time over 20 s, matching the page's 20000 ms
                    // testTimeout. Five seconds after the baseline gives 5000 / 1000 / 20 * 100 =
                    // 25.
                    report.setProgress((int) (((System.currentTimeMillis() - mStartTime) / 1000.0 / 20.0) * 100));
                    report.setTimeWorked(System.currentTimeMillis() - mStartTime);

                    if (mCallbacks != null) {
                        mCallbacks.onProgress(report);
                    }
                } else if (message.contains(YoutubeJS.YOUTUBE_JS_FINISHED)) {
                    SpeedTestReport report = new SpeedTestReport();
                    report.setTestType(SpeedTestReport.TestType.TYPE_DOWNLOAD);
                    report.setReportTime(System.currentTimeMillis());

                    // A finish always reports progress 100, however much time has passed.
                    report.setProgress(100);
                    report.setTimeWorked(System.currentTimeMillis() - mStartTime);
                    // The report's time is taken before stopTest, and stopTest runs before
                    // onFinished, so a callback that starts a new test begins from a cleared page.
                    stopTest();

                    if (mCallbacks != null) {
                        mCallbacks.onFinished(report);
                    }
                } else if (message.contains(YoutubeJS.YOUTUBE_JS_BUFFERING_PROGRESS)) {
                    // Like the ticks, buffering before playback starts has no baseline yet.
                    if (!isStarted) {
                        return super.onConsoleMessage(cm);
                    }

                    SpeedTestReport report = new SpeedTestReport();
                    report.setTestType(SpeedTestReport.TestType.TYPE_DOWNLOAD);
                    // Bits since the baseline: 1,250,000 bytes received gives 10,000,000 bits. The
                    // (long) cast applies to the difference before it is multiplied by 8.
                    report.setBitCount((long) (NetworkUtil.getTotalRx(mContext) - mStartBytes) * 8L);
                    report.setTimeWorked(System.currentTimeMillis() - mStartTime);
                    // Here progress comes from the number in the line through getProgress, not
                    // from elapsed time.
                    report.setProgress((int) YoutubeJS.getProgress(message));

                    if (mCallbacks != null) {
                        mCallbacks.onBufferingUpdate(report);
                    }
                } else if (message.contains(YoutubeJS.YOUTUBE_JS_PLAYER_ERROR)) {
                    // Player errors are only sent to Firebase Crash; the test goes on until the
                    // end or a timeout.
                    FirebaseCrash.report(new Exception("OnYoutubeTestError: " + message));
                }
                return super.onConsoleMessage(cm);
            }
        });
    }

    /**
     * isStarted is cleared only by stopTest; while it stays true, a new run keeps the old
     * baselines and its first playing marker is ignored.
     */
    public void startTest(String videoId, VideoQuality videoQuality) {
        isStopped = false;
        switch (videoQuality) {
            case MEDIUM:
                mWebView.loadData(YoutubeJS.getVideo(videoId, YoutubeJS.QUALITY_360), "text/html", "utf-8");
                break;
            case HD:
                mWebView.loadData(YoutubeJS.getVideo(videoId, YoutubeJS.QUALITY_HD), "text/html", "utf-8");
                break;
            case K4:
                mWebView.loadData(YoutubeJS.getVideo(videoId, YoutubeJS.QUALITY_4K), "text/html", "utf-8");
                break;
        }
    }

    /**
     * Setting isStopped first makes the console handler drop any lines the page still logs.
     * Loading about:blank replaces the page, which ends its timers and player.
     */
    public void stopTest() {
        isStopped = true;
        isStarted = false;
        mWebView.stopLoading();
        mWebView.loadUrl("about:blank");
    }

    /**
     * May be null; every call site checks before calling.
     */
    public void setCallbacks(YoutubeTestCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * onProgress and onBufferingUpdate come only after onStarted. onError or onFinished ends a
     * run, since each follows a stopTest call.
     */
    public interface YoutubeTestCallbacks {
        void onProgress(SpeedTestReport report);

        void onStarted();

        void onBufferingUpdate(SpeedTestReport report);

        void onError(MyError error);

        void onFinished(SpeedTestReport report);
    }

    /**
     * startTest maps each value to one YoutubeJS quality string: MEDIUM to medium, HD to hd720, K4
     * to highres.
     */
    public enum VideoQuality {
        MEDIUM,
        HD,
        K4
    }
}
