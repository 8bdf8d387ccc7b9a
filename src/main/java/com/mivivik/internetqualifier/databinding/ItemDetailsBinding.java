/*
 * Declares typed handles for the item_details card: three bindings from included layouts, one
 * header and two of the download/upload kind, next to plain views. The protected constructor
 * stores each handle and registers the three nested bindings with setContainedBinding. The
 * concrete subclass relies on that registration when it forwards invalidation, pending checks and
 * lifecycle changes to them. Static inflate and bind overloads create or attach an instance for
 * the item_details layout, and the shorter forms supply the default binding component.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.R;

public abstract class ItemDetailsBinding extends ViewDataBinding {
  @NonNull
  public final IncludeLayoutDownloadUploadBinding itemDetailsDownloadLayout;

  @NonNull
  public final LinearLayout itemDetailsDownloadLayoutLinearLayout;

  @NonNull
  public final IncludeHeaderBinding itemDetailsIncludeHeader;

  @NonNull
  public final LinearLayout itemDetailsLayoutButtons;

  @NonNull
  public final ImageView itemDetailsQualityImageView;

  @NonNull
  public final TextView itemDetailsQualityTextView;

  /**
   * The card itself, which the concrete subclass takes from slot 0, the root of the layout.
   */
  @NonNull
  public final CardView itemDetailsRoot;

  @NonNull
  public final IncludeLayoutDownloadUploadBinding itemDetailsUploadLayout;

  @NonNull
  public final LinearLayout itemDetailsUploadLayoutLinearLayout;

  @NonNull
  public final View itemDetailsVerticalLayoutDivider;

  protected ItemDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutDownloadUploadBinding itemDetailsDownloadLayout,
      LinearLayout itemDetailsDownloadLayoutLinearLayout,
      IncludeHeaderBinding itemDetailsIncludeHeader, LinearLayout itemDetailsLayoutButtons,
      ImageView itemDetailsQualityImageView, TextView itemDetailsQualityTextView,
      CardView itemDetailsRoot, IncludeLayoutDownloadUploadBinding itemDetailsUploadLayout,
      LinearLayout itemDetailsUploadLayoutLinearLayout, View itemDetailsVerticalLayoutDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDetailsDownloadLayout = itemDetailsDownloadLayout;
    // Registering each nested binding as contained links it to this binding as its container; a
    // new included layout needs the same call after its field is assigned.
    setContainedBinding(this.itemDetailsDownloadLayout);
    this.itemDetailsDownloadLayoutLinearLayout = itemDetailsDownloadLayoutLinearLayout;
    this.itemDetailsIncludeHeader = itemDetailsIncludeHeader;
    setContainedBinding(this.itemDetailsIncludeHeader);
    this.itemDetailsLayoutButtons = itemDetailsLayoutButtons;
    this.itemDetailsQualityImageView = itemDetailsQualityImageView;
    this.itemDetailsQualityTextView = itemDetailsQualityTextView;
    this.itemDetailsRoot = itemDetailsRoot;
    this.itemDetailsUploadLayout = itemDetailsUploadLayout;
    setContainedBinding(this.itemDetailsUploadLayout);
    this.itemDetailsUploadLayoutLinearLayout = itemDetailsUploadLayoutLinearLayout;
    this.itemDetailsVerticalLayoutDivider = itemDetailsVerticalLayoutDivider;
  }

  @NonNull
  public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailsBinding>inflateInternal(inflater, R.layout.item_details, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the card is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ItemDetailsBinding>inflateInternal(inflater, R.layout.item_details, null, false, component);
  }

  public static ItemDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for this layout on an inflated view and narrows it to this
    // type.
    return (ItemDetailsBinding)bind(component, view, R.layout.item_details);
  }
}
