/*
 * Declares the typed view handles for the item_bottom_youtube layout and the static entry points
 * that create them. Each inflate overload without a component argument fills in the default
 * binding component and forwards to its deprecated twin. That twin calls inflateInternal with the
 * layout resource. The bind pair does the same for an already inflated view, and the concrete
 * subclass supplies the two views to the protected constructor.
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

public abstract class ItemBottomYoutubeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemBottomYoutubeQualityImageView;

  @NonNull
  public final TextView itemBottomYoutubeTextView;

  protected ItemBottomYoutubeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemBottomYoutubeQualityImageView, TextView itemBottomYoutubeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBottomYoutubeQualityImageView = itemBottomYoutubeQualityImageView;
    this.itemBottomYoutubeTextView = itemBottomYoutubeTextView;
  }

  @NonNull
  public static ItemBottomYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBottomYoutubeBinding>inflateInternal(inflater, R.layout.item_bottom_youtube, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBottomYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the view is inflated detached and without layout parameters
    // from a parent; the caller adds it to a container later.
    return ViewDataBinding.<ItemBottomYoutubeBinding>inflateInternal(inflater, R.layout.item_bottom_youtube, null, false, component);
  }

  public static ItemBottomYoutubeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomYoutubeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the view under this layout resource and narrows the
    // result to this type.
    return (ItemBottomYoutubeBinding)bind(component, view, R.layout.item_bottom_youtube);
  }
}
