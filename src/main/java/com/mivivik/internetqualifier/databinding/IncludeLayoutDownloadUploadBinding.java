/*
 * Exposes typed, final references to the seven views of the include_layout_download_upload layout,
 * among them a line chart from the MPAndroidChart library and the layout's root LinearLayout.
 * Static factories inflate the layout or attach to an existing instance of it. The factories route
 * through ViewDataBinding keyed on R.layout.include_layout_download_upload, using
 * DataBindingUtil's default component unless one is given. A concrete subclass fills the
 * references through the protected constructor.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.mivivik.internetqualifier.R;

public abstract class IncludeLayoutDownloadUploadBinding extends ViewDataBinding {
    @NonNull
    public final LineChart includeLayoutDownloadUploadChart;

    @NonNull
    public final ImageView includeLayoutDownloadUploadImageView;

    @NonNull
    public final TextView includeLayoutDownloadUploadMeasurementTextView;

    /**
     * This is the root itself: IncludeLayoutDownloadUploadBindingImpl passes the slot-0 view here,
     * so it is the same object the binding was built on.
     */
    @NonNull
    public final LinearLayout includeLayoutDownloadUploadRoot;

    @NonNull
    public final LinearLayout includeLayoutDownloadUploadSpeedLinearLayout;

    @NonNull
    public final TextView includeLayoutDownloadUploadSpeedTextView;

    @NonNull
    public final TextView includeLayoutDownloadUploadTitleTextView;

    /**
     * The subclass maps slot numbers onto these parameters and passes 0 for _localFieldCount, so
     * no fields are observed.
     */
    protected IncludeLayoutDownloadUploadBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LineChart includeLayoutDownloadUploadChart,
            ImageView includeLayoutDownloadUploadImageView,
            TextView includeLayoutDownloadUploadMeasurementTextView,
            LinearLayout includeLayoutDownloadUploadRoot,
            LinearLayout includeLayoutDownloadUploadSpeedLinearLayout,
            TextView includeLayoutDownloadUploadSpeedTextView,
            TextView includeLayoutDownloadUploadTitleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeLayoutDownloadUploadChart = includeLayoutDownloadUploadChart;
        this.includeLayoutDownloadUploadImageView = includeLayoutDownloadUploadImageView;
        this.includeLayoutDownloadUploadMeasurementTextView = includeLayoutDownloadUploadMeasurementTextView;
        this.includeLayoutDownloadUploadRoot = includeLayoutDownloadUploadRoot;
        this.includeLayoutDownloadUploadSpeedLinearLayout = includeLayoutDownloadUploadSpeedLinearLayout;
        this.includeLayoutDownloadUploadSpeedTextView = includeLayoutDownloadUploadSpeedTextView;
        this.includeLayoutDownloadUploadTitleTextView = includeLayoutDownloadUploadTitleTextView;
    }

    /**
     * With attachToRoot true, the inflated layout joins root as a child. Otherwise root, if given,
     * only supplies layout parameters.
     */
    @NonNull
    public static IncludeLayoutDownloadUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeLayoutDownloadUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Explicit-component variant that the three-argument overload forwards to.
        return ViewDataBinding.<IncludeLayoutDownloadUploadBinding>inflateInternal(inflater, R.layout.include_layout_download_upload, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller adds the returned root to a
     * hierarchy.
     */
    @NonNull
    public static IncludeLayoutDownloadUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeLayoutDownloadUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<IncludeLayoutDownloadUploadBinding>inflateInternal(inflater, R.layout.include_layout_download_upload, null, false, component);
    }

    /**
     * Attaches to a view already inflated from this layout instead of inflating a new one.
     */
    public static IncludeLayoutDownloadUploadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeLayoutDownloadUploadBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast expects the lookup to yield this binding type, which holds when the view came
        // from include_layout_download_upload.
        return (IncludeLayoutDownloadUploadBinding)bind(component, view, R.layout.include_layout_download_upload);
    }
}
