/*
 * Runs a three-step YouTube playback test, one step per video quality (medium, HD, 4K). Each step
 * shows its progress, then earns a quality icon, and a results list appears after the last step.
 * mQualityIndex is the shared cursor. startTest sets it to 0 and onInternetAvailable starts the
 * first step. Each step ends when the arc progress bar's finished listener fires or when
 * onYoutubeTestError reports a failure; either way the step is marked FINISHED, then the next
 * quality starts or, after the last, the result is saved and the index reset to -1. updateState
 * draws the IDLE, TESTING and FINISHED screens and reads mQualityIndex to choose which bottom item
 * to animate or score, while the static Config.IS_TESTING and Config.IS_CHECKING_INTERNET flags
 * block a second run from starting.
 */
package com.mivivik.internetqualifier.speedtest.categories.youtubetest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.shinelw.library.ColorArcProgressBar;
import com.mivivik.internetqualifier.App;
import com.mivivik.internetqualifier.Config;
import com.mivivik.internetqualifier.FragmentType;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.databinding.FragmentYoutubeCategoryBinding;
import com.mivivik.internetqualifier.detail.DetailAdapter;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;
import com.mivivik.internetqualifier.speedtestlib.SpeedTestReport;
import com.mivivik.internetqualifier.speedtestlib.youtubetest.YoutubeTest;
import com.mivivik.internetqualifier.util.AnimationUtil;
import com.mivivik.internetqualifier.util.ChartUtil;
import com.mivivik.internetqualifier.util.ConnectionUtil;
import com.mivivik.internetqualifier.util.ProgressUtil;

public class YoutubeCategoryFragment extends BaseYoutubeTestCategoryFragment {

    /**
     * Assigned in initView and used for every view access, so no method that touches views may run
     * before initView.
     */
    private FragmentYoutubeCategoryBinding mBinding;
    /**
     * The order fixes what each index means: 0 is MEDIUM with bottom item 1, the 360p label and
     * TYPE_YOUTUBE_360; 1 is HD with item 2; 2 is K4 with item 3. The switches in updateState and
     * getType assume exactly these three entries, and length - 1 marks the last step.
     */
    private final YoutubeTest.VideoQuality[] mQualities = {YoutubeTest.VideoQuality.MEDIUM,
            YoutubeTest.VideoQuality.HD,
            YoutubeTest.VideoQuality.K4};

    /**
     * Backs the finish screen's list; it starts empty (built with null) and is filled only through
     * updateRecyclerView.
     */
    private DetailAdapter mDetailAdapter;

    /**
     * True only after a FINISHED update at the last quality; IDLE, TESTING and a FINISHED update
     * at an earlier step all set it back to false.
     */
    private boolean isFinished = false;

    /**
     * -1 means no run is in progress; during a run it holds 0..2 as an index into mQualities. A
     * full run goes 0, 1, 2 and then back to -1.
     */
    private int mQualityIndex = -1;

    /**
     * shouldStart travels in the arguments bundle under ARG_SHOULD_START, while the callbacks are
     * set directly on the new instance.
     */
    public static BaseYoutubeTestCategoryFragment newInstance(final boolean shouldStart,
                                                              final BaseTestFragment.TestCallbacks callbacks) {
        final YoutubeCategoryFragment fragment = new YoutubeCategoryFragment();
        fragment.setCallbacks(callbacks);
        final Bundle args = new Bundle();
        args.putBoolean(ARG_SHOULD_START, shouldStart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the root is handed back to the caller; init
        // must come after this assignment since it touches bound views.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResource(), container, false);

        init();

        // The click listeners are field initializers, so they already exist by the time these
        // setters run.
        mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setOnClickListener(mOnStartClickListener);
        mBinding.fragmentYoutubeCategoryFinishLayout.finishTestLayoutButtonTestAgain.setOnClickListener(mOnTestAgainClickListener);
        mBinding.fragmentYoutubeCategoryFinishLayout.finishTestLayoutButtonCompare.setOnClickListener(mOnCompareClickListener);

        // mState was just set to IDLE by init, so this takes the idle branch and also fills in the
        // mobile and Wi-Fi names.
        updateNetworkState();

        return mBinding.getRoot();
    }

    /**
     * Sets the fixed labels, colours, chart style and arc bar listener once, and ends by drawing
     * the IDLE screen.
     */
    private void init() {
        mDetailAdapter = new DetailAdapter(null);
        mBinding.fragmentYoutubeCategoryFinishLayout.finishTestLayoutRecyclerView.setAdapter(mDetailAdapter);

        mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutImageView.setImageResource(R.drawable.icon_download_arrow_active);
        mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorDownload));
        mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutMeasurementTextView.setText(R.string.playing);
        mBinding.fragmentYoutubeCategoryBottom1.itemBottomYoutubeTextView.setText(R.string.video_360p);
        mBinding.fragmentYoutubeCategoryBottom2.itemBottomYoutubeTextView.setText(R.string.video_hd);
        mBinding.fragmentYoutubeCategoryBottom3.itemBottomYoutubeTextView.setText(R.string.video_4K);
        mBinding.fragmentYoutubeCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setText(getTitle());

