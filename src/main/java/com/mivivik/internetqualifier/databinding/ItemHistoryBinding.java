/*
 * Declares the typed views of one item_history row, four text views and two image views, and the
 * static ways to obtain them. The concrete subclass maps the layout and passes the six views to
 * the protected constructor, which keeps them in final fields. The inflate overloads without a
 * component fill in the default one and forward to inflateInternal with the item_history layout.
 * bind attaches a binding to a view inflated earlier.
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

import com.mivivik.internetqualifier.R;

public abstract class ItemHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemHistoryMonthTextView;

  @NonNull
  public final ImageView itemHistoryNetworkTypeImageView;

  @NonNull
  public final ImageView itemHistoryQualityImageView;

  @NonNull
  public final TextView itemHistoryTimeTextView;

  @NonNull
  public final TextView itemHistoryTitleTextView;

  @NonNull
  public final TextView itemHistoryYearTextView;

  /**
   * Parameters follow field-name order rather than layout order, so the subclass passes slot 3,
   * the month text, first.
   */
  protected ItemHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemHistoryMonthTextView, ImageView itemHistoryNetworkTypeImageView,
      ImageView itemHistoryQualityImageView, TextView itemHistoryTimeTextView,
      TextView itemHistoryTitleTextView, TextView itemHistoryYearTextView) {
    // The base class is told how many observable fields to watch; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemHistoryMonthTextView = itemHistoryMonthTextView;
    this.itemHistoryNetworkTypeImageView = itemHistoryNetworkTypeImageView;
    this.itemHistoryQualityImageView = itemHistoryQualityImageView;
    this.itemHistoryTimeTextView = itemHistoryTimeTextView;
    this.itemHistoryTitleTextView = itemHistoryTitleTextView;
    this.itemHistoryYearTextView = itemHistoryYearTextView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHistoryBinding>inflateInternal(inflater, R.layout.item_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached row that the caller adds to its container.
    return ViewDataBinding.<ItemHistoryBinding>inflateInternal(inflater, R.layout.item_history, null, false, component);
  }

  public static ItemHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for the view under item_history, narrowed to this type.
    return (ItemHistoryBinding)bind(component, view, R.layout.item_history);
  }
}
