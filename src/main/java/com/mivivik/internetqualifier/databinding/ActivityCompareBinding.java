/*
 * Typed entry point for activity_compare, exposing its toolbar image view, view pager and share
 * image view as fields that the subclass constructor fills once. The static inflate and bind
 * overloads differ only in whether the caller supplies a component or DataBindingUtil's default is
 * used. All of them pass R.layout.activity_compare to ViewDataBinding and return its result as
 * this type.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mivivik.internetqualifier.R;

public abstract class ActivityCompareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityCompareToolbarBackImageView;

  @NonNull
  public final ViewPager activityCompareViewPager;

  @NonNull
  public final ImageView activityConpareShareImageView;

  /**
   * The subclass passes bindings[1], [3] and [2] in this order, so any reordering of these
   * parameters must be matched there.
   */
  protected ActivityCompareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityCompareToolbarBackImageView,
      ViewPager activityCompareViewPager,
      ImageView activityConpareShareImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCompareToolbarBackImageView = activityCompareToolbarBackImageView;
    this.activityCompareViewPager = activityCompareViewPager;
    this.activityConpareShareImageView = activityConpareShareImageView;
  }

  @NonNull
  public static ActivityCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root; the returned binding wraps the
    // same new tree either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCompareBinding>inflateInternal(inflater, R.layout.activity_compare, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCompareBinding>inflateInternal(inflater, R.layout.activity_compare, null, false, component);
  }

  /**
   * bind wraps a view that is already inflated from this layout rather than inflating a new one.
   */
  public static ActivityCompareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCompareBinding)bind(component, view, R.layout.activity_compare);
  }
}
