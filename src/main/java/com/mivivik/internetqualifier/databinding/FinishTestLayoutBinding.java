/*
 * Typed entry point for finish_test_layout, exposing two buttons, a RecyclerView and the root
 * LinearLayout itself as final fields. The layout is also included inside
 * fragment_online_gaming_category, where the parent binding holds one of these as a contained
 * binding. Standalone callers use the inflate or bind overloads, all of which pass
 * R.layout.finish_test_layout to ViewDataBinding.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivivik.internetqualifier.R;

public abstract class FinishTestLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button finishTestLayoutButtonCompare;

  @NonNull
  public final Button finishTestLayoutButtonTestAgain;

  @NonNull
  public final RecyclerView finishTestLayoutRecyclerView;

  /**
   * The root view itself is exposed as a field, so the subclass keeps no separate root reference.
   */
  @NonNull
  public final LinearLayout finishTestLayoutRoot;

  protected FinishTestLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button finishTestLayoutButtonCompare,
      Button finishTestLayoutButtonTestAgain,
      RecyclerView finishTestLayoutRecyclerView,
      LinearLayout finishTestLayoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finishTestLayoutButtonCompare = finishTestLayoutButtonCompare;
    this.finishTestLayoutButtonTestAgain = finishTestLayoutButtonTestAgain;
    this.finishTestLayoutRecyclerView = finishTestLayoutRecyclerView;
    this.finishTestLayoutRoot = finishTestLayoutRoot;
  }

  @NonNull
  public static FinishTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinishTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates a fresh tree; an including layout instead binds the view it has already inflated.
    return ViewDataBinding.<FinishTestLayoutBinding>inflateInternal(inflater, R.layout.finish_test_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FinishTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinishTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<FinishTestLayoutBinding>inflateInternal(inflater, R.layout.finish_test_layout, null, false, component);
  }

  /**
   * Used on a view already inflated from finish_test_layout; the result of the base bind is cast
   * to this type.
   */
  public static FinishTestLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinishTestLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FinishTestLayoutBinding)bind(component, view, R.layout.finish_test_layout);
  }
}
