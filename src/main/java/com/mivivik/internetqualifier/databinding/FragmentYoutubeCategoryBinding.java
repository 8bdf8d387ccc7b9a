/*
 * Declares typed references to the views of the fragment_youtube_category layout: three bottom
 * items, a bottom LinearLayout, a finish panel, a header, a progress screen and a main
 * RelativeLayout. Each included layout is kept as a nested binding rather than a plain view. Every
 * inflate and bind overload resolves to ViewDataBinding's inflateInternal or bind for
 * R.layout.fragment_youtube_category. When the component argument is omitted, DataBindingUtil's
 * default component fills it. The concrete subclass that the library returns supplies all
 * constructor arguments.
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

/**
 * Abstract, so the subclass must supply executeBindings and the rest of ViewDataBinding's abstract
 * methods; this type fixes only the fields and factories.
 */
public abstract class FragmentYoutubeCategoryBinding extends ViewDataBinding {
  /**
   * The three bottom items share one item layout, but each is a separate binding instance with its
   * own views.
   */
  @NonNull
  public final ItemBottomYoutubeBinding fragmentYoutubeCategoryBottom1;

  @NonNull
  public final ItemBottomYoutubeBinding fragmentYoutubeCategoryBottom2;

  @NonNull
  public final ItemBottomYoutubeBinding fragmentYoutubeCategoryBottom3;

  /**
   * Plain container view with no binding of its own, so it is only stored.
   */
  @NonNull
  public final LinearLayout fragmentYoutubeCategoryBottomLayout;

  @NonNull
  public final FinishTestLayoutBinding fragmentYoutubeCategoryFinishLayout;

  @NonNull
  public final IncludeHeaderBinding fragmentYoutubeCategoryIncludeHeader;

  @NonNull
  public final IncludeTestLayoutBinding fragmentYoutubeCategoryIncludeProgressScreen;

  @NonNull
  public final RelativeLayout fragmentYoutubeCategoryMainViewLayout;

  /**
   * Stores the eight references. The six nested bindings are also passed to setContainedBinding,
   * which links them to this binding as their parent, while the two plain layouts are only
   * assigned.
   */
  protected FragmentYoutubeCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemBottomYoutubeBinding fragmentYoutubeCategoryBottom1,
      ItemBottomYoutubeBinding fragmentYoutubeCategoryBottom2,
      ItemBottomYoutubeBinding fragmentYoutubeCategoryBottom3,
      LinearLayout fragmentYoutubeCategoryBottomLayout,
      FinishTestLayoutBinding fragmentYoutubeCategoryFinishLayout,
      IncludeHeaderBinding fragmentYoutubeCategoryIncludeHeader,
      IncludeTestLayoutBinding fragmentYoutubeCategoryIncludeProgressScreen,
      RelativeLayout fragmentYoutubeCategoryMainViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentYoutubeCategoryBottom1 = fragmentYoutubeCategoryBottom1;
    setContainedBinding(this.fragmentYoutubeCategoryBottom1);
    this.fragmentYoutubeCategoryBottom2 = fragmentYoutubeCategoryBottom2;
    setContainedBinding(this.fragmentYoutubeCategoryBottom2);
    this.fragmentYoutubeCategoryBottom3 = fragmentYoutubeCategoryBottom3;
    setContainedBinding(this.fragmentYoutubeCategoryBottom3);
    this.fragmentYoutubeCategoryBottomLayout = fragmentYoutubeCategoryBottomLayout;
    this.fragmentYoutubeCategoryFinishLayout = fragmentYoutubeCategoryFinishLayout;
    setContainedBinding(this.fragmentYoutubeCategoryFinishLayout);
    this.fragmentYoutubeCategoryIncludeHeader = fragmentYoutubeCategoryIncludeHeader;
    setContainedBinding(this.fragmentYoutubeCategoryIncludeHeader);
    this.fragmentYoutubeCategoryIncludeProgressScreen = fragmentYoutubeCategoryIncludeProgressScreen;
    setContainedBinding(this.fragmentYoutubeCategoryIncludeProgressScreen);
    this.fragmentYoutubeCategoryMainViewLayout = fragmentYoutubeCategoryMainViewLayout;
  }

  @NonNull
  public static FragmentYoutubeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form. When root is given it supplies layout params, and the inflated view
    // is added to root only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link FragmentYoutubeCategoryBinding#inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentYoutubeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding mapped to it; the generic
    // call is unchecked, hence the suppression.
    return ViewDataBinding.<FragmentYoutubeCategoryBinding>inflateInternal(inflater, R.layout.fragment_youtube_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentYoutubeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link FragmentYoutubeCategoryBinding#inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentYoutubeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view gets no layout params from
    // a parent.
    return ViewDataBinding.<FragmentYoutubeCategoryBinding>inflateInternal(inflater, R.layout.fragment_youtube_category, null, false, component);
  }

  public static FragmentYoutubeCategoryBinding bind(@NonNull View view) {
    // Wraps an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link FragmentYoutubeCategoryBinding#bind(View)}
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentYoutubeCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_youtube_category.
    return (FragmentYoutubeCategoryBinding)bind(component, view, R.layout.fragment_youtube_category);
  }
}
