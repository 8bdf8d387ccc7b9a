/*
 * Runs one jlibtorrent download for the test. startTest copies a .torrent asset into a cache
 * directory, builds a session, downloads into that same directory and turns alerts into three
 * callbacks. The first finished block fires onDownloadStarted once per test, a finished torrent
 * fires onDownloadFinished, and file failures fire onDownloadError. getDownloadedBytes and
 * getTotalSizeBytes need a session from startTest, since reset() nulls it.
 */
package com.mivivik.internetqualifier.speedtestlib.torrenttest;

import android.content.Context;

import com.frostwire.jlibtorrent.AlertListener;
import com.frostwire.jlibtorrent.SessionManager;
import com.frostwire.jlibtorrent.TorrentInfo;
import com.frostwire.jlibtorrent.alerts.AddTorrentAlert;
import com.frostwire.jlibtorrent.alerts.Alert;
import com.frostwire.jlibtorrent.alerts.AlertType;
import com.frostwire.jlibtorrent.alerts.BlockFinishedAlert;
import com.mivivik.internetqualifier.App;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.util.FileUtil;

import java.io.File;
import java.io.IOException;

public class TorrentTestTask {

    private SessionManager         mSessionManager;
    private TorrentInfo            mTorrentInfo;
    private File                   mTorrentDir;

    private boolean                mAwaitingFirstBlock;
    private TorrentTaskCallbacks   mCallbacks;

    /**
     * Set once per instance, so every test of this object reuses the directory torrent<timestamp>
     * under the cache dir, which stop() clears.
     */
    private long                   timestamp;


    public TorrentTestTask() {
        reset();
        timestamp = System.currentTimeMillis();
    }

    public void startTest(Context context, String fileName) {
        if (context == null) context = App.getContext();
        // stop() must precede reset(): it needs the old session reference to shut that session
        // down and clear its files.
        stop();
        reset();

        mTorrentDir = new File(context.getCacheDir().getAbsolutePath() + "/torrent" + timestamp + "/");
        mTorrentDir.mkdirs();
        File testFile = null;
        try {
            // The .torrent data lives in a temp file inside the download directory, so clearing
            // that directory removes it too.
            testFile = File.createTempFile("test", "torrent", mTorrentDir);
        } catch (IOException e) {
            // Setup failures are reported with code 0 and return before any session exists.
            if (mCallbacks != null) mCallbacks.onDownloadError(
                    new MyError(0, App.getContext().getString(R.string.something_went_wrong)));
            return;
        }
        try {
            FileUtil.writeBytesToFile(context.getAssets().open(fileName), testFile);
        } catch (IOException e) {
            if (mCallbacks != null) mCallbacks.onDownloadError(
                    new MyError(0, App.getContext().getString(R.string.something_went_wrong)));
            return;
        }

        mSessionManager = new SessionManager();
        mTorrentInfo = new TorrentInfo(testFile);
        mSessionManager.addListener(new AlertListener() {
            @Override
            public int[] types() {
                return null;
            }

            @Override
            public void alert(Alert<?> alert) {
                AlertType type = alert.type();

                switch (type) {
                    case ADD_TORRENT:
                        ((AddTorrentAlert)alert).handle().resume();
                        break;
                    case TORRENT_FINISHED:
                        // The session is stopped here before the callback; the owner's stop() then
                        // stops it again and clears the directory.
                        mSessionManager.stop();
                        if (mCallbacks != null) mCallbacks.onDownloadFinished();
                        break;

                    case BLOCK_FINISHED:
                        BlockFinishedAlert blockAlert = (BlockFinishedAlert) alert;
                        blockAlert.handle().status().progress();
                        // the first finished block marks the real start of the download
                        if (mAwaitingFirstBlock) {
                            if (mCallbacks != null) mCallbacks.onDownloadStarted();
                            mAwaitingFirstBlock = false;
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        mSessionManager.start();
        mSessionManager.settings().cacheSize(128);
        mSessionManager.download(mTorrentInfo, mTorrentDir);
    }

    public long getDownloadedBytes() {
        // Reads the session's total download counter; with no session (before startTest or after
        // reset) this throws a NullPointerException.
        return mSessionManager.stats().totalDownload();
    }

    public long getTotalSizeBytes() {
        return mTorrentInfo.totalSize();
    }

    public void stop() {
        // Without a session there is nothing to stop, and the directory is left as it is.
        if (mSessionManager != null) {
            mSessionManager.stop();
            if (mTorrentDir != null)
                FileUtil.clearDir(mTorrentDir);
        }
    }

    public void reset() {
        // Does not stop the session; callers run stop() first, as startTest does.
        mSessionManager = null;
        mTorrentInfo = null;
        mAwaitingFirstBlock = true;
    }

    public interface TorrentTaskCallbacks {
        void onDownloadStarted();
        void onDownloadFinished();
        void onDownloadError(MyError error);
    }

    public void setCallbacks(TorrentTaskCallbacks callbacks) {
        mCallbacks = callbacks;
    }

}
