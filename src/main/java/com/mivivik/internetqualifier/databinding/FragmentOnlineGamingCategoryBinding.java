/*
 * Typed entry point for fragment_online_gaming_category, a layout built from four included layouts
 * plus a RelativeLayout and a LinearLayout. The four included parts are exposed as their own
 * binding types, so callers reach their views through these child binding fields rather than
 * directly. The constructor registers each child with setContainedBinding, which links it to this
 * binding as its container. The inflate and bind overloads pass
 * R.layout.fragment_online_gaming_category to ViewDataBinding.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.R;

public abstract class FragmentOnlineGamingCategoryBinding extends ViewDataBinding {
  /**
   * A full FinishTestLayoutBinding for the included finish layout; its own fields, such as
   * finishTestLayoutRecyclerView, are reached through this one.
   */
  @NonNull
  public final FinishTestLayoutBinding fragmentOnlineGamingCategoryFinishLayout;

  @NonNull
  public final IncludeHeaderBinding fragmentOnlineGamingCategoryIncludeHeader;

  @NonNull
  public final IncludeTestLayoutBinding fragmentOnlineGamingCategoryIncludeProgressScreen;

  @NonNull
  public final LinearLayout fragmentOnlineGamingCategoryLayoutButtons;

  @NonNull
  public final RelativeLayout fragmentOnlineGamingCategoryMainViewLayout;

  /**
   * Binding for include_layout_download_upload; the subclass takes it from bindings index 6.
   */
  @NonNull
  public final IncludeLayoutDownloadUploadBinding fragmentOnlineGamingDownloadLayout;

  /**
   * The subclass passes 4 as _localFieldCount, one local field per included binding, in the order
   * the four child parameters appear here.
   */
  protected FragmentOnlineGamingCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FinishTestLayoutBinding fragmentOnlineGamingCategoryFinishLayout,
      IncludeHeaderBinding fragmentOnlineGamingCategoryIncludeHeader,
      IncludeTestLayoutBinding fragmentOnlineGamingCategoryIncludeProgressScreen,
      LinearLayout fragmentOnlineGamingCategoryLayoutButtons,
      RelativeLayout fragmentOnlineGamingCategoryMainViewLayout,
      IncludeLayoutDownloadUploadBinding fragmentOnlineGamingDownloadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentOnlineGamingCategoryFinishLayout = fragmentOnlineGamingCategoryFinishLayout;
    // Each child is linked right after its field is set, so it knows its containing binding; plain
    // views such as the two layouts need no link.
    setContainedBinding(this.fragmentOnlineGamingCategoryFinishLayout);
    this.fragmentOnlineGamingCategoryIncludeHeader = fragmentOnlineGamingCategoryIncludeHeader;
    setContainedBinding(this.fragmentOnlineGamingCategoryIncludeHeader);
    this.fragmentOnlineGamingCategoryIncludeProgressScreen = fragmentOnlineGamingCategoryIncludeProgressScreen;
    setContainedBinding(this.fragmentOnlineGamingCategoryIncludeProgressScreen);
    this.fragmentOnlineGamingCategoryLayoutButtons = fragmentOnlineGamingCategoryLayoutButtons;
    this.fragmentOnlineGamingCategoryMainViewLayout = fragmentOnlineGamingCategoryMainViewLayout;
    this.fragmentOnlineGamingDownloadLayout = fragmentOnlineGamingDownloadLayout;
    setContainedBinding(this.fragmentOnlineGamingDownloadLayout);
  }

  @NonNull
  public static FragmentOnlineGamingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnlineGamingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating this layout also inflates the four included layouts, each bound as a child during
    // mapBindings.
    return ViewDataBinding.<FragmentOnlineGamingCategoryBinding>inflateInternal(inflater, R.layout.fragment_online_gaming_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnlineGamingCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnlineGamingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnlineGamingCategoryBinding>inflateInternal(inflater, R.layout.fragment_online_gaming_category, null, false, component);
  }

  public static FragmentOnlineGamingCategoryBinding bind(@NonNull View view) {
    // Expects a view inflated from this layout, so that the included children can be located in
    // it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnlineGamingCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOnlineGamingCategoryBinding)bind(component, view, R.layout.fragment_online_gaming_category);
  }
}
