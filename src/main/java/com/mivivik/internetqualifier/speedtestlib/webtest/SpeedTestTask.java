/*
 * Downloads a URL over HttpURLConnection on an RxJava io thread, discarding the data and adding up
 * bytes read and time between reads in volatile fields that other threads poll. An I/O error
 * restarts the download by recursion until stop() sets mIsStopped. stop() closes the current
 * stream and connection in the background and disposes the subscription. Callbacks run on the io
 * thread.
 */
package com.mivivik.internetqualifier.speedtestlib.webtest;

import com.mivivik.internetqualifier.App;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.util.RxJavaUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SpeedTestTask {

    /**
     * Volatile because the io thread writes these while the owner's thread reads or resets them.
     */
    private volatile boolean mIsStopped;
    private volatile long    mByteCount;
    private volatile long    mTimeWorked;
    private Disposable    mDisposableTask;
    private SpeedTestTaskCallbacks mCallbacks;

    public SpeedTestTask() {
        mIsStopped = false;
        reset();
    }

    private void download(String urlString) {
        try {

            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            // With 10-second limits, a stalled connect or read throws an IOException, which leads
            // to a retry.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.connect();

            byte[] data = new byte[4096];
            input = new BufferedInputStream(connection.getInputStream(), 4096);
            // Fires once the stream is open, before the first byte, and again on each retry.
            if (mCallbacks != null) mCallbacks.onDownloadStarted();
            int count;
            long lastReadTime = System.currentTimeMillis();
            // The read runs before the flag is checked, so a stop ends the loop after the current
            // read returns or when the stream closed by stop() throws.
            while ((count = input.read(data)) != -1 && !mIsStopped) {
                mByteCount += count;
                long now = System.currentTimeMillis();
                // Each read adds the gap since the previous one: reads at 100 ms and 250 ms after
                // the stream opened add 250 ms. lastReadTime starts fresh on each retry, so
                // reconnecting time is not counted.
                mTimeWorked += (now - lastReadTime);
                lastReadTime = now;
            }

            input.close();
            connection.disconnect();
            // A loop ended by stop() is no finish: the owner has already reported the end.
            if (mCallbacks != null && !mIsStopped) mCallbacks.onDownloadFinished();
        } catch (ArrayIndexOutOfBoundsException|IOException e) {
            // retry unless stopped; endless failures end in a StackOverflowError reported in
            // startDownload
            if (!mIsStopped) download(urlString);
        } finally {
            if (input != null) {
                try { input.close(); } catch (IOException ignored) {}
            }
            if (connection != null) {

                connection.disconnect();
            }
        }
    }

    public void startDownload(String url) {
        stop();
        mIsStopped = false;
        // The URL is emitted on the main thread and handled on the io scheduler; the subscription
        // is kept so stop() can dispose it.
        mDisposableTask = Observable.just(url).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(downloadUrl -> {
                    // Caught here, where the stack has unwound: a retry's own overflow passes by
                    // the catch clauses of the frames above it.
                    try {
                        download(downloadUrl);
                    } catch (StackOverflowError e) {
                        if (!mIsStopped && mCallbacks != null) {
                            mCallbacks.onDownloadError(
                                    new MyError(0, App.getContext().getString(R.string.something_went_wrong)));
                        }
                    }
                });
    }

    public long getByteCount() {
        return mByteCount;
    }

    public long getTimeWorked() {
        return mTimeWorked;
    }

    public void reset() {
        // Resetting also stops any running download before the counters are zeroed.
        stop();
        mByteCount = 0;
        mTimeWorked = 0;
    }

    public void setCallbacks(SpeedTestTaskCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * Set by download() and read by stop(), which closes them from another thread.
     */
    private InputStream input = null;
    private HttpURLConnection connection = null;

    public void stop() {
        mIsStopped = true;
        // Closing and disconnecting run in the background, so stop() can be called from the main
        // thread without blocking on network teardown.
        // The fields are read now, so a download started after this stop keeps its own stream and
        // connection.
        InputStream currentInput = input;
        if (currentInput != null) RxJavaUtil.simpleBackgroundTask(() -> {
            try {
                currentInput.close();
            } catch (IOException | NullPointerException | IllegalArgumentException | ArrayIndexOutOfBoundsException ignored) {}
        });
        HttpURLConnection current = connection;
        RxJavaUtil.simpleBackgroundTask(() -> {
            if (current != null) current.disconnect();
        });
        // After disposal, isActive() returns false.
        if (mDisposableTask != null && !mDisposableTask.isDisposed())
            mDisposableTask.dispose();
    }

    public boolean isActive() {
        // Null before any start, so a task that was never started reports inactive.
        if (mDisposableTask == null) return false;
        return !mDisposableTask.isDisposed();
    }

    public interface SpeedTestTaskCallbacks {
        void onDownloadStarted();
        void onDownloadFinished();
        void onDownloadError(MyError error);
    }

}
