/*
 * Base for every test-category page: it holds the last HistoryModel result used for sharing, the
 * callbacks a host uses to learn of completion, and a reusable background reachability check.
 * checkResource loads one CheckResourceTask with a link and an index and runs its blocking execute
 * through simpleBackgroundTask; onComplete then calls onResourceAvailable or
 * onResourceUnavailable, which subclasses override. isFinished is false here; the adapter reads it
 * to decide whether sharing is possible, so pages with a finished state override it.
 */
package com.mivivik.internetqualifier.speedtest.categories;

import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mivivik.internetqualifier.App;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.base.BaseFragment;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.util.ConnectionUtil;
import com.mivivik.internetqualifier.util.RxJavaUtil;
import com.mivivik.internetqualifier.util.ShareUtil;

public abstract class BaseTestFragment extends BaseFragment {

    /**
     * Set only on the first pager page, by the adapter; it lets that page recolour the host's tab
     * text.
     */
    protected TabHighlightCallback mTabHighlightCallbacks;

    /**
     * Subclasses read this from ARG_SHOULD_START; in the email base, true means the test starts as
     * soon as the view exists and results go to mCallbacks instead of being saved.
     */
    protected boolean shouldStart;
    protected HistoryModel mLastHistoryModel;
    protected TestCallbacks mCallbacks;
    protected static final String ARG_SHOULD_START = "ARG_SHOULD_START";
    /**
     * One task instance serves every checkResource call, so a second call before the first
     * completes overwrites its url and index.
     */
    private CheckResourceTask mCheckResourceTask = new CheckResourceTask();

    public TestCallbacks getCallbacks() {
        return mCallbacks;
    }

    public void setCallbacks(TestCallbacks callbacks) {
        this.mCallbacks = callbacks;
    }

    public void setTabHighlightCallbacks(TabHighlightCallback tabHighlightCallbacks) {
        this.mTabHighlightCallbacks = tabHighlightCallbacks;
    }

    protected void checkResource(String[] links, int index) {
        // links[index] passes through validateLink first, so subclasses can adapt it; index must
        // lie inside the array.
        mCheckResourceTask.setUrl(validateLink(links[index]));
        mCheckResourceTask.setIndex(index);
        RxJavaUtil.simpleBackgroundTask(mCheckResourceTask);
    }

    public void showError(MyError e) {
        // Posted to the main thread because a Toast has to be shown there; a null error or a null
        // message shows nothing.
        RxJavaUtil.simpleMainThreadTask(() -> {
            if (e != null && e.getMessage() != null) {
                Toast.makeText(App.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adapts a resource link before its reachability is checked.
     * By default the link is returned unchanged.
     */
    protected String validateLink(String originalLink ) {
        return originalLink;
    }

    public HistoryModel getLastTest() {
        return mLastHistoryModel;
    }

    @Override
    public void onShare() {
        super.onShare();

        try {
            // Shares the parent of this page's view together with mLastHistoryModel; a false
            // return is reported as an oversized image and the progress dialog is hidden. A
            // NullPointerException, as when there is no view yet, is ignored.
            if (!ShareUtil.shareTest((ViewGroup) getView().getParent(),mLastHistoryModel)) {
                Toast.makeText(App.getContext(), "Image is too big!", Toast.LENGTH_SHORT).show();
                hideProgressDialog();
            }
        } catch (NullPointerException e) {
        }


    }

    /**
     * The finish layout's result rows read the speed unit when they are bound, so they are bound
     * again in the unit just chosen.
     */
    @Override
    public void onMeasurementChange() {
        super.onMeasurementChange();
        // Handles both a missing view and a layout without the results list; either case does
        // nothing.
        RecyclerView results = getView() == null ? null : getView().findViewById(R.id.finish_test_layout_recycler_view);
        if (results != null && results.getAdapter() != null) {
            results.getAdapter().notifyDataSetChanged();
        }
    }

    protected void onResourceAvailable(int resourceIndex) {

    }

    protected void onResourceUnavailable(int resourceIndex) {

    }

    public boolean isFinished() {
        // Default for pages that have no finished state, which keeps sharing unavailable.
        return false;
    }

    private class CheckResourceTask implements RxJavaUtil.SimpleTaskWithCallback {

        private String url;
        private boolean isAvailable;
        private int index;

        @Override
        public void execute() {
            // Blocking reachability probe; its result is kept in isAvailable for onComplete to
            // branch on.
            isAvailable = ConnectionUtil.isReachable(url);
        }

        @Override
        public void onComplete() {
            if (isAvailable) {
                onResourceAvailable(index);
            } else {
                onResourceUnavailable(index);
            }
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    public interface TestCallbacks {

        void onComplete(HistoryModel test);
        void onError(HistoryModel test);
    }

    /**
     * Implemented by SpeedTestFragment: true highlights the text of every tab, false restores
     * normal colouring.
     */
    public interface TabHighlightCallback {
        void highlightTabText(boolean value);
    }

}
