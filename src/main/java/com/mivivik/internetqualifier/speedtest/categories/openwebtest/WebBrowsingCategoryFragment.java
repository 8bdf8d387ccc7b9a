/*
 * Times the opening of five web pages one after another, shows each load time in its own row, and
 * then shows a summary list. startTest checks the global busy flags, resets the views and calls
 * checkInternet. If the check succeeds, onInternetAvailable opens the first URL with mIndex at 0.
 * The arc bar's finished listener, or onOpenWebTestError, records the current row through
 * updateState(FINISHED), then either opens the next URL or saves the run and sets mIndex back to
 * -1. Every view change in updateState depends on mState and mIndex, so mIndex must already hold
 * the right value when updateState is called.
 */
package com.mivivik.internetqualifier.speedtest.categories.openwebtest;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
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
import com.mivivik.internetqualifier.databinding.FragmentWebBrowsingCategoryBinding;
import com.mivivik.internetqualifier.detail.DetailAdapter;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;
import com.mivivik.internetqualifier.speedtestlib.TimeReport;
import com.mivivik.internetqualifier.util.AnimationUtil;
import com.mivivik.internetqualifier.util.ChartUtil;
import com.mivivik.internetqualifier.util.ConnectionUtil;
import com.mivivik.internetqualifier.util.DateUtil;

/**
 * Uses inherited state (mState, mChartLineData, mLastOpenWebTestReport, mTestResult,
 * mNetworkState, mCallbacks) and inherited calls that start, stop, check and save tests.
 */
public class WebBrowsingCategoryFragment extends BaseOpenWebTestCategoryFragment {
	private FragmentWebBrowsingCategoryBinding mBinding;

	private DetailAdapter mDetailAdapter;

	/**
	 * Order matters: entry i matches site row i+1 in the layout, the labels set in init, the
	 * TESTING cases in updateState and the cases in getType.
	 */
	private final String mSitesToTest[] = {
			"https://www.google.com",
			"https://en.wikipedia.org/wiki/Wikipedia",
			"https://www.facebook.com",
			"https://twitter.com",
			"https://ask.com"
	};

	/**
	 * Position of the URL being opened. It is -1 when no run is active and 0 to 4 during a run. It
	 * returns to -1 after the last site is saved or after a run is cut short.
	 */
	private int mIndex = -1;

	/**
	 * True only after updateState(FINISHED) has run for the last index. It is cleared by IDLE, by
	 * TESTING and by FINISHED for earlier sites.
	 */
	private boolean isFinished = false;

	@Override
	protected int getTestDuration() {
		return Config.WEB_BROWSING_DURATION;
	}

	@Override
	protected int getFragmentType() {
		return FragmentType.FRAGMENT_WEB_BROWSING;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_web_browsing_category;
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the root is returned to the fragment machinery instead of
		// being added here.
		mBinding = DataBindingUtil.inflate(inflater, getLayoutResource(), container, false);

		// init reads mBinding, so it must run after the inflate above.
		init();

		mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setOnClickListener(mOnStartClickListener);

		mBinding.fragmentWebBrowsingCategoryFinishLayout.finishTestLayoutButtonTestAgain.setOnClickListener(mOnTestAgainClickListener);

		mBinding.fragmentWebBrowsingCategoryFinishLayout.finishTestLayoutButtonCompare.setOnClickListener(mOnCompareClickListener);

		// On a fresh view mState is IDLE after init, so this stops any test, resets the bars,
		// clears Config.IS_TESTING and fills in the network names.
		updateNetworkState();

		return mBinding.getRoot();
	}

