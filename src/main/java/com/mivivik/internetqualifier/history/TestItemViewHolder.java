/*
 * Renders one stored test result as a RecyclerView row that switches between a short summary row
 * (network icon, date, time, quality icon, optional title) and a details panel (download and
 * upload charts, averages, units, header). bindModel drives everything: it fills the chart entry
 * lists from the model, styles and fills both views from those lists, then puts the row back into
 * its default collapsed state. The chart data sets and LineData objects are built once around the
 * same entry lists and reused on every bind of a recycled holder. The public show, collapse and
 * expand methods let the adapter change the row after binding; the two short-title methods read
 * the stored model, so they need bindModel to have run first. Binding and the connection-name
 * title also write the current Wi-Fi name into the "app_prefs" preferences under "wifiname".
 */
package com.mivivik.internetqualifier.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.mivivik.internetqualifier.Config;
import com.mivivik.internetqualifier.FragmentType;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.databinding.ItemDetailsBinding;
import com.mivivik.internetqualifier.databinding.ItemHistoryBinding;
import com.mivivik.internetqualifier.databinding.ItemTestBinding;
import com.mivivik.internetqualifier.model.FirebaseHelper;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.model.QueryPreferences;
import com.mivivik.internetqualifier.util.ChartUtil;
import com.mivivik.internetqualifier.util.DateUtil;
import com.mivivik.internetqualifier.util.NetworkUtil;
import com.mivivik.internetqualifier.util.ProgressUtil;

import java.util.ArrayList;