        ChartUtil.configCubicSimpleLineChart(mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutChart);

        mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutProgressBar.setAnimationDuration(Config.ANIMATION_DURATION);
        // This listener is where a finished step leads to the next quality or to the end of the
        // run.
        mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutProgressBar.setOnProgressFinishedListener(mOnProgressFinishedListener);

        updateState(State.IDLE, false);
    }

    /**
     * Redraws the chart after the base class has updated its data, so new points appear at once.
     */
    @Override
    protected void onUpdateChart() {
        super.onUpdateChart();
        mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
    }

    @Override
    protected void onYoutubeTestProgress(final SpeedTestReport report) {
        // While idle any report just keeps the bars at 0.
        if (mState == State.IDLE) {
            updateProgress(0, mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
        } else if (report.getProgress() >= 100) {
            return;
        } else {
            mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
            updateProgress(report.getProgress(), mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
        }
    }

    @Override
    protected void onYoutubeTestError(final MyError error) {
        // Whatever the cause, the bars drop to 0 for the failed step.
        mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
        updateProgress(0, mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);

        // A null error is the forced stop sent by updateNetworkState. The index is set to the last
        // step so updateState shows the finish screen, and the 4K item gets the failed icon
        // because isError is true.
        if (error == null) {
            mQualityIndex = mQualities.length - 1;
            updateState(State.FINISHED, true);
            final HistoryModel historyModel;
            // With no result yet an error record is built; otherwise mTestResult is used as is and
            // onSaveTest's return value is not used.
            if (mTestResult == null) {
                historyModel = onSaveErrorTest();
            } else {
                historyModel = mTestResult;
                onSaveTest();
            }
            updateRecyclerView(historyModel);
            // Reset after saving so getType falls back to the fragment type, and the busy flag is
            // cleared so a new run can start.
            mQualityIndex = -1;
            Config.IS_TESTING = false;
            if (mCallbacks != null) {
                mCallbacks.onError(historyModel);
            }
        } else {
            // A real error is always shown, but only a running test advances; in IDLE or FINISHED
            // nothing else changes.
            showError(error);

            if (mState == State.TESTING) {
                updateState(State.FINISHED, true);

                // Same advance rule as the progress listener, but the step is scored as failed.
                // For example, an error at index 1 gives HD the zero-quality icon, moves to 2 and
                // starts 4K.
                if (mQualityIndex >= mQualities.length - 1) {
                    updateRecyclerView(onSaveTest());
                    mQualityIndex = -1;
                } else {
                    mQualityIndex++;
                    startYoutubeDownloadTest(Config.YOUTUBE_VIDEOS[1], mQualities[mQualityIndex]);
                    updateState(State.TESTING, false);
                }
            }
        }
    }

    @Override
    protected void onYoutubeTestCompletion(final SpeedTestReport report) {
        // When idle the bar is held at 0 instead of jumping to 100.
        if (mState == State.IDLE) {
            updateProgress(0, mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
        } else {
            mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
            // Reaching 100 completes this step's bar; the next quality is started from the arc
            // bar's finished listener, not here.
            updateProgress(100, mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
        }
    }

    @Override
    protected void onYoutubeTestStart() {
        // Clears the bars so each quality starts from 0.
        mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
        updateProgress(0, mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
    }

    @Override
    protected void startTest() {
        // When a check or another run is busy, an error record goes to the callbacks and a toast
        // explains why, and no run starts.
        if (Config.IS_CHECKING_INTERNET
                || Config.IS_TESTING) {
            if (mCallbacks != null) {
                mCallbacks.onError(onSaveErrorTest());
            }
        }

        if (Config.IS_CHECKING_INTERNET) {
            Toast.makeText(App.getContext(), R.string.checking_internet, Toast.LENGTH_SHORT).show();
        } else if (Config.IS_TESTING) {
            Toast.makeText(App.getContext(), R.string.already_running, Toast.LENGTH_SHORT).show();
        } else {
            // Starts at the first quality with no stored result. The IDLE redraw and clearEntries
            // wipe the previous run's icons and chart points before the connectivity check.
            mQualityIndex = 0;
            mTestResult = null;

            updateState(State.IDLE, false);

            clearEntries();

            mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
            updateProgress(0, mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);

            checkInternet();
        }
    }

    @Override
    protected void onInternetAvailable() {
        // Checks connectivity again before starting. mQualityIndex must be 0..2 here, or
        // mQualities throws ArrayIndexOutOfBoundsException.
        if (ConnectionUtil.isConnected(App.getContext())) {
            // The TESTING screen is drawn before the download starts so the item for the current
            // index is already blinking.
            updateState(State.TESTING, false);
            // Every quality downloads the same entry, Config.YOUTUBE_VIDEOS[1]; only the requested
            // quality changes.
            startYoutubeDownloadTest(Config.YOUTUBE_VIDEOS[1], mQualities[mQualityIndex]);
        } else {
            // Reports the failure the same way as onInternetUnavailable.
            showError(MyError.createNoInternetError(App.getContext()));
            if (mCallbacks != null) {
                mCallbacks.onError(onSaveErrorTest());
            }
        }
    }

    @Override
    protected void onInternetUnavailable() {
        // No test starts; the error record is passed to the callbacks if any are set.
        showError(MyError.createNoInternetError(App.getContext()));
        if (mCallbacks != null) {
            mCallbacks.onError(onSaveErrorTest());
        }
    }

    /**
     * Stores the new state first, because later calls such as onYoutubeTestProgress branch on
     * mState.
     */
    @Override
    protected void updateState(State state, boolean isError) {
        mState = state;
        switch (mState) {
            // Returns every bottom item to the neutral colour and icon, stops all blinking, and
            // shows the start button in place of the chart and results.
            case IDLE: {
                isFinished = false;
                AnimationUtil.cancelAnimation(mBinding.fragmentYoutubeCategoryIncludeHeader.includeHeaderLayoutTitleTextView);
                mBinding.fragmentYoutubeCategoryBottom1.itemBottomYoutubeTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorTextInscription));
                mBinding.fragmentYoutubeCategoryBottom2.itemBottomYoutubeTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorTextInscription));
                mBinding.fragmentYoutubeCategoryBottom3.itemBottomYoutubeTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorTextInscription));
                mBinding.fragmentYoutubeCategoryBottom1.itemBottomYoutubeQualityImageView.setImageResource(R.drawable.icon_quality_0);
                mBinding.fragmentYoutubeCategoryBottom2.itemBottomYoutubeQualityImageView.setImageResource(R.drawable.icon_quality_0);
                mBinding.fragmentYoutubeCategoryBottom3.itemBottomYoutubeQualityImageView.setImageResource(R.drawable.icon_quality_0);

                AnimationUtil.cancelAnimation(mBinding.fragmentYoutubeCategoryBottom1.getRoot());
                AnimationUtil.cancelAnimation(mBinding.fragmentYoutubeCategoryBottom2.getRoot());
                AnimationUtil.cancelAnimation(mBinding.fragmentYoutubeCategoryBottom3.getRoot());

                mBinding.fragmentYoutubeCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setVisibility(View.INVISIBLE);
                mBinding.fragmentYoutubeCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);

                mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.INVISIBLE);

                mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutChart.setVisibility(View.INVISIBLE);
                mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentYoutubeCategoryMainViewLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentYoutubeCategoryFinishLayout.finishTestLayoutRoot.setVisibility(View.GONE);
                break;
            }
            case TESTING: {
                isFinished = false;
                // Only the current quality's item blinks and turns active. The header title starts
                // blinking only at index 0 and keeps blinking through later steps, because only
                // the last-step FINISHED update cancels it; an index of -1 matches no case.
                switch (mQualityIndex) {
                    case 0: {
                        AnimationUtil.infiniteBlinking(mBinding.fragmentYoutubeCategoryIncludeHeader.includeHeaderLayoutTitleTextView);
                        AnimationUtil.infiniteBlinking(mBinding.fragmentYoutubeCategoryBottom1.getRoot());
                        mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setText(R.string.video_360p);
                        mBinding.fragmentYoutubeCategoryBottom1.itemBottomYoutubeTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorTextActive));
                        break;
                    }
                    case 1: {
                        AnimationUtil.infiniteBlinking(mBinding.fragmentYoutubeCategoryBottom2.getRoot());
                        mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setText(R.string.video_hd);
                        mBinding.fragmentYoutubeCategoryBottom2.itemBottomYoutubeTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorTextActive));
                        break;
                    }
                    case 2: {
                        AnimationUtil.infiniteBlinking(mBinding.fragmentYoutubeCategoryBottom3.getRoot());
                        mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setText(R.string.video_4K);
                        mBinding.fragmentYoutubeCategoryBottom3.itemBottomYoutubeTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorTextActive));
                        break;
                    }
                }
                mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutProgressBar.changeGradientColors(R.color.colorGradientDownload1, R.color.colorGradientDownload2, R.color.colorGradientDownload3);
                mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar.setProgressDrawable(App.getContext().getResources().getDrawable(R.drawable.drawable_horizontal_progress_bar_download));

                mBinding.fragmentYoutubeCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setVisibility(View.VISIBLE);
                mBinding.fragmentYoutubeCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.VISIBLE);

                mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.VISIBLE);
                mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.INVISIBLE);
                mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutMeasurementTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorDownload));

                mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutChart.setVisibility(View.VISIBLE);
                mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar.setVisibility(View.VISIBLE);
                mBinding.fragmentYoutubeCategoryMainViewLayout.setVisibility(View.VISIBLE);
                mBinding.fragmentYoutubeCategoryFinishLayout.finishTestLayoutRoot.setVisibility(View.GONE);

                // Attaches the shared chart data so points added during this step are drawn.
                mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutChart.setData(mChartLineData);
                break;
            }
            case FINISHED: {
                // All bottom blinking stops whichever step ended; the step's item then gets its
                // quality icon below.
                AnimationUtil.cancelAnimation(mBinding.fragmentYoutubeCategoryBottom1.getRoot());
                AnimationUtil.cancelAnimation(mBinding.fragmentYoutubeCategoryBottom2.getRoot());
                AnimationUtil.cancelAnimation(mBinding.fragmentYoutubeCategoryBottom3.getRoot());

                // At the last step the whole run is done: the blinking header stops, the start
                // button returns, and the main view is swapped for the finish layout.
                if (mQualityIndex == mQualities.length - 1) {
                    isFinished = true;
                    AnimationUtil.cancelAnimation(mBinding.fragmentYoutubeCategoryIncludeHeader.includeHeaderLayoutTitleTextView);

                    mBinding.fragmentYoutubeCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);
                    mBinding.fragmentYoutubeCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);

                    mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
                    mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                    mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.VISIBLE);
                    mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.INVISIBLE);

                    mBinding.fragmentYoutubeCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setVisibility(View.VISIBLE);
                    mBinding.fragmentYoutubeCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);
                    mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
                    mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
                    mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.VISIBLE);
                    mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.INVISIBLE);

                    mBinding.fragmentYoutubeCategoryMainViewLayout.setVisibility(View.GONE);
                    mBinding.fragmentYoutubeCategoryFinishLayout.finishTestLayoutRoot.setVisibility(View.VISIBLE);

                    // A failed step gets the zero-quality icon. Otherwise the last report's delay,
                    // divided by 1000, is scored against the 4K scale, and a NullPointerException,
                    // such as when there is no report yet, leaves the icon unchanged.
                    try {
                        if (isError) {
                            mBinding.fragmentYoutubeCategoryBottom3.itemBottomYoutubeQualityImageView.setImageResource(ProgressUtil.getQualityDrawable(0.0F));
                        } else {
                            mBinding.fragmentYoutubeCategoryBottom3.itemBottomYoutubeQualityImageView.setImageResource(ProgressUtil.getQualityDrawable(ProgressUtil.getQuality(mLastSpeedTestReport.getDelay() / 1000, ProgressUtil.Type.YOUTUBE_4K)));
                        }
                    } catch (final NullPointerException e) { }
                } else {
                    // Earlier steps score only their own item, with the 360p or HD scale; an index
                    // outside 0..2 changes no icon.
                    isFinished = false;
                    if (mQualityIndex == 0) {
                        try {
                            if (isError) {
                                mBinding.fragmentYoutubeCategoryBottom1.itemBottomYoutubeQualityImageView.setImageResource(ProgressUtil.getQualityDrawable(0.0F));
                            } else {
                                mBinding.fragmentYoutubeCategoryBottom1.itemBottomYoutubeQualityImageView.setImageResource(ProgressUtil.getQualityDrawable(ProgressUtil.getQuality(mLastSpeedTestReport.getDelay() / 1000, ProgressUtil.Type.YOUTUBE_360P)));
                            }
                        } catch (final NullPointerException e) { }
                    } else if (mQualityIndex == 1) {
                        try {
                            if (isError) {
                                mBinding.fragmentYoutubeCategoryBottom2.itemBottomYoutubeQualityImageView.setImageResource(ProgressUtil.getQualityDrawable(0.0F));
                            } else {
                                mBinding.fragmentYoutubeCategoryBottom2.itemBottomYoutubeQualityImageView.setImageResource(ProgressUtil.getQualityDrawable(ProgressUtil.getQuality(mLastSpeedTestReport.getDelay() / 1000, ProgressUtil.Type.YOUTUBE_HD)));
                            }
                        } catch (final NullPointerException e) { }
                    }
                }
                break;
            }
        }
    }

    /**
     * Pushes the saved or error record into the finish screen's list.
     */
    private void updateRecyclerView(final HistoryModel historyModel) {
        mDetailAdapter.update(historyModel);
    }

    @Override
    protected void updateNetworkState() {
        // Any running download is stopped before the state is examined.
        stopTest();

        // A finished run keeps its results screen. A running one is closed through the null-error
        // path, which saves what was measured; an idle one is simply reset and the busy flag
        // cleared.
        if (mState != State.FINISHED) {
            if (mState == State.TESTING) {
                onYoutubeTestError(null);
            } else {
                updateState(State.IDLE, false);
                mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();
                updateProgress(0, mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentYoutubeCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
                Config.IS_TESTING = false;
            }
        }

        // A missing network name shows as empty text rather than leaving the previous name in
        // place.
        if (mNetworkState.getMobileName() == null) {
            mBinding.fragmentYoutubeCategoryIncludeHeader.includeHeaderMobileNetName.setText("");
        } else {
            mBinding.fragmentYoutubeCategoryIncludeHeader.includeHeaderMobileNetName.setText(mNetworkState.getMobileName());
        }
        if (mNetworkState.getWifiName() == null) {
            mBinding.fragmentYoutubeCategoryIncludeHeader.includeHeaderWifiName.setText("");
        } else {
            mBinding.fragmentYoutubeCategoryIncludeHeader.includeHeaderWifiName.setText(mNetworkState.getWifiName());
        }
    }

    @Override
    public String getTitle() {
        // Read from resources, so the header title follows the device language.
        return App.getContext().getResources().getString(R.string.youtube_category_tab);
    }

    @Override
    protected int getTestDuration() {
        return 0;
    }

    @Override
    protected int getType() {
        // Maps the current step to its record type, for example index 1 gives TYPE_YOUTUBE_HD;
        // outside a run (index -1) the fragment's own type is returned.
        switch (mQualityIndex) {
            case 0: return FragmentType.TYPE_YOUTUBE_360;
            case 1: return FragmentType.TYPE_YOUTUBE_HD;
            case 2: return FragmentType.TYPE_YOUTUBE_4K;
        }
        return getFragmentType();
    }

    @Override
    public boolean isFinished() {
        // True only once all three qualities have finished, as set in updateState.
        return isFinished;
    }

    @Override
    protected int getFragmentType() {
        return FragmentType.FRAGMENT_YOUTUBE;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_youtube_category;
    }

    /**
     * Start and test-again do the same thing; startTest resets the index and previous results
     * itself.
     */
    private View.OnClickListener mOnStartClickListener = view -> startTest();

    private View.OnClickListener mOnTestAgainClickListener = view -> startTest();

    /**
     * Opens the comparison screen from the finish layout.
     */
    private View.OnClickListener mOnCompareClickListener = view -> startCompareActivity();

    // When one quality step finishes, the next quality is tested until all are done.
    private ColorArcProgressBar.OnProgressFinishedListener mOnProgressFinishedListener = new ColorArcProgressBar.OnProgressFinishedListener() {
        @Override
        public void onProgressFinished() {
            // Only a running test advances. FINISHED is applied before the index changes so the
            // step that just ended gets its icon; TESTING is applied after, so the next item
            // starts blinking.
            if (mState == State.TESTING) {
                updateState(State.FINISHED, false);

                // After 4K (index 2) the result is saved and shown and the index goes back to -1;
                // otherwise, for example, index 0 becomes 1 and the HD download starts.
                if (mQualityIndex >= mQualities.length - 1) {
                    updateRecyclerView(onSaveTest());
                    mQualityIndex = -1;
                } else {
                    mQualityIndex++;
                    startYoutubeDownloadTest(Config.YOUTUBE_VIDEOS[1], mQualities[mQualityIndex]);
                    updateState(State.TESTING, false);
                }
            }
        }
    };
}