	private void init() {
		// Starts with no model; updateRecyclerView fills it once a run is saved or fails.
		mDetailAdapter = new DetailAdapter(null);

		mBinding.fragmentWebBrowsingCategoryFinishLayout.finishTestLayoutRecyclerView.setAdapter(mDetailAdapter);

		mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutImageView.setImageResource(R.drawable.icon_download_arrow_active);

		mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorDownload));

		mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

		mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setTypeface(null, Typeface.NORMAL);

		mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutMeasurementTextView.setText(R.string.opening);

		// Labels follow the order of mSitesToTest, so row one is index 0.
		mBinding.fragmentWebBrowsingCategorySite1.itemWebBrowsingSiteTextSiteTextView.setText(R.string.google);
		mBinding.fragmentWebBrowsingCategorySite2.itemWebBrowsingSiteTextSiteTextView.setText(R.string.wikipedia);
		mBinding.fragmentWebBrowsingCategorySite3.itemWebBrowsingSiteTextSiteTextView.setText(R.string.facebook);
		mBinding.fragmentWebBrowsingCategorySite4.itemWebBrowsingSiteTextSiteTextView.setText(R.string.twitter);
		mBinding.fragmentWebBrowsingCategorySite5.itemWebBrowsingSiteTextSiteTextView.setText(R.string.ask);

		mBinding.fragmentWebBrowsingCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setText(getTitle());

		ChartUtil.configCubicSimpleLineChart(mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutChart);

		mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutProgressBar.setAnimationDuration(Config.ANIMATION_DURATION);

		// This listener is what moves a run from one site to the next.
		mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutProgressBar.setOnProgressFinishedListener(mOnProgressFinishedListener);

		// Leaves the start button visible and every row's time set to "-".
		updateState(State.IDLE, false);
	}

	@Override
	public String getTitle() {
		return App.getContext().getResources().getString(R.string.web_browsing_category_tab);
	}

	/**
	 * shouldStart goes into the arguments under ARG_SHOULD_START. Callbacks are set on the
	 * instance only.
	 */
	public static BaseOpenWebTestCategoryFragment newInstance(boolean shouldStart, BaseTestFragment.TestCallbacks callbacks) {
		WebBrowsingCategoryFragment fragment = new WebBrowsingCategoryFragment();

		fragment.setCallbacks(callbacks);

		Bundle bundle = new Bundle();
		bundle.putBoolean(ARG_SHOULD_START, shouldStart);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	protected void onOpenWebTestProgress(TimeReport openWebTestTimeReport) {
		// Progress that arrives after a reset only zeroes the bars. Values of 100 or more are
		// dropped here, so onOpenWebTestCompletion is the only caller that fills the bars.
		if (mState == State.IDLE) {
			updateProgress(0, mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
			return;
		} else if (openWebTestTimeReport.getProgress() >= 100)
			return;

		mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();

		updateProgress(openWebTestTimeReport.getProgress(), mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
	}

	@Override
	protected void onOpenWebTestError(MyError e) {
		mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();

		updateProgress(0, mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);

		// A null error is the forced stop sent by updateNetworkState while testing. It ends the
		// whole run at once instead of moving on to the next site.
		if (e == null) {
			HistoryModel model;

			// Moving mIndex to the last slot makes updateState(FINISHED, true) take its final
			// branch: row five shows the failed text, isFinished becomes true and the finish
			// layout replaces the progress screen.
			mIndex = mSitesToTest.length - 1;

			updateState(State.FINISHED, true);

			// mTestResult is nulled in startTest, so with no stored result a failure record comes
			// from onSaveErrorTest. Otherwise the stored result is shown and onSaveTest is still
			// called.
			if (mTestResult == null)
				model = onSaveErrorTest();
			else {
				model = mTestResult;
				onSaveTest();
			}

			updateRecyclerView(model);

			//Reset index when error
			mIndex = -1;

			// Clears the global busy flag so that the next startTest is accepted.
			Config.IS_TESTING = false;

			if (mCallbacks != null)
				mCallbacks.onError(model);
		} else {
			// A real error marks only the current row as failed and then continues like a normal
			// finish. For example, an error at mIndex 1 writes the failed text in row two, raises
			// mIndex to 2 and opens the third URL.
			showError(e);

			// Errors that arrive outside TESTING only show the message.
			if (mState == State.TESTING) {
				updateState(State.FINISHED, true);

				if (mIndex < mSitesToTest.length - 1) {
					startOpenWebTest(mSitesToTest[++mIndex]);

					updateState(State.TESTING, false);
				} else {
					// At the last index, updateState has already switched to the finish layout;
					// this saves the run and fills the list.
					HistoryModel model = onSaveTest();

					updateRecyclerView(model);

					//Reset index when error
					mIndex = -1;
				}
			}
		}
	}

	@Override
	protected void onOpenWebTestCompletion(TimeReport openWebTestTimeReport) {
		// A completion that arrives after a reset only zeroes the bars.
		if (mState == State.IDLE) {
			updateProgress(0, mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
			return;
		}

		mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();

		// Because onOpenWebTestProgress drops 100, this is where the bars reach full.
		updateProgress(100, mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
	}

	@Override
	protected void onOpenWebTestStart() {
		mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();

		updateProgress(0, mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);
	}

	@Override
	protected void startTest() {
		// If another check or test is running, the caller gets a failure record through onError
		// and a toast explains why; no state is reset in that case.
		if ((Config.IS_CHECKING_INTERNET || Config.IS_TESTING) && mCallbacks != null)
			mCallbacks.onError(onSaveErrorTest());

		if (Config.IS_CHECKING_INTERNET)
			Toast.makeText(App.getContext(), R.string.checking_internet, Toast.LENGTH_SHORT).show();
		else if (Config.IS_TESTING)
			Toast.makeText(App.getContext(), R.string.already_running, Toast.LENGTH_SHORT).show();
		else {
			updateState(State.IDLE, false);

			// Set before checkInternet so that updateState(TESTING) in onInternetAvailable sees 0
			// and highlights row one.
			mIndex = 0;

			// Cleared so a forced stop in this run builds a failure record instead of reusing an
			// old result.
			mTestResult = null;

			clearEntries();

			mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();

			updateProgress(0, mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);

			// The outcome comes back through onInternetAvailable or onInternetUnavailable.
			checkInternet();
		}
	}

	@Override
	protected void onInternetAvailable() {
		// Rechecks the device connection. If it fails, the state stays IDLE and the caller gets a
		// failure record.
		if (ConnectionUtil.isConnected(App.getContext())) {
			updateState(State.TESTING, false);

			mIndex = 0;

			startOpenWebTest(mSitesToTest[mIndex]);
		} else {
			showError(MyError.createNoInternetError(App.getContext()));

			if (mCallbacks != null)
				mCallbacks.onError(onSaveErrorTest());
		}
	}

	@Override
	protected void onInternetUnavailable() {
		showError(MyError.createNoInternetError(App.getContext()));

		if (mCallbacks != null)
			mCallbacks.onError(onSaveErrorTest());
	}

	@Override
	protected void updateState(State state, boolean isFailed) {
		mState = state;

		switch (mState) {
			// IDLE stops all blinking, sets every time back to "-", returns the labels to the
			// inactive color, shows the start button and hides the chart, the bars and the finish
			// layout.
			case IDLE: {
				isFinished = false;

				AnimationUtil.cancelAnimation(mBinding.fragmentWebBrowsingCategoryIncludeHeader.includeHeaderLayoutTitleTextView);
				AnimationUtil.cancelAnimation(mBinding.fragmentWebBrowsingCategorySite1.getRoot());
				AnimationUtil.cancelAnimation(mBinding.fragmentWebBrowsingCategorySite2.getRoot());
				AnimationUtil.cancelAnimation(mBinding.fragmentWebBrowsingCategorySite3.getRoot());
				AnimationUtil.cancelAnimation(mBinding.fragmentWebBrowsingCategorySite4.getRoot());
				AnimationUtil.cancelAnimation(mBinding.fragmentWebBrowsingCategorySite5.getRoot());

				mBinding.fragmentWebBrowsingCategorySite1.itemWebBrowsingSiteTextTimeTextView.setText("-");
				mBinding.fragmentWebBrowsingCategorySite2.itemWebBrowsingSiteTextTimeTextView.setText("-");
				mBinding.fragmentWebBrowsingCategorySite3.itemWebBrowsingSiteTextTimeTextView.setText("-");
				mBinding.fragmentWebBrowsingCategorySite4.itemWebBrowsingSiteTextTimeTextView.setText("-");
				mBinding.fragmentWebBrowsingCategorySite5.itemWebBrowsingSiteTextTimeTextView.setText("-");

				mBinding.fragmentWebBrowsingCategorySite1.itemWebBrowsingSiteTextSiteTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorTextInscription));
				mBinding.fragmentWebBrowsingCategorySite2.itemWebBrowsingSiteTextSiteTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorTextInscription));
				mBinding.fragmentWebBrowsingCategorySite3.itemWebBrowsingSiteTextSiteTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorTextInscription));
				mBinding.fragmentWebBrowsingCategorySite4.itemWebBrowsingSiteTextSiteTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorTextInscription));
				mBinding.fragmentWebBrowsingCategorySite5.itemWebBrowsingSiteTextSiteTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorTextInscription));

				mBinding.fragmentWebBrowsingCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setVisibility(View.INVISIBLE);
				mBinding.fragmentWebBrowsingCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);
				mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
				mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
				mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.VISIBLE);
				mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.INVISIBLE);
				mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutChart.setVisibility(View.INVISIBLE);
				mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar.setVisibility(View.INVISIBLE);

				mBinding.fragmentWebBrowsingCategoryMainViewLayout.setVisibility(View.VISIBLE);
				mBinding.fragmentWebBrowsingCategoryFinishLayout.finishTestLayoutRoot.setVisibility(View.GONE);

				return;
			}

			case TESTING: {
				isFinished = false;

				// Only the row at mIndex starts blinking and turns active. Index 0 also starts the
				// header title blinking, which lasts until the last site finishes or IDLE cancels
				// it. An index outside 0 to 4 changes no row.
				switch (mIndex) {
					case 0: {
						AnimationUtil.infiniteBlinking(mBinding.fragmentWebBrowsingCategoryIncludeHeader.includeHeaderLayoutTitleTextView);
						AnimationUtil.infiniteBlinking(mBinding.fragmentWebBrowsingCategorySite1.getRoot());

						mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setText(R.string.googlecom);

						mBinding.fragmentWebBrowsingCategorySite1.itemWebBrowsingSiteTextSiteTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorTextActive));

						break;
					}

					case 1: {
						AnimationUtil.infiniteBlinking(mBinding.fragmentWebBrowsingCategorySite2.getRoot());

						mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setText(R.string.wikipedia_org);

						mBinding.fragmentWebBrowsingCategorySite2.itemWebBrowsingSiteTextSiteTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorTextActive));

						break;
					}

					case 2: {
						AnimationUtil.infiniteBlinking(mBinding.fragmentWebBrowsingCategorySite3.getRoot());

						mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setText(R.string.facebookcom);

						mBinding.fragmentWebBrowsingCategorySite3.itemWebBrowsingSiteTextSiteTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorTextActive));

						break;
					}

					case 3: {
						AnimationUtil.infiniteBlinking(mBinding.fragmentWebBrowsingCategorySite4.getRoot());

						mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setText(R.string.twittercom);

						mBinding.fragmentWebBrowsingCategorySite4.itemWebBrowsingSiteTextSiteTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorTextActive));

						break;
					}

					case 4: {
						AnimationUtil.infiniteBlinking(mBinding.fragmentWebBrowsingCategorySite5.getRoot());

						mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutTestSpeedTextView.setText(R.string.askcom);

						mBinding.fragmentWebBrowsingCategorySite5.itemWebBrowsingSiteTextSiteTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorTextActive));

						break;
					}
				}

				// Every site uses the download colors on both the arc and the horizontal bar.
				mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutProgressBar.changeGradientColors(R.color.colorGradientDownload1,R.color.colorGradientDownload2,R.color.colorGradientDownload3);

				mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar.setProgressDrawable(App.getContext().getResources().getDrawable(R.drawable.drawable_horizontal_progress_bar_download));

				mBinding.fragmentWebBrowsingCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setVisibility(View.VISIBLE);
				mBinding.fragmentWebBrowsingCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.VISIBLE);
				mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.VISIBLE);
				mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
				mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.INVISIBLE);
				mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.VISIBLE);
				mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutMeasurementTextView.setTextColor(App.getContext().getResources().getColor(R.color.colorDownload));
				mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutChart.setVisibility(View.VISIBLE);
				mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar.setVisibility(View.VISIBLE);

				mBinding.fragmentWebBrowsingCategoryMainViewLayout.setVisibility(View.VISIBLE);
				mBinding.fragmentWebBrowsingCategoryFinishLayout.finishTestLayoutRoot.setVisibility(View.GONE);

				// The chart is bound to the shared mChartLineData that clearEntries empties at
				// each start.
				mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutChart.setData(mChartLineData);

				return;
			}

			// Stops the blinking on every row, then writes the time for the row given by mIndex.
			case FINISHED: {
				AnimationUtil.cancelAnimation(mBinding.fragmentWebBrowsingCategorySite1.getRoot());
				AnimationUtil.cancelAnimation(mBinding.fragmentWebBrowsingCategorySite2.getRoot());
				AnimationUtil.cancelAnimation(mBinding.fragmentWebBrowsingCategorySite3.getRoot());
				AnimationUtil.cancelAnimation(mBinding.fragmentWebBrowsingCategorySite4.getRoot());
				AnimationUtil.cancelAnimation(mBinding.fragmentWebBrowsingCategorySite5.getRoot());

				// Only the last index ends the run on screen: it stops the header blinking, sets
				// isFinished and shows the finish layout.
				if (mIndex == mSitesToTest.length - 1) {
					AnimationUtil.cancelAnimation(mBinding.fragmentWebBrowsingCategoryIncludeHeader.includeHeaderLayoutTitleTextView);

					isFinished = true;

					// If the report is missing, the caught exception leaves the row's earlier text
					// in place.
					try {
						if (isFailed)
							mBinding.fragmentWebBrowsingCategorySite5.itemWebBrowsingSiteTextTimeTextView.setText(App.getContext().getString(R.string.failed));
						else
							mBinding.fragmentWebBrowsingCategorySite5.itemWebBrowsingSiteTextTimeTextView.setText(App.getContext().getString(R.string.s, DateUtil.millisToSecs((long) mLastOpenWebTestReport.getTimeWorked())));
					} catch (NullPointerException ignored) {
					}

					mBinding.fragmentWebBrowsingCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);
					mBinding.fragmentWebBrowsingCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);
					mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
					mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
					mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.VISIBLE);
					mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.INVISIBLE);

					mBinding.fragmentWebBrowsingCategoryIncludeHeader.includeHeaderLayoutTitleTextView.setVisibility(View.VISIBLE);
					mBinding.fragmentWebBrowsingCategoryIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.INVISIBLE);
					mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutIndeterminateDownloadProgressBar.setVisibility(View.INVISIBLE);
					mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutIndeterminateUploadProgressBar.setVisibility(View.INVISIBLE);
					mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutInsideProgressStartLinearLayout.setVisibility(View.VISIBLE);
					mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutInsideProgressTextLinearLayout.setVisibility(View.INVISIBLE);

					// The progress screen is replaced by the finish layout with its summary list.
					mBinding.fragmentWebBrowsingCategoryMainViewLayout.setVisibility(View.GONE);
					mBinding.fragmentWebBrowsingCategoryFinishLayout.finishTestLayoutRoot.setVisibility(View.VISIBLE);

					return;
				} else
					isFinished = false;

				// Rows one to four get their time here while the progress screen stays up for the
				// next site. For example, a success at mIndex 0 writes the seconds from
				// mLastOpenWebTestReport into row one.
				if (mIndex == 0) {
					// Either caught exception leaves row one at its earlier text.
					try {
						if (isFailed)
							mBinding.fragmentWebBrowsingCategorySite1.itemWebBrowsingSiteTextTimeTextView.setText(App.getContext().getString(R.string.failed));
						else
							mBinding.fragmentWebBrowsingCategorySite1.itemWebBrowsingSiteTextTimeTextView.setText(App.getContext().getString(R.string.s, DateUtil.millisToSecs((long) mLastOpenWebTestReport.getTimeWorked())));
					} catch (NullPointerException | IllegalStateException ignored) {
					}
				} else if (mIndex == 1) {
					try {
						if (isFailed)
							mBinding.fragmentWebBrowsingCategorySite2.itemWebBrowsingSiteTextTimeTextView.setText(App.getContext().getString(R.string.failed));
						else
							mBinding.fragmentWebBrowsingCategorySite2.itemWebBrowsingSiteTextTimeTextView.setText(App.getContext().getString(R.string.s, DateUtil.millisToSecs((long) mLastOpenWebTestReport.getTimeWorked())));
					} catch (NullPointerException | IllegalStateException ignored) {
					}
				} else if (mIndex == 2) {
					try {
						if (isFailed)
							mBinding.fragmentWebBrowsingCategorySite3.itemWebBrowsingSiteTextTimeTextView.setText(App.getContext().getString(R.string.failed));
						else
							mBinding.fragmentWebBrowsingCategorySite3.itemWebBrowsingSiteTextTimeTextView.setText(App.getContext().getString(R.string.s, DateUtil.millisToSecs((long) mLastOpenWebTestReport.getTimeWorked())));
					} catch (NullPointerException | IllegalStateException ignored) {
					}
				} else if (mIndex == 3) {
					try {
						if (isFailed)
							mBinding.fragmentWebBrowsingCategorySite4.itemWebBrowsingSiteTextTimeTextView.setText(App.getContext().getString(R.string.failed));
						else
							mBinding.fragmentWebBrowsingCategorySite4.itemWebBrowsingSiteTextTimeTextView.setText(App.getContext().getString(R.string.s, DateUtil.millisToSecs((long) mLastOpenWebTestReport.getTimeWorked())));
					} catch (NullPointerException | IllegalStateException ignored) {
					}
				}

				return;
			}
		}
	}

	private void updateRecyclerView(HistoryModel model) {
		// Passes the saved or failed run to the summary list.
		mDetailAdapter.update(model);
	}

	@Override
	protected void updateNetworkState() {
		// Halts any running test before deciding how to reset the screen.
		stopTest();

		if (mState != State.FINISHED) {
			// A run in progress ends as failed through the null-error path, which also saves it
			// and notifies the callbacks.
			if (mState == State.TESTING)
				onOpenWebTestError(null);
			else {
				updateState(State.IDLE, false);

				mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutChart.invalidate();

				updateProgress(0, mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutProgressBar, mBinding.fragmentWebBrowsingCategoryIncludeProgressScreen.includeTestLayoutHorizontalProgressBar);

				Config.IS_TESTING = false;
			}
		}

		// A null name is shown as empty text, so a name from the previous network does not stay on
		// screen.
		if (mNetworkState.getMobileName() == null)
			mBinding.fragmentWebBrowsingCategoryIncludeHeader.includeHeaderMobileNetName.setText("");
		else
			mBinding.fragmentWebBrowsingCategoryIncludeHeader.includeHeaderMobileNetName.setText(mNetworkState.getMobileName());

		if (mNetworkState.getWifiName() == null)
			mBinding.fragmentWebBrowsingCategoryIncludeHeader.includeHeaderWifiName.setText("");
		else
			mBinding.fragmentWebBrowsingCategoryIncludeHeader.includeHeaderWifiName.setText(mNetworkState.getWifiName());
	}

	@Override
	protected int getType() {
		// Maps the current site to its own type. For example, mIndex 3 gives
		// TYPE_WEB_BROWSING_TWITTER; -1 or any other value falls back to the fragment type.
		switch (mIndex) {
			case 0:
				return FragmentType.TYPE_WEB_BROWSING_GOOGLE;

			case 1:
				return FragmentType.TYPE_WEB_BROWSING_WIKIPEDIA;

			case 2:
				return FragmentType.TYPE_WEB_BROWSING_FACEBOOK;

			case 3:
				return FragmentType.TYPE_WEB_BROWSING_TWITTER;

			case 4:
				return FragmentType.TYPE_WEB_BROWSING_ASK;

			default:
				return getFragmentType();
		}
	}

	@Override
	public boolean isFinished() {
		return isFinished;
	}

	/**
	 * The start and test-again buttons both go through startTest, so the busy checks apply to
	 * both.
	 */
	private View.OnClickListener mOnStartClickListener = v -> startTest();

	private View.OnClickListener mOnTestAgainClickListener = v -> startTest();

	private View.OnClickListener mOnCompareClickListener = v -> startCompareActivity();

	/**
	 * Acts only in TESTING, so a bar that finishes after a reset or a failure changes nothing. For
	 * example, when mIndex 2 finishes, row three gets its time, mIndex becomes 3, the fourth URL
	 * opens and row four starts blinking.
	 */
	private ColorArcProgressBar.OnProgressFinishedListener mOnProgressFinishedListener = () -> {
		if (mState == State.TESTING) {
			// FINISHED runs before the increment so the time goes to the row just measured.
			updateState(State.FINISHED, false);

			if (mIndex < mSitesToTest.length - 1) {

				startOpenWebTest(mSitesToTest[++mIndex]);

				// TESTING runs after the increment so the new row is the one highlighted.
				updateState(State.TESTING, false);
			} else {
				// After the last site the run is saved and listed, and isFinished stays true until
				// the next start.
				HistoryModel model = onSaveTest();

				updateRecyclerView(model);

				//Reset index after the last site
				mIndex = -1;
			}
		}
	};

}
