package com.mivivik.internetqualifier.speedtest.categories.fulltest;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivivik.internetqualifier.compare.CompareActivity;
import com.mivivik.internetqualifier.main.MainActivity;
import com.mivivik.internetqualifier.model.FirebaseHelper;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.model.QueryPreferences;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;
import com.mivivik.internetqualifier.util.FragmentUtil;
import com.mivivik.internetqualifier.util.LocaleUtil;
import com.mivivik.internetqualifier.util.ProgressUtil;

/**
 * The type Base full test category fragment.
 */
public abstract class BaseFullTestCategoryFragment
        extends BaseTestFragment {

    /**
     * The enum State.
     */
    public enum State {
        /**
         * Testing state.
         */
        TESTING,
        /**
         * Idle state.
         */
        IDLE,
        /**
         * Finished state.
         */
        FINISHED
    }

    /**
     * The enum Test type.
     */
    public enum TestType {
        /**
         * Speed test test type.
         */
        SPEED_TEST,
        /**
         * G drive test test type.
         */
        G_DRIVE_TEST,
        /**
         * Torrents test test type.
         */
        TORRENTS_TEST,
        /**
         * Youtube test test type.
         */
        YOUTUBE_TEST,
        /**
         * Email test test type.
         */
        EMAIL_TEST,
        /**
         * Web browsing test test type.
         */
        WEB_BROWSING_TEST,
        /**
         * Online gaming test test type.
         */
        ONLINE_GAMING_TEST
    }

    /**
     * The Is error.
     */
    protected boolean isError = false;
    /**
     * The M test result.
     */
    protected HistoryModel mTestResult;
    /**
     * The M test callbacks.
     */
    protected BaseTestFragment.TestCallbacks mTestCallbacks =
            new BaseTestFragment.TestCallbacks() {
        // Called by the running sub-test when it fails. The failed result is still added to the
        // aggregate, which is created on first use. Passing true tells onTestError that the
        // failure came from a sub-test and not from this fragment.
        public void onError(HistoryModel testResult) {
            if (mTestResult == null) {
                mTestResult = new HistoryModel();
            }
            mTestResult.getTests().add(testResult);
            onTestError(true);
        }

        // Called by the running sub-test when it succeeds. Its result joins the aggregate that
        // onSaveTest later stamps and stores.
        public void onComplete(HistoryModel testResult) {
            if (mTestResult == null)
                mTestResult = new HistoryModel();
            mTestResult.getTests().add(testResult);
            onTestComplete();
        }
    };
    /**
     * The M test fragment.
     */
    protected BaseTestFragment mTestFragment;
    /**
     * The M test type.
     */
    protected TestType mTestType;
    /**
     * The M state.
     */
    protected State mState;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        // The locale is applied before the layout is inflated, so resource strings resolve in the
        // user's chosen language.
        LocaleUtil.setLocale(getContext(), QueryPreferences.getLocale(getContext()));
        super.onCreateView(inflater, container, savedInstanceState);
        init();
        return initView(inflater, container, savedInstanceState);
    }

    private void init() {
        mState = State.IDLE;
    }

    /**
     * Gets frame res.
     *
     * @return the frame res
     */
    protected abstract int getFrameRes();

    /**
     * Gets fragment type.
     *
     * @return the fragment type
     */
    protected abstract int getFragmentType();


    /**
     * Change fragment.
     *
     * @param fragment the fragment
     */
    protected void changeFragment(BaseTestFragment fragment) {
        // Fragment transactions can throw IllegalStateException, for example once the host state
        // is saved. The failure is only recorded in isError, so the subclass can reset when it
        // resumes.
        try {
            if (mTestFragment != null)
                FragmentUtil.removeFragment(getChildFragmentManager(), mTestFragment);
            // A null fragment only removes the current child; nothing replaces it.
            if (fragment == null) return;
            mTestFragment = fragment;
            FragmentUtil.replaceFragment(getChildFragmentManager(),
                    getFrameRes(),
                    mTestFragment);
            System.gc();
        } catch (IllegalStateException ex) {
            isError = true;
        }
    }

    /**
     * Init view view.
     *
     * @param inflater           the inflater
     * @param container          the container
     * @param savedInstanceState the saved instance state
     * @return the view
     */
    protected abstract View initView(LayoutInflater inflater,ViewGroup container,
                                  Bundle savedInstanceState);

    /**
     * Update state.
     *
     * @param state the state
     */
    protected abstract void updateState(BaseFullTestCategoryFragment.State state);

    /**
     * Test is done.
     */
    protected void onTestComplete() {
    }

    /**
     * Error.
     *
     * @param fromTest the from test
     */
    protected void onTestError(boolean fromTest) {
    }

    /**
     * Update network state.
     */
    protected void updateNetworkState() {
    }


    @Override
    public void onNetworkChange() {
        super.onNetworkChange();
        updateNetworkState();
    }

    /**
     * On save test history model.
     *
     * @return the history model
     */
    protected HistoryModel onSaveTest() {
        // Nothing is saved when no sub-test has reported a result.
        if (mTestResult == null)
            return null;
        // Timestamp, type and quality must be set before the background save, which receives this
        // same object.
        mTestResult.setTimestamp(System.currentTimeMillis());
        mTestResult.setType(FirebaseHelper.getTestType(getFragmentType()));
        mTestResult.setResult(ProgressUtil.getQuality(mTestResult));
        new myAddtest().execute(mTestResult);
        HistoryModel temp = mTestResult;
        // Clearing the aggregate makes the next run start empty. The saved model stays reachable
        // through mLastHistoryModel for comparing and sharing, which is why the share button is
        // revalidated.
        mTestResult = null;
        mLastHistoryModel = temp;
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).validateShareButton();
        }
        return temp;
    }

    private class myAddtest extends AsyncTask<HistoryModel, Void, String> {
        @Override
        protected String doInBackground(HistoryModel... params) {
            // Runs off the main thread. The single model passed to execute arrives as params[0].
            mFirebaseDB.addTest(params[0], getContext());
            return null;
        }
    }

    /**
     * Start compare activity.
     */
    protected void startCompareActivity() {
        startActivity(CompareActivity.makeIntent(getContext(), getFragmentType(), mLastHistoryModel));
    }

    @Override
    public boolean isFinished() {
        return mState == State.FINISHED;
    }
}
