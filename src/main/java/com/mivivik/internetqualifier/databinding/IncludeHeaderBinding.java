/*
 * Exposes typed, final references to the nine views of the include_header layout, plus static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in a ViewDataBinding base call keyed on R.layout.include_header. The overloads
 * without a component pass DataBindingUtil's default component, and a concrete subclass fills the
 * references through the protected constructor.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.R;

public abstract class IncludeHeaderBinding extends ViewDataBinding {
    /**
     * Each reference is set once in the constructor, and the subclass decides which inflated view
     * lands in which field.
     */
    @NonNull
    public final LinearLayout includeHeaderLayoutLeftCornerWifiBlock;

    @NonNull
    public final LinearLayout includeHeaderLayoutTestBlockLinearLayout;

    @NonNull
    public final TextView includeHeaderLayoutTestingTextView;

    @NonNull
    public final TextView includeHeaderLayoutTitleTextView;

    @NonNull
    public final TextView includeHeaderMobileNetName;

    @NonNull
    public final LinearLayout includeHeaderTestData;

    @NonNull
    public final TextView includeHeaderTestDate;

    @NonNull
    public final TextView includeHeaderTestTime;

    @NonNull
    public final TextView includeHeaderWifiName;

    /**
     * _localFieldCount sizes the base class's table of observed fields; IncludeHeaderBindingImpl
     * passes 0.
     */
    protected IncludeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout includeHeaderLayoutLeftCornerWifiBlock,
            LinearLayout includeHeaderLayoutTestBlockLinearLayout,
            TextView includeHeaderLayoutTestingTextView, TextView includeHeaderLayoutTitleTextView,
            TextView includeHeaderMobileNetName, LinearLayout includeHeaderTestData,
            TextView includeHeaderTestDate, TextView includeHeaderTestTime,
            TextView includeHeaderWifiName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeHeaderLayoutLeftCornerWifiBlock = includeHeaderLayoutLeftCornerWifiBlock;
        this.includeHeaderLayoutTestBlockLinearLayout = includeHeaderLayoutTestBlockLinearLayout;
        this.includeHeaderLayoutTestingTextView = includeHeaderLayoutTestingTextView;
        this.includeHeaderLayoutTitleTextView = includeHeaderLayoutTitleTextView;
        this.includeHeaderMobileNetName = includeHeaderMobileNetName;
        this.includeHeaderTestData = includeHeaderTestData;
        this.includeHeaderTestDate = includeHeaderTestDate;
        this.includeHeaderTestTime = includeHeaderTestTime;
        this.includeHeaderWifiName = includeHeaderWifiName;
    }

    /**
     * With attachToRoot true, the header is added to root as its child. root may be null, in which
     * case the caller attaches the returned root itself.
     */
    @NonNull
    public static IncludeHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Explicit-component variant that the three-argument overload forwards to.
        return ViewDataBinding.<IncludeHeaderBinding>inflateInternal(inflater, R.layout.include_header, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the returned root is not yet in any view
     * hierarchy.
     */
    @NonNull
    public static IncludeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<IncludeHeaderBinding>inflateInternal(inflater, R.layout.include_header, null, false, component);
    }

    /**
     * For a view already inflated from include_header, such as one placed by an include tag; no
     * new views are created.
     */
    public static IncludeHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the base lookup to yield an IncludeHeaderBinding, which holds when the
        // view's layout is include_header.
        return (IncludeHeaderBinding)bind(component, view, R.layout.include_header);
    }
}
