/*
 * Binds fragment_email_category to typed references: two plain layouts and four nested bindings
 * for the header, progress screen, finish layout and upload layout. The constructor stores every
 * field and registers each nested binding with setContainedBinding, so a rebind it requests is
 * forwarded to this binding instead of running on its own. Inflate and bind overloads pass the
 * layout id to ViewDataBinding, which creates the concrete subclass; overloads without a component
 * use the default one.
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

public abstract class FragmentEmailCategoryBinding extends ViewDataBinding {
  @NonNull
  public final IncludeHeaderBinding fragmentEmailCategoryIncludeHeader;

  @NonNull
  public final IncludeTestLayoutBinding fragmentEmailCategoryIncludeProgressScreen;

  @NonNull
  public final LinearLayout fragmentEmailCategoryLayoutButtons;

  @NonNull
  public final RelativeLayout fragmentEmailCategoryMainViewLayout;

  @NonNull
  public final FinishTestLayoutBinding fragmentEmailCategoryTestFinishLayout;

  @NonNull
  public final IncludeLayoutDownloadUploadBinding fragmentEmailUploadLayout;

  /**
   * The arguments arrive in the order the subclass passes them; _localFieldCount is set by the
   * subclass, one slot per included binding in FragmentEmailCategoryBindingImpl.
   */
  protected FragmentEmailCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeHeaderBinding fragmentEmailCategoryIncludeHeader,
      IncludeTestLayoutBinding fragmentEmailCategoryIncludeProgressScreen,
      LinearLayout fragmentEmailCategoryLayoutButtons,
      RelativeLayout fragmentEmailCategoryMainViewLayout,
      FinishTestLayoutBinding fragmentEmailCategoryTestFinishLayout,
      IncludeLayoutDownloadUploadBinding fragmentEmailUploadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentEmailCategoryIncludeHeader = fragmentEmailCategoryIncludeHeader;
    // Linking the included binding to this parent makes its rebind requests go through the
    // parent's cycle.
    setContainedBinding(this.fragmentEmailCategoryIncludeHeader);
    this.fragmentEmailCategoryIncludeProgressScreen = fragmentEmailCategoryIncludeProgressScreen;
    setContainedBinding(this.fragmentEmailCategoryIncludeProgressScreen);
    // Plain views are stored without registration because they hold no bindings of their own.
    this.fragmentEmailCategoryLayoutButtons = fragmentEmailCategoryLayoutButtons;
    this.fragmentEmailCategoryMainViewLayout = fragmentEmailCategoryMainViewLayout;
    this.fragmentEmailCategoryTestFinishLayout = fragmentEmailCategoryTestFinishLayout;
    setContainedBinding(this.fragmentEmailCategoryTestFinishLayout);
    this.fragmentEmailUploadLayout = fragmentEmailUploadLayout;
    setContainedBinding(this.fragmentEmailUploadLayout);
  }

  @NonNull
  public static FragmentEmailCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete binding, and the result is a FragmentEmailCategoryBinding
    // only for this layout.
    return ViewDataBinding.<FragmentEmailCategoryBinding>inflateInternal(inflater, R.layout.fragment_email_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmailCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view.
    return ViewDataBinding.<FragmentEmailCategoryBinding>inflateInternal(inflater, R.layout.fragment_email_category, null, false, component);
  }

  public static FragmentEmailCategoryBinding bind(@NonNull View view) {
    // The view should be the root of a fragment_email_category layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding found for this layout id is of this type.
    return (FragmentEmailCategoryBinding)bind(component, view, R.layout.fragment_email_category);
  }
}
