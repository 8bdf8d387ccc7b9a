/*
 * Typed entry point for activity_main, exposing its tab layout, toolbar share image view, toolbar
 * title text view and view pager as final fields. All inflate and bind overloads route to
 * ViewDataBinding with R.layout.activity_main. The non-deprecated ones supply DataBindingUtil's
 * default component, which is null when none has been set.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivivik.internetqualifier.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout activityMainTabLayout;

  @NonNull
  public final ImageView activityMainToolbarShareImageView;

  @NonNull
  public final TextView activityMainToolbarTitleTextView;

  @NonNull
  public final ViewPager activityMainViewPager;

  /**
   * The subclass fills these from bindings indexes 3, 2, 1 and 4 in that order, so any new
   * parameter needs a matching cast there.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout activityMainTabLayout,
      ImageView activityMainToolbarShareImageView,
      TextView activityMainToolbarTitleTextView,
      ViewPager activityMainViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once; these references stay tied to the tree this binding was built on.
    this.activityMainTabLayout = activityMainTabLayout;
    this.activityMainToolbarShareImageView = activityMainToolbarShareImageView;
    this.activityMainToolbarTitleTextView = activityMainToolbarTitleTextView;
    this.activityMainViewPager = activityMainViewPager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the layout is inflated detached and its root layout params
    // are not applied against a parent.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the views of an already inflated activity_main instead of inflating anew.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
