/*
 * Declares the binding type for the item_web_browsing_site layout and exposes its site and time
 * TextViews. Its static factories either inflate that layout or bind an existing view of it. The
 * overloads without a component fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads that take one.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.R;

@SuppressWarnings("unchecked")
public abstract class ItemWebBrowsingSiteBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView itemWebBrowsingSiteTextSiteTextView;
    @NonNull
    public final android.widget.TextView itemWebBrowsingSiteTextTimeTextView;

    /**
     * _localFieldCount is the number of observable fields the concrete binding tracks; the two
     * TextViews arrive already located by the subclass.
     */
    protected ItemWebBrowsingSiteBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,
                                         android.widget.TextView itemWebBrowsingSiteTextSiteTextView
        , android.widget.TextView itemWebBrowsingSiteTextTimeTextView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemWebBrowsingSiteTextSiteTextView = itemWebBrowsingSiteTextSiteTextView;
        this.itemWebBrowsingSiteTextTimeTextView = itemWebBrowsingSiteTextTimeTextView;
    }

    @NonNull
    public static ItemWebBrowsingSiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWebBrowsingSiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_web_browsing_site under root, attaching it only
        // when attachToRoot is true, and returns the binding created for the inflated view.
        return androidx.databinding.ViewDataBinding.<ItemWebBrowsingSiteBinding>inflateInternal(inflater, R.layout.item_web_browsing_site, root, attachToRoot, component);
    }
    @NonNull
    public static ItemWebBrowsingSiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWebBrowsingSiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view is inflated without parent layout params and
        // is not attached anywhere.
        return androidx.databinding.ViewDataBinding.<ItemWebBrowsingSiteBinding>inflateInternal(inflater, R.layout.item_web_browsing_site, null, false, component);
    }
    public static ItemWebBrowsingSiteBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemWebBrowsingSiteBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from item_web_browsing_site, because the
        // layout id chooses which binding class is created.
        return (ItemWebBrowsingSiteBinding)bind(component, view, R.layout.item_web_browsing_site);
    }
}
