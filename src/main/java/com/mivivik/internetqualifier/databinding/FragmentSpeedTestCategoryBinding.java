/*
 * Gives typed access to the parts of the fragment_speed_test_category layout: five nested bindings
 * for included layouts, plus a button row and a main container view. Callers get an instance
 * either from an inflate overload, which inflates that layout, or from bind, which attaches to a
 * view that is already inflated. Both routes end in the ViewDataBinding base class. The
 * constructor stores each reference and registers every nested binding as contained by this one,
 * so their rebinding is driven from here.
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
 * Abstract holder of the layout's references; the expressions and dirty tracking live in the
 * subclass that fills these fields.
 */
public abstract class FragmentSpeedTestCategoryBinding extends ViewDataBinding {
  @NonNull
  public final FinishTestLayoutBinding fragmentSpeedTestCategoryFinishLayout;

  @NonNull
  public final IncludeHeaderBinding fragmentSpeedTestCategoryIncludeHeader;

  @NonNull
  public final IncludeTestLayoutBinding fragmentSpeedTestCategoryIncludeProgressScreen;

  /**
   * This and the main container are plain views rather than bindings, so the constructor stores
   * them without registering them as contained bindings.
   */
  @NonNull
  public final LinearLayout fragmentSpeedTestCategoryLayoutButtons;

  @NonNull
  public final RelativeLayout fragmentSpeedTestCategoryMainViewLayout;

  /**
   * Download and upload use the same included layout type, so these two fields are separate
   * instances of one binding class, told apart only by which slot filled them.
   */
  @NonNull
  public final IncludeLayoutDownloadUploadBinding fragmentSpeedTestDownloadLayout;

  @NonNull
  public final IncludeLayoutDownloadUploadBinding fragmentSpeedTestUploadLayout;

  /**
   * _localFieldCount is passed to the base class as the number of observed fields it must track;
   * the subclass passes one for each nested binding it watches.
   */
  protected FragmentSpeedTestCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FinishTestLayoutBinding fragmentSpeedTestCategoryFinishLayout,
      IncludeHeaderBinding fragmentSpeedTestCategoryIncludeHeader,
      IncludeTestLayoutBinding fragmentSpeedTestCategoryIncludeProgressScreen,
      LinearLayout fragmentSpeedTestCategoryLayoutButtons,
      RelativeLayout fragmentSpeedTestCategoryMainViewLayout,
      IncludeLayoutDownloadUploadBinding fragmentSpeedTestDownloadLayout,
      IncludeLayoutDownloadUploadBinding fragmentSpeedTestUploadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentSpeedTestCategoryFinishLayout = fragmentSpeedTestCategoryFinishLayout;
    // Registering each included binding as contained ties its rebinding to this binding, so the
    // includes refresh together with the parent.
    setContainedBinding(this.fragmentSpeedTestCategoryFinishLayout);
    this.fragmentSpeedTestCategoryIncludeHeader = fragmentSpeedTestCategoryIncludeHeader;
    setContainedBinding(this.fragmentSpeedTestCategoryIncludeHeader);
    this.fragmentSpeedTestCategoryIncludeProgressScreen = fragmentSpeedTestCategoryIncludeProgressScreen;
    setContainedBinding(this.fragmentSpeedTestCategoryIncludeProgressScreen);
    this.fragmentSpeedTestCategoryLayoutButtons = fragmentSpeedTestCategoryLayoutButtons;
    this.fragmentSpeedTestCategoryMainViewLayout = fragmentSpeedTestCategoryMainViewLayout;
    this.fragmentSpeedTestDownloadLayout = fragmentSpeedTestDownloadLayout;
    setContainedBinding(this.fragmentSpeedTestDownloadLayout);
    this.fragmentSpeedTestUploadLayout = fragmentSpeedTestUploadLayout;
    setContainedBinding(this.fragmentSpeedTestUploadLayout);
  }

  @NonNull
  public static FragmentSpeedTestCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, so callers need only the inflater, parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpeedTestCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_speed_test_category. With attachToRoot false, root still supplies layout
    // parameters, but the caller adds the view to a parent itself.
    return ViewDataBinding.<FragmentSpeedTestCategoryBinding>inflateInternal(inflater, R.layout.fragment_speed_test_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpeedTestCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpeedTestCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a container.
    return ViewDataBinding.<FragmentSpeedTestCategoryBinding>inflateInternal(inflater, R.layout.fragment_speed_test_category, null, false, component);
  }

  public static FragmentSpeedTestCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpeedTestCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base lookup is keyed by this layout's id, and its ViewDataBinding result is narrowed to
    // this type.
    return (FragmentSpeedTestCategoryBinding)bind(component, view, R.layout.fragment_speed_test_category);
  }
}