public class TestItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Entry lists for the download and upload charts, kept for the holder's lifetime and refilled
     * on each bind rather than replaced, because the data sets below were created around these
     * list objects.
     */
    protected ArrayList<Entry> mDownloadEntries = new ArrayList<>();
    protected ArrayList<Entry> mUploadEntries = new ArrayList<>();

    /**
     * The data sets get a null label; their colour and line width are applied later by
     * updateDetailUI through ChartUtil.
     */
    protected LineDataSet mChartDownloadDataSet = new LineDataSet(mDownloadEntries, null);
    protected LineDataSet mChartUploadDataSet = new LineDataSet(mUploadEntries, null);

    /**
     * Each chart gets its own LineData holding a single data set; setData attaches them to the
     * download and upload charts.
     */
    protected LineData mChartDownloadLineData = new LineData(mChartDownloadDataSet);
    protected LineData mChartUploadLineData = new LineData(mChartUploadDataSet);
    /**
     * Set only by bindModel; every other method that reads it assumes a bind has happened,
     * otherwise it is null.
     */
    private HistoryModel mHistoryModel;
    SharedPreferences pref;
    SharedPreferences sharedpreferences;
    /**
     * Name of the preferences file that receives the "wifiname" value.
     */
    public static final String MyPREFERENCES = "app_prefs";
    /**
     * Reassigned each time a value is written, so it only ever refers to the most recent edit.
     */
    SharedPreferences.Editor editor;

    private ItemTestBinding mBinding;

    public TestItemViewHolder(ItemTestBinding mBinding) {
        super(mBinding.getRoot());
        this.mBinding = mBinding;
    }

    public static TestItemViewHolder newInstance(ItemTestBinding binding) {
        return new TestItemViewHolder(binding);
    }

    /**
     * Order matters: initChartData must run first because updateDetailUI hides panels and setData
     * computes averages from the entry lists. defaultConfig runs last so visibility left over from
     * whichever item the recycled holder showed before is reset.
     */
    public void bindModel(HistoryModel model) {
        mHistoryModel = model;
        initChartData();
        updateShortUI();
        updateDetailUI();
        setData();
        defaultConfig();
    }

    private void initChartData() {
        // A null or empty point list clears the entries, so a recycled holder does not keep
        // charting the previous item's points.
        if (mHistoryModel.getDownloadTestPoints() != null && mHistoryModel.getDownloadTestPoints().size() > 0) {
            ChartUtil.mapSpeedTestPointsToArrayListEntries(mHistoryModel.getDownloadTestPoints(), mDownloadEntries);
        } else {
            mDownloadEntries.clear();
        }

        if (mHistoryModel.getUploadTestPoints() != null && mHistoryModel.getUploadTestPoints().size() > 0) {
            ChartUtil.mapSpeedTestPointsToArrayListEntries(mHistoryModel.getUploadTestPoints(), mUploadEntries);
        } else {
            mUploadEntries.clear();
        }
    }

    /**
     * Default state: year hidden, month and time shown, details collapsed, short title hidden.
     */
    private void defaultConfig() {
        showYear(false);
        showDate(true);
        collapse();
        showNoShortTitle();
    }

    private void updateShortUI() {
        ItemHistoryBinding shortUi = mBinding.itemTestShort;
        // Visibility is reset to VISIBLE first because the else branch below may have made the
        // icon INVISIBLE for an earlier item bound to this holder.
        shortUi.itemHistoryNetworkTypeImageView.setVisibility(View.VISIBLE);

        // network type 1 is Wi-Fi, 2 is mobile data
        if (mHistoryModel.getNetworkType() == 1) {
            shortUi.itemHistoryNetworkTypeImageView.setImageResource(R.drawable.icon_wifi);
        } else if (mHistoryModel.getNetworkType() == 2) {
            shortUi.itemHistoryNetworkTypeImageView.setImageResource(R.drawable.icon_mobile_net);
        } else {
            // Any network type other than 1 or 2 hides the icon but keeps its space, since
            // INVISIBLE rather than GONE is used.
            shortUi.itemHistoryNetworkTypeImageView.setVisibility(View.INVISIBLE);
        }

        shortUi.itemHistoryMonthTextView.setText(DateUtil.timestampToMonth(mHistoryModel.getTimestamp()));
        shortUi.itemHistoryTimeTextView.setText(DateUtil.timestampToTime(mHistoryModel.getTimestamp()));
        shortUi.itemHistoryYearTextView.setText(DateUtil.timestampToYear(mHistoryModel.getTimestamp()));
    }

    private void updateDetailUI() {
        ItemDetailsBinding detailUi = mBinding.itemTestDetails;
        Context context = mBinding.getRoot().getContext();
        // In history rows the header shows the stored test data instead of the in-progress testing
        // label.
        detailUi.itemDetailsIncludeHeader.includeHeaderLayoutTestingTextView.setVisibility(View.GONE);
        detailUi.itemDetailsIncludeHeader.includeHeaderTestData.setVisibility(View.VISIBLE);

        detailUi.itemDetailsDownloadLayout.includeLayoutDownloadUploadImageView
                .setImageResource(R.drawable.icon_download_arrow_active);

        detailUi.itemDetailsUploadLayout.includeLayoutDownloadUploadImageView
                .setImageResource(R.drawable.icon_upload_arrow_active);

        detailUi.itemDetailsDownloadLayout.includeLayoutDownloadUploadSpeedTextView
                .setTextColor(context.getResources().getColor(R.color.colorDownload));

        detailUi.itemDetailsUploadLayout.includeLayoutDownloadUploadSpeedTextView
                .setTextColor(context.getResources().getColor(R.color.colorUpload));

        // The type string must be non-null because a string switch dereferences it. The download
        // column title becomes latency for gaming, buffering for any of the four YouTube types and
        // download otherwise, while the upload title below is always upload.
        switch (mHistoryModel.getType()) {
            case "online_gaming":
                detailUi.itemDetailsDownloadLayout.includeLayoutDownloadUploadTitleTextView
                        .setText(R.string.latency);
                break;
            case "youtube":
            case "youtube_360":
            case "youtube_4k":
            case "youtube_hd":
                detailUi.itemDetailsDownloadLayout.includeLayoutDownloadUploadTitleTextView
                        .setText(R.string.buffering);
                break;
            default:
                detailUi.itemDetailsDownloadLayout.includeLayoutDownloadUploadTitleTextView
                        .setText(R.string.download);
        }
        detailUi.itemDetailsUploadLayout.includeLayoutDownloadUploadTitleTextView
                .setText(context.getString(R.string.upload));

        ChartUtil.configCubicSimpleLineChart(detailUi.itemDetailsDownloadLayout.includeLayoutDownloadUploadChart);
        ChartUtil.configCubicSimpleLineChart(detailUi.itemDetailsUploadLayout.includeLayoutDownloadUploadChart);

        ChartUtil.configSimpleLineDataSet(mChartDownloadDataSet,
                context.getResources().getColor(R.color.colorDownload),
                Config.CHART_LINE_WIDTH);

        ChartUtil.configSimpleLineDataSet(mChartUploadDataSet,
                context.getResources().getColor(R.color.colorUpload),
                Config.CHART_LINE_WIDTH);
        // The divider is shown first and then hidden if either column is empty, so it only stays
        // visible when both columns have entries. For example, download points present and upload
        // points empty hide the upload panel and the divider.
        detailUi.itemDetailsVerticalLayoutDivider.setVisibility(View.VISIBLE);
        if (mDownloadEntries.isEmpty()) {
            detailUi.itemDetailsDownloadLayoutLinearLayout.setVisibility(View.GONE);
            detailUi.itemDetailsVerticalLayoutDivider.setVisibility(View.GONE);
        } else {
            detailUi.itemDetailsDownloadLayoutLinearLayout.setVisibility(View.VISIBLE);
        }
        if (mUploadEntries.isEmpty()) {
            detailUi.itemDetailsUploadLayoutLinearLayout.setVisibility(View.GONE);
            detailUi.itemDetailsVerticalLayoutDivider.setVisibility(View.GONE);
        } else {
            detailUi.itemDetailsUploadLayoutLinearLayout.setVisibility(View.VISIBLE);
        }

        initMeasurementUI();
    }

    /**
     * Chooses the unit labels. App-style tests return early after setting one column's unit: email
     * sets the upload column, web browsing and YouTube the download column in seconds, and gaming
     * uses milliseconds. Only the remaining speed tests set both columns from the user's Mbps or
     * Kbps preference.
     */
    private void initMeasurementUI() {
        ItemDetailsBinding detailUi = mBinding.itemTestDetails;
        Context context = mBinding.getRoot().getContext();
        // Email is the one app test whose result is shown in the upload column; setMeasurementData
        // follows the same split.
        if (mHistoryModel.getType().equals("email")) {
            detailUi.itemDetailsUploadLayout.includeLayoutDownloadUploadMeasurementTextView
                    .setText(R.string.second_s);
            return;
        } else if (mHistoryModel.getType().equals("web_browsing")
                || mHistoryModel.getType().equals("web_browsing_google")
                || mHistoryModel.getType().equals("web_browsing_wikipedia")
                || mHistoryModel.getType().equals("web_browsing_facebook")
                || mHistoryModel.getType().equals("web_browsing_twitter")
                || mHistoryModel.getType().equals("web_browsing_ask")
        ) {
            detailUi.itemDetailsDownloadLayout.includeLayoutDownloadUploadMeasurementTextView
                    .setText(R.string.second_s);
            return;
        } else if (mHistoryModel.getType().equals("online_gaming")) {
            detailUi.itemDetailsDownloadLayout.includeLayoutDownloadUploadMeasurementTextView
                    .setText(R.string.ms);
            return;
        } else if (mHistoryModel.getType().equals("youtube")
                || mHistoryModel.getType().equals("youtube_360")
                || mHistoryModel.getType().equals("youtube_hd")
                || mHistoryModel.getType().equals("youtube_4k")
        ) {
            detailUi.itemDetailsDownloadLayout.includeLayoutDownloadUploadMeasurementTextView
                    .setText(R.string.second_s);
            return;
        }

        // Reached only for speed tests, so both columns share the unit chosen in preferences.
        if (QueryPreferences.getSpeedMeasurement(context) == NetworkUtil.SpeedMeasurement.MBPS) {
            detailUi.itemDetailsDownloadLayout.includeLayoutDownloadUploadMeasurementTextView
                    .setText(R.string.mbps);
            detailUi.itemDetailsUploadLayout.includeLayoutDownloadUploadMeasurementTextView
                    .setText(R.string.mbps);
        } else {
            detailUi.itemDetailsDownloadLayout.includeLayoutDownloadUploadMeasurementTextView
                    .setText(R.string.kbps);
            detailUi.itemDetailsUploadLayout.includeLayoutDownloadUploadMeasurementTextView
                    .setText(R.string.kbps);
        }
    }

    /**
     * Attaches the chart data, fills the header title from the type code, date and time, writes
     * the column values, network icon, quality icon and text, and the network names. It also
     * stores this item's Wi-Fi name in preferences.
     */
    private void setData() {
        ItemDetailsBinding detailUi = mBinding.itemTestDetails;
        ItemHistoryBinding shortUi = mBinding.itemTestShort;
        detailUi.itemDetailsDownloadLayout.includeLayoutDownloadUploadChart.setData(mChartDownloadLineData);
        detailUi.itemDetailsUploadLayout.includeLayoutDownloadUploadChart.setData(mChartUploadLineData);

        // The type string is first mapped to a numeric code by FirebaseHelper, and that code is
        // then turned into a display title by FragmentType.
        detailUi.itemDetailsIncludeHeader.includeHeaderLayoutTitleTextView
                .setText(FragmentType.getTestTitle(FirebaseHelper.
                        getTestTypeCode(mHistoryModel.getType())));

        detailUi.itemDetailsIncludeHeader.includeHeaderTestDate
                .setText(DateUtil.timestampToMonth(mHistoryModel.getTimestamp()));

        detailUi.itemDetailsIncludeHeader.includeHeaderTestTime
                .setText(DateUtil.timestampToTime(mHistoryModel.getTimestamp()));

        setMeasurementData();

        // Repeats the icon choice from updateShortUI but never sets the view back to VISIBLE; it
        // relies on updateShortUI having already done that earlier in bindModel.
        if (mHistoryModel.getNetworkType() == 1) {
            shortUi.itemHistoryNetworkTypeImageView.setImageResource(R.drawable.icon_wifi);
        } else if (mHistoryModel.getNetworkType() == 2) {
            shortUi.itemHistoryNetworkTypeImageView.setImageResource(R.drawable.icon_mobile_net);
        } else {
            shortUi.itemHistoryNetworkTypeImageView.setVisibility(View.INVISIBLE);
        }

        shortUi.itemHistoryQualityImageView
                .setImageResource(ProgressUtil.getQualityDrawable(mHistoryModel));

        detailUi.itemDetailsQualityImageView
                .setImageResource(ProgressUtil.getQualityDrawable(mHistoryModel));

        // A failed test shows the failed text, while the quality icon above is still taken from
        // getQualityDrawable for both success and failure.
        if (mHistoryModel.isSuccess()) {
            detailUi.itemDetailsQualityTextView.setText(detailUi.getRoot().getContext().getString(
                    ProgressUtil.getQualityString(mHistoryModel)));
        } else {
            detailUi.itemDetailsQualityTextView.setText(detailUi.getRoot().getContext().getString(
                    R.string.failed));
        }

        // Null names are shown as empty text so the row does not keep a name from a previously
        // bound item.
        if (mHistoryModel.getMobileNetName() == null) {
            detailUi.itemDetailsIncludeHeader.includeHeaderMobileNetName.setText("");
        } else {
            detailUi.itemDetailsIncludeHeader.includeHeaderMobileNetName.setText(mHistoryModel.getMobileNetName());
        }
        // Every bind overwrites "wifiname" with this item's SSID or an empty string, so the stored
        // value reflects whichever row was bound last. commit writes synchronously on the calling
        // thread, and its boolean result is ignored.
        if (mHistoryModel.getWifiSSID() == null) {
            detailUi.itemDetailsIncludeHeader.includeHeaderWifiName.setText("");
            pref = mBinding.getRoot().getContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            editor = pref.edit();

            editor.putString("wifiname", "");
            editor.commit();
        } else {
            detailUi.itemDetailsIncludeHeader.includeHeaderWifiName.setText(mHistoryModel.getWifiSSID());
            pref = mBinding.getRoot().getContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            editor = pref.edit();

            editor.putString("wifiname", mHistoryModel.getWifiSSID());
            editor.commit();
        }

    }

    /**
     * Fills the value text in the same column that initMeasurementUI labelled. Gaming shows the
     * average of the download entries truncated by the int cast, so an average of 51.7 is shown as
     * 51. Email and web browsing show the test time in seconds, and YouTube shows the delay in
     * seconds. Speed tests convert the average bits per second into Mbps or Kbps according to the
     * saved preference.
     */
    private void setMeasurementData() {
        ItemDetailsBinding detailUi = mBinding.itemTestDetails;
        Context context = mBinding.getRoot().getContext();
        // The gaming branch and all four speed-test branches only set text when there are entries;
        // with an empty list the text view keeps whatever it already showed.
        if (mHistoryModel.getType().equals("online_gaming")) {
            if (!mDownloadEntries.isEmpty()) {
                detailUi.itemDetailsDownloadLayout.includeLayoutDownloadUploadSpeedTextView
                        .setText(String.valueOf((int) ProgressUtil.getAverage(mDownloadEntries)));
            }
            return;
        } else if (mHistoryModel.getType().equals("email")) {
            detailUi.itemDetailsUploadLayout.includeLayoutDownloadUploadSpeedTextView
                    .setText(DateUtil.getSeconds((long) mHistoryModel.getTestTime()));
            return;
        } else if (mHistoryModel.getType().equals("web_browsing")
                || mHistoryModel.getType().equals("web_browsing_google")
                || mHistoryModel.getType().equals("web_browsing_wikipedia")
                || mHistoryModel.getType().equals("web_browsing_facebook")
                || mHistoryModel.getType().equals("web_browsing_twitter")
                || mHistoryModel.getType().equals("web_browsing_ask")
        ) {
            detailUi.itemDetailsDownloadLayout.includeLayoutDownloadUploadSpeedTextView
                    .setText(DateUtil.getSeconds((long) mHistoryModel.getTestTime()));
            return;
        } else if (mHistoryModel.getType().equals("youtube")
                || mHistoryModel.getType().equals("youtube_360")
                || mHistoryModel.getType().equals("youtube_hd")
                || mHistoryModel.getType().equals("youtube_4k")
        ) {
            detailUi.itemDetailsDownloadLayout.includeLayoutDownloadUploadSpeedTextView
                    .setText(DateUtil.getSeconds((long) mHistoryModel.getDelay()));
            return;
        }

        if (QueryPreferences.getSpeedMeasurement(context) == NetworkUtil.SpeedMeasurement.MBPS) {
            if (!mDownloadEntries.isEmpty()) {
                detailUi.itemDetailsDownloadLayout.includeLayoutDownloadUploadSpeedTextView
                        .setText(NetworkUtil.bpsToMbps(ProgressUtil.getAverage(mDownloadEntries), 2).toString());
            }
            if (!mUploadEntries.isEmpty()) {
                detailUi.itemDetailsUploadLayout.includeLayoutDownloadUploadSpeedTextView
                        .setText(NetworkUtil.bpsToMbps(ProgressUtil.getAverage(mUploadEntries), 2).toString());
            }
        } else {
            if (!mDownloadEntries.isEmpty()) {
                detailUi.itemDetailsDownloadLayout.includeLayoutDownloadUploadSpeedTextView
                        .setText(NetworkUtil.bpsToKbps(ProgressUtil.getAverage(mDownloadEntries), 2).toString());
            }
            if (!mUploadEntries.isEmpty()) {
                detailUi.itemDetailsUploadLayout.includeLayoutDownloadUploadSpeedTextView
                        .setText(NetworkUtil.bpsToKbps(ProgressUtil.getAverage(mUploadEntries), 2).toString());
            }
        }
    }

    /**
     * The short row and the details panel are mutually exclusive: each of these two methods shows
     * one and removes the other from layout.
     */
    public void collapse() {
        mBinding.itemTestDetailsLayout.setVisibility(View.GONE);
        mBinding.itemTestShortLayout.setVisibility(View.VISIBLE);
    }

    public void expand() {
        mBinding.itemTestDetailsLayout.setVisibility(View.VISIBLE);
        mBinding.itemTestShortLayout.setVisibility(View.GONE);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden year takes up no space in the short row.
     */
    public void showYear(boolean show) {
        mBinding.itemTestShort.itemHistoryYearTextView
                .setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showDate(boolean show) {
        mBinding.itemTestShort.itemHistoryMonthTextView
                .setVisibility(show ? View.VISIBLE : View.GONE);
        mBinding.itemTestShort.itemHistoryTimeTextView
                .setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Part of defaultConfig, so every bind starts with no short title until the adapter picks one
     * of the two title methods below.
     */
    public void showNoShortTitle() {
        mBinding.itemTestShort.itemHistoryTitleTextView.setVisibility(View.GONE);
    }

    /**
     * Shows the connection name in the inactive colour. Network type 1 uses the Wi-Fi SSID and
     * also writes it, or an empty string, to "wifiname". Every other type, including unknown ones,
     * uses the mobile network name, and a null name becomes empty text.
     */
    public void showConnectionNameAsShortTitle() {
        ItemHistoryBinding shortUi = mBinding.itemTestShort;
        shortUi.itemHistoryTitleTextView.setVisibility(View.VISIBLE);
        shortUi.itemHistoryTitleTextView.setTextColor(mBinding.getRoot().getContext()
                .getResources().getColor(R.color.colorTextInactive));

        if (mHistoryModel.getNetworkType() == 1) {
            if (mHistoryModel.getWifiSSID() != null) {
                shortUi.itemHistoryTitleTextView.setText(mHistoryModel.getWifiSSID());
                pref = mBinding.getRoot().getContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                editor = pref.edit();

                editor.putString("wifiname", mHistoryModel.getWifiSSID());
                editor.commit();
            } else {
                shortUi.itemHistoryTitleTextView.setText("");
                pref = mBinding.getRoot().getContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                editor = pref.edit();

                editor.putString("wifiname", "");
                editor.commit();
            }

        } else {
            if (mHistoryModel.getMobileNetName() != null) {
                shortUi.itemHistoryTitleTextView.setText(mHistoryModel.getMobileNetName());
            } else {
                shortUi.itemHistoryTitleTextView.setText("");
            }
        }
    }

    /**
     * Changes only the title colour; visibility and text stay as set by the title methods.
     */
    public void setShortTitleActive(boolean active) {
        ItemHistoryBinding shortUi = mBinding.itemTestShort;
        if (active) {
            shortUi.itemHistoryTitleTextView.setTextColor(mBinding.getRoot().getContext()
                    .getResources().getColor(R.color.colorTextActive));
        } else {
            shortUi.itemHistoryTitleTextView.setTextColor(mBinding.getRoot().getContext()
                    .getResources().getColor(R.color.colorTextInactive));
        }
    }

    /**
     * Uses the same type-to-title lookup as the details header and starts in the active colour.
     */
    public void showTestTypeAsShortTitle() {
        ItemHistoryBinding shortUi = mBinding.itemTestShort;
        shortUi.itemHistoryTitleTextView.setVisibility(View.VISIBLE);
        shortUi.itemHistoryTitleTextView.setTextColor(mBinding.getRoot().getContext()
                .getResources().getColor(R.color.colorTextActive));
        shortUi.itemHistoryTitleTextView.setText(FragmentType
                .getTestTitle(FirebaseHelper.getTestTypeCode(mHistoryModel.getType())));
    }

    /**
     * The listener goes on the root view, so a tap anywhere on the row, in either collapsed or
     * expanded state, triggers it.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        mBinding.getRoot().setOnClickListener(listener);
    }

    /**
     * Layout the adapter inflates to create the ItemTestBinding that is passed to newInstance.
     */
    public static int getLayoutResource() {
        return R.layout.item_test;
    }
}
