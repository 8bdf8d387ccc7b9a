/*
 * Exposes typed, final references to eleven views of the include_test_layout layout: a line chart,
 * one horizontal and two indeterminate progress bars, an arc progress bar from
 * com.shinelw.library, text views, layouts, an image and a plain View. Static factories inflate
 * the layout or attach to an existing instance of it. Each factory reaches ViewDataBinding keyed
 * on R.layout.include_test_layout, using DataBindingUtil's default component unless one is given.
 * A concrete subclass supplies the views through the protected constructor.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.shinelw.library.ColorArcProgressBar;
import com.mivivik.internetqualifier.R;

public abstract class IncludeTestLayoutBinding extends ViewDataBinding {
    /**
     * Chart view from the MPAndroidChart library.
     */
    @NonNull
    public final LineChart includeTestLayoutChart;

    @NonNull
    public final ProgressBar includeTestLayoutHorizontalProgressBar;

    @NonNull
    public final ImageView includeTestLayoutImageView;

    @NonNull
    public final ProgressBar includeTestLayoutIndeterminateDownloadProgressBar;

    @NonNull
    public final ProgressBar includeTestLayoutIndeterminateUploadProgressBar;

    @NonNull
    public final LinearLayout includeTestLayoutInsideProgressStartLinearLayout;

    @NonNull
    public final LinearLayout includeTestLayoutInsideProgressTextLinearLayout;

    @NonNull
    public final TextView includeTestLayoutMeasurementTextView;

    /**
     * Arc-shaped progress view from com.shinelw.library, separate from the three
     * android.widget.ProgressBar fields.
     */
    @NonNull
    public final ColorArcProgressBar includeTestLayoutProgressBar;

    @NonNull
    public final TextView includeTestLayoutTestSpeedTextView;

    /**
     * Typed only as View, so callers get no widget-specific methods without a cast.
     */
    @NonNull
    public final View view;

    /**
     * Parameters follow the field order; _localFieldCount sizes the base class's table of observed
     * fields.
     */
    protected IncludeTestLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LineChart includeTestLayoutChart,
            ProgressBar includeTestLayoutHorizontalProgressBar,
            ImageView includeTestLayoutImageView,
            ProgressBar includeTestLayoutIndeterminateDownloadProgressBar,
            ProgressBar includeTestLayoutIndeterminateUploadProgressBar,
            LinearLayout includeTestLayoutInsideProgressStartLinearLayout,
            LinearLayout includeTestLayoutInsideProgressTextLinearLayout,
            TextView includeTestLayoutMeasurementTextView,
            ColorArcProgressBar includeTestLayoutProgressBar,
            TextView includeTestLayoutTestSpeedTextView, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTestLayoutChart = includeTestLayoutChart;
        this.includeTestLayoutHorizontalProgressBar = includeTestLayoutHorizontalProgressBar;
        this.includeTestLayoutImageView = includeTestLayoutImageView;
        this.includeTestLayoutIndeterminateDownloadProgressBar = includeTestLayoutIndeterminateDownloadProgressBar;
        this.includeTestLayoutIndeterminateUploadProgressBar = includeTestLayoutIndeterminateUploadProgressBar;
        this.includeTestLayoutInsideProgressStartLinearLayout = includeTestLayoutInsideProgressStartLinearLayout;
        this.includeTestLayoutInsideProgressTextLinearLayout = includeTestLayoutInsideProgressTextLinearLayout;
        this.includeTestLayoutMeasurementTextView = includeTestLayoutMeasurementTextView;
        this.includeTestLayoutProgressBar = includeTestLayoutProgressBar;
        this.includeTestLayoutTestSpeedTextView = includeTestLayoutTestSpeedTextView;
        this.view = view;
    }

    /**
     * With attachToRoot true, the inflated layout joins root as a child. With root null, the
     * caller must attach the returned view.
     */
    @NonNull
    public static IncludeTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Explicit-component variant that the three-argument overload forwards to.
        return ViewDataBinding.<IncludeTestLayoutBinding>inflateInternal(inflater, R.layout.include_test_layout, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent and no attachment.
     */
    @NonNull
    public static IncludeTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<IncludeTestLayoutBinding>inflateInternal(inflater, R.layout.include_test_layout, null, false, component);
    }

    /**
     * Attaches to a view already inflated from include_test_layout, such as the one the fragment
     * layout includes in slot 5.
     */
    public static IncludeTestLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeTestLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the lookup to yield an IncludeTestLayoutBinding, which holds when the
        // view's layout is include_test_layout.
        return (IncludeTestLayoutBinding)bind(component, view, R.layout.include_test_layout);
    }
}
