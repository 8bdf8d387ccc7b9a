/*
 * Typed view holder for the fragment_speed_test layout, keeping final references to its ad view,
 * tab layout and view pager. The static inflate and bind methods pass R.layout.fragment_speed_test
 * to the data binding library. FragmentSpeedTestBindingImpl supplies the three views through the
 * protected constructor. The overloads without a component forward using
 * DataBindingUtil.getDefaultComponent().
 */
package com.mivivik.internetqualifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.mivivik.internetqualifier.R;

public abstract class FragmentSpeedTestBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final TabLayout fragmentSpeedTestTabLayout;

  @NonNull
  public final ViewPager fragmentSpeedTestViewPager;

  /**
   * The subclass passes the views positionally in this order (ad view, tab layout, view pager), so
   * the two must change together.
   */
  protected FragmentSpeedTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView,
      TabLayout fragmentSpeedTestTabLayout,
      ViewPager fragmentSpeedTestViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.fragmentSpeedTestTabLayout = fragmentSpeedTestTabLayout;
    this.fragmentSpeedTestViewPager = fragmentSpeedTestViewPager;
  }

  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentSpeedTestBinding>inflateInternal(inflater, R.layout.fragment_speed_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is unattached.
    return ViewDataBinding.<FragmentSpeedTestBinding>inflateInternal(inflater, R.layout.fragment_speed_test, null, false, component);
  }

  public static FragmentSpeedTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpeedTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of fragment_speed_test.
    return (FragmentSpeedTestBinding)bind(component, view, R.layout.fragment_speed_test);
  }
}
