/*
 * Binds the fragment_compare layout to typed references for its recycler view and its button, held
 * in final fields. Every inflate and bind overload hands the layout id to ViewDataBinding, which
 * creates the concrete binding for that layout and supplies the views. The overloads that take no
 * component pass DataBindingUtil's default component.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivivik.internetqualifier.R;

public abstract class FragmentCompareBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentCompareRecyclerView;

  @NonNull
  public final Button includeFinishTestButtonCompare;

  /**
   * A subclass supplies the root and the two views; _localFieldCount tells the base class how many
   * observable slots to track, and FragmentCompareBindingImpl passes zero.
   */
  protected FragmentCompareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fragmentCompareRecyclerView, Button includeFinishTestButtonCompare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentCompareRecyclerView = fragmentCompareRecyclerView;
    this.includeFinishTestButtonCompare = includeFinishTestButtonCompare;
  }

  @NonNull
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so callers without a component of their own get the
    // same result as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCompareBinding>inflateInternal(inflater, R.layout.fragment_compare, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the inflated root is not added to any view
    // group, so the caller must attach it, for example by returning it from onCreateView.
    return ViewDataBinding.<FragmentCompareBinding>inflateInternal(inflater, R.layout.fragment_compare, null, false, component);
  }

  public static FragmentCompareBinding bind(@NonNull View view) {
    // The view should be the root of a fragment_compare layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding found for this layout id is a FragmentCompareBinding.
    return (FragmentCompareBinding)bind(component, view, R.layout.fragment_compare);
  }
}
