/*
 * Declares the public view and child-binding fields of the fragment_g_drive_category layout,
 * together with the static entry points that inflate or bind it. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads. Those call into
 * ViewDataBinding, which creates the concrete subclass. That subclass hands the resolved views and
 * child bindings to the protected constructor.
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

public abstract class FragmentGDriveCategoryBinding extends ViewDataBinding {
  @NonNull
  public final FinishTestLayoutBinding fragmentGDriveCategoryFinishLayout;

  @NonNull
  public final IncludeHeaderBinding fragmentGDriveCategoryIncludeHeader;

  @NonNull
  public final IncludeTestLayoutBinding fragmentGDriveCategoryIncludeProgressScreen;

  @NonNull
  public final LinearLayout fragmentGDriveCategoryLayoutButtons;

  @NonNull
  public final RelativeLayout fragmentGDriveCategoryMainViewLayout;

  @NonNull
  public final IncludeLayoutDownloadUploadBinding fragmentGDriveDownloadLayout;

  /**
   * Stores each view and included binding. The four included bindings are also passed to
   * setContainedBinding, which makes this binding their container. The two plain layouts are only
   * stored.
   */
  protected FragmentGDriveCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FinishTestLayoutBinding fragmentGDriveCategoryFinishLayout,
      IncludeHeaderBinding fragmentGDriveCategoryIncludeHeader,
      IncludeTestLayoutBinding fragmentGDriveCategoryIncludeProgressScreen,
      LinearLayout fragmentGDriveCategoryLayoutButtons,
      RelativeLayout fragmentGDriveCategoryMainViewLayout,
      IncludeLayoutDownloadUploadBinding fragmentGDriveDownloadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentGDriveCategoryFinishLayout = fragmentGDriveCategoryFinishLayout;
    setContainedBinding(this.fragmentGDriveCategoryFinishLayout);
    this.fragmentGDriveCategoryIncludeHeader = fragmentGDriveCategoryIncludeHeader;
    setContainedBinding(this.fragmentGDriveCategoryIncludeHeader);
    this.fragmentGDriveCategoryIncludeProgressScreen = fragmentGDriveCategoryIncludeProgressScreen;
    setContainedBinding(this.fragmentGDriveCategoryIncludeProgressScreen);
    this.fragmentGDriveCategoryLayoutButtons = fragmentGDriveCategoryLayoutButtons;
    this.fragmentGDriveCategoryMainViewLayout = fragmentGDriveCategoryMainViewLayout;
    this.fragmentGDriveDownloadLayout = fragmentGDriveDownloadLayout;
    setContainedBinding(this.fragmentGDriveDownloadLayout);
  }

  @NonNull
  public static FragmentGDriveCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.fragment_g_drive_category under root and attaches it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGDriveCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creating the binding through inflateInternal ties the layout id to this binding type. The
    // result is returned already typed as FragmentGDriveCategoryBinding.
    return ViewDataBinding.<FragmentGDriveCategoryBinding>inflateInternal(inflater, R.layout.fragment_g_drive_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGDriveCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no parent layout params are applied to the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGDriveCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, which is the same as the three-argument overload with no
    // parent.
    return ViewDataBinding.<FragmentGDriveCategoryBinding>inflateInternal(inflater, R.layout.fragment_g_drive_category, null, false, component);
  }

  public static FragmentGDriveCategoryBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGDriveCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here must match the layout the view came from. The result is cast to
    // this type.
    return (FragmentGDriveCategoryBinding)bind(component, view, R.layout.fragment_g_drive_category);
  }
}
