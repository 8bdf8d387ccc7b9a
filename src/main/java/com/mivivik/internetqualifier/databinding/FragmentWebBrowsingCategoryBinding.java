/*
 * Declares typed references to the views of the fragment_web_browsing_category layout: a bottom
 * LinearLayout, a main RelativeLayout, a header, a progress screen, a finish panel and five site
 * rows. Each included layout is held as its own nested binding rather than as a plain view. Every
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_web_browsing_category. Overloads that take no component pass DataBindingUtil's
 * default component. The object returned is a concrete subclass chosen by the data binding
 * library, and it supplies every constructor argument.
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
 * Abstract because view mapping, dirty tracking and executeBindings belong to the subclass; this
 * type only fixes the field set and the static factories.
 */
public abstract class FragmentWebBrowsingCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fragmentWebBrowsingCategoryBottomLayout;

  /**
   * Nested binding for the finish panel include, registered as a contained binding in the
   * constructor.
   */
  @NonNull
  public final FinishTestLayoutBinding fragmentWebBrowsingCategoryFinishLayout;

  @NonNull
  public final IncludeHeaderBinding fragmentWebBrowsingCategoryIncludeHeader;

  @NonNull
  public final IncludeTestLayoutBinding fragmentWebBrowsingCategoryIncludeProgressScreen;

  @NonNull
  public final RelativeLayout fragmentWebBrowsingCategoryMainViewLayout;

  /**
   * The five site rows come from one item layout, but each is a separate binding instance holding
   * its own views.
   */
  @NonNull
  public final ItemWebBrowsingSiteBinding fragmentWebBrowsingCategorySite1;

  @NonNull
  public final ItemWebBrowsingSiteBinding fragmentWebBrowsingCategorySite2;

  @NonNull
  public final ItemWebBrowsingSiteBinding fragmentWebBrowsingCategorySite3;

  @NonNull
  public final ItemWebBrowsingSiteBinding fragmentWebBrowsingCategorySite4;

  @NonNull
  public final ItemWebBrowsingSiteBinding fragmentWebBrowsingCategorySite5;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the Impl passes 8, one
   * for each nested binding. Plain layouts are only stored, while each nested binding is also
   * passed to setContainedBinding, which links it to this binding as its parent.
   */
  protected FragmentWebBrowsingCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout fragmentWebBrowsingCategoryBottomLayout,
      FinishTestLayoutBinding fragmentWebBrowsingCategoryFinishLayout,
      IncludeHeaderBinding fragmentWebBrowsingCategoryIncludeHeader,
      IncludeTestLayoutBinding fragmentWebBrowsingCategoryIncludeProgressScreen,
      RelativeLayout fragmentWebBrowsingCategoryMainViewLayout,
      ItemWebBrowsingSiteBinding fragmentWebBrowsingCategorySite1,
      ItemWebBrowsingSiteBinding fragmentWebBrowsingCategorySite2,
      ItemWebBrowsingSiteBinding fragmentWebBrowsingCategorySite3,
      ItemWebBrowsingSiteBinding fragmentWebBrowsingCategorySite4,
      ItemWebBrowsingSiteBinding fragmentWebBrowsingCategorySite5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentWebBrowsingCategoryBottomLayout = fragmentWebBrowsingCategoryBottomLayout;
    this.fragmentWebBrowsingCategoryFinishLayout = fragmentWebBrowsingCategoryFinishLayout;
    setContainedBinding(this.fragmentWebBrowsingCategoryFinishLayout);
    this.fragmentWebBrowsingCategoryIncludeHeader = fragmentWebBrowsingCategoryIncludeHeader;
    setContainedBinding(this.fragmentWebBrowsingCategoryIncludeHeader);
    this.fragmentWebBrowsingCategoryIncludeProgressScreen = fragmentWebBrowsingCategoryIncludeProgressScreen;
    setContainedBinding(this.fragmentWebBrowsingCategoryIncludeProgressScreen);
    this.fragmentWebBrowsingCategoryMainViewLayout = fragmentWebBrowsingCategoryMainViewLayout;
    this.fragmentWebBrowsingCategorySite1 = fragmentWebBrowsingCategorySite1;
    setContainedBinding(this.fragmentWebBrowsingCategorySite1);
    this.fragmentWebBrowsingCategorySite2 = fragmentWebBrowsingCategorySite2;
    setContainedBinding(this.fragmentWebBrowsingCategorySite2);
    this.fragmentWebBrowsingCategorySite3 = fragmentWebBrowsingCategorySite3;
    setContainedBinding(this.fragmentWebBrowsingCategorySite3);
    this.fragmentWebBrowsingCategorySite4 = fragmentWebBrowsingCategorySite4;
    setContainedBinding(this.fragmentWebBrowsingCategorySite4);
    this.fragmentWebBrowsingCategorySite5 = fragmentWebBrowsingCategorySite5;
    setContainedBinding(this.fragmentWebBrowsingCategorySite5);
  }

  @NonNull
  public static FragmentWebBrowsingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. When root is given it supplies layout params to the inflated
    // root view, and the view is added to root only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link FragmentWebBrowsingCategoryBinding#inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentWebBrowsingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding that the library maps to it;
    // the generic call is unchecked, which is why the warning is suppressed.
    return ViewDataBinding.<FragmentWebBrowsingCategoryBinding>inflateInternal(inflater, R.layout.fragment_web_browsing_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebBrowsingCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link FragmentWebBrowsingCategoryBinding#inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentWebBrowsingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with no parent and attachToRoot false, so the inflated
    // root gets no layout params from a parent.
    return ViewDataBinding.<FragmentWebBrowsingCategoryBinding>inflateInternal(inflater, R.layout.fragment_web_browsing_category, null, false, component);
  }

  public static FragmentWebBrowsingCategoryBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link FragmentWebBrowsingCategoryBinding#bind(View)}
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentWebBrowsingCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the cast assumes the view was
    // inflated from fragment_web_browsing_category.
    return (FragmentWebBrowsingCategoryBinding)bind(component, view, R.layout.fragment_web_browsing_category);
  }
}
