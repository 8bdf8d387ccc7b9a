/*
 * Binds fragment_full_test_category to typed references. These are four plain containers (button
 * row, main view, content area, frame) and five nested bindings: header, progress screen, finish
 * layout, and two copies of the download/upload layout. The constructor stores every field and
 * registers each nested binding with setContainedBinding, so a rebind it requests is forwarded to
 * this binding. Inflate and bind overloads pass the layout id to ViewDataBinding, which supplies
 * the concrete subclass; overloads without a component use the default one.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.R;

public abstract class FragmentFullTestCategoryBinding extends ViewDataBinding {
  @NonNull
  public final IncludeHeaderBinding fragmentFullTestCategoryIncludeHeader;

  @NonNull
  public final IncludeTestLayoutBinding fragmentFullTestCategoryIncludeProgressScreen;

  @NonNull
  public final LinearLayout fragmentFullTestCategoryLayoutButtons;

  @NonNull
  public final RelativeLayout fragmentFullTestCategoryMainViewLayout;

  @NonNull
  public final RelativeLayout fragmentFullTestContent;

  /**
   * The download and upload fields share one binding type and differ only by field. Swapping their
   * constructor arguments would still compile but would point each field at the other included
   * layout.
   */
  @NonNull
  public final IncludeLayoutDownloadUploadBinding fragmentFullTestDownloadLayout;

  @NonNull
  public final FinishTestLayoutBinding fragmentFullTestFinishLayout;

  @NonNull
  public final FrameLayout fragmentFullTestFrame;

  @NonNull
  public final IncludeLayoutDownloadUploadBinding fragmentFullTestUploadLayout;

  /**
   * A subclass passes views and nested bindings in this order and sets _localFieldCount, the
   * number of observable slots the base class tracks.
   */
  protected FragmentFullTestCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeHeaderBinding fragmentFullTestCategoryIncludeHeader,
      IncludeTestLayoutBinding fragmentFullTestCategoryIncludeProgressScreen,
      LinearLayout fragmentFullTestCategoryLayoutButtons,
      RelativeLayout fragmentFullTestCategoryMainViewLayout,
      RelativeLayout fragmentFullTestContent,
      IncludeLayoutDownloadUploadBinding fragmentFullTestDownloadLayout,
      FinishTestLayoutBinding fragmentFullTestFinishLayout, FrameLayout fragmentFullTestFrame,
      IncludeLayoutDownloadUploadBinding fragmentFullTestUploadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentFullTestCategoryIncludeHeader = fragmentFullTestCategoryIncludeHeader;
    // Linking each included binding to this parent makes its rebind requests go through the
    // parent's cycle; the same call follows every nested binding below.
    setContainedBinding(this.fragmentFullTestCategoryIncludeHeader);
    this.fragmentFullTestCategoryIncludeProgressScreen = fragmentFullTestCategoryIncludeProgressScreen;
    setContainedBinding(this.fragmentFullTestCategoryIncludeProgressScreen);
    this.fragmentFullTestCategoryLayoutButtons = fragmentFullTestCategoryLayoutButtons;
    this.fragmentFullTestCategoryMainViewLayout = fragmentFullTestCategoryMainViewLayout;
    // Plain containers are stored without registration because they hold no bindings of their own.
    this.fragmentFullTestContent = fragmentFullTestContent;
    this.fragmentFullTestDownloadLayout = fragmentFullTestDownloadLayout;
    setContainedBinding(this.fragmentFullTestDownloadLayout);
    this.fragmentFullTestFinishLayout = fragmentFullTestFinishLayout;
    setContainedBinding(this.fragmentFullTestFinishLayout);
    this.fragmentFullTestFrame = fragmentFullTestFrame;
    this.fragmentFullTestUploadLayout = fragmentFullTestUploadLayout;
    setContainedBinding(this.fragmentFullTestUploadLayout);
  }

  @NonNull
  public static FragmentFullTestCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFullTestCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete binding, and the result is a
    // FragmentFullTestCategoryBinding only for this layout.
    return ViewDataBinding.<FragmentFullTestCategoryBinding>inflateInternal(inflater, R.layout.fragment_full_test_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFullTestCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFullTestCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view.
    return ViewDataBinding.<FragmentFullTestCategoryBinding>inflateInternal(inflater, R.layout.fragment_full_test_category, null, false, component);
  }

  public static FragmentFullTestCategoryBinding bind(@NonNull View view) {
    // The view should be the root of a fragment_full_test_category layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFullTestCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the binding found for this layout id is of this type.
    return (FragmentFullTestCategoryBinding)bind(component, view, R.layout.fragment_full_test_category);
  }
}
