/*
 * Declares the handles for the item_test layout, which embeds a details card and a short history
 * row as nested bindings, each inside its own LinearLayout. The protected constructor stores the
 * four handles and registers both nested bindings as contained in this binding. Static inflate and
 * bind overloads create or attach an instance for the item_test layout, filling in the default
 * component when none is given.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.R;

public abstract class ItemTestBinding extends ViewDataBinding {
  /**
   * A nested ItemDetailsBinding, which carries its own header and download/upload bindings.
   */
  @NonNull
  public final ItemDetailsBinding itemTestDetails;

  @NonNull
  public final LinearLayout itemTestDetailsLayout;

  /**
   * The short form, a nested ItemHistoryBinding row.
   */
  @NonNull
  public final ItemHistoryBinding itemTestShort;

  @NonNull
  public final LinearLayout itemTestShortLayout;

  protected ItemTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemDetailsBinding itemTestDetails, LinearLayout itemTestDetailsLayout,
      ItemHistoryBinding itemTestShort, LinearLayout itemTestShortLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTestDetails = itemTestDetails;
    // Each nested binding is registered only after its field is assigned, since
    // setContainedBinding receives the field value.
    setContainedBinding(this.itemTestDetails);
    this.itemTestDetailsLayout = itemTestDetailsLayout;
    this.itemTestShort = itemTestShort;
    setContainedBinding(this.itemTestShort);
    this.itemTestShortLayout = itemTestShortLayout;
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTestBinding>inflateInternal(inflater, R.layout.item_test, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ItemTestBinding>inflateInternal(inflater, R.layout.item_test, null, false, component);
  }

  public static ItemTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTestBinding)bind(component, view, R.layout.item_test);
  }
}
