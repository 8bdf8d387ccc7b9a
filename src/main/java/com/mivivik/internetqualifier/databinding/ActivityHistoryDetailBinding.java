/*
 * Typed entry point for activity_history_detail, exposing a RecyclerView and two toolbar image
 * views. Each static inflate or bind call resolves to ViewDataBinding with
 * R.layout.activity_history_detail. The deprecated overloads take a component from the caller; the
 * others use DataBindingUtil.getDefaultComponent(). The concrete subclass is what fills the three
 * final fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.mivivik.internetqualifier.R;

public abstract class ActivityHistoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView activityDetailRecyclerView;

  @NonNull
  public final ImageView activityHistoryDetailToolbarBackImageView;

  @NonNull
  public final ImageView activityHistoryDetailtToolbarShareImageView;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because this layout
   * observes nothing.
   */
  protected ActivityHistoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView activityDetailRecyclerView,
      ImageView activityHistoryDetailToolbarBackImageView,
      ImageView activityHistoryDetailtToolbarShareImageView) {
    // The superclass must be initialised first; the fields are then assigned and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDetailRecyclerView = activityDetailRecyclerView;
    this.activityHistoryDetailToolbarBackImageView = activityHistoryDetailToolbarBackImageView;
    this.activityHistoryDetailtToolbarShareImageView = activityHistoryDetailtToolbarShareImageView;
  }

  @NonNull
  public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root when attachToRoot is true and returns the
    // binding for the new tree.
    return ViewDataBinding.<ActivityHistoryDetailBinding>inflateInternal(inflater, R.layout.activity_history_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityHistoryDetailBinding>inflateInternal(inflater, R.layout.activity_history_detail, null, false, component);
  }

  /**
   * For a tree already inflated from this layout, for example one set with setContentView.
   */
  public static ActivityHistoryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHistoryDetailBinding)bind(component, view, R.layout.activity_history_detail);
  }
}
