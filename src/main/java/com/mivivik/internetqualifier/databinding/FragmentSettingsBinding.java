/*
 * Typed view holder for the fragment_settings layout. It keeps a final, non-null reference to each
 * of its fourteen id-carrying views, two buttons and twelve text views, so callers reach them
 * without findViewById. The static inflate and bind methods pass the layout id to the data binding
 * library, which inflates or maps the views and returns the binding. FragmentSettingsBindingImpl
 * is the concrete subclass: it takes the views from the mapped array and passes them to this
 * constructor. The overloads without a component only forward to the deprecated ones, using
 * DataBindingUtil.getDefaultComponent().
 */
package com.mivivik.internetqualifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.R;

/**
 * Abstract, so a subclass that knows where each view sits in the mapped array must build it; the
 * fields cannot be reassigned afterwards.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button fragmentSettingsAboutButton;

  @NonNull
  public final TextView fragmentSettingsExternalIpTextView;

  @NonNull
  public final TextView fragmentSettingsInternalIpTextView;

  @NonNull
  public final TextView fragmentSettingsLanguageArabicTextView;

  /**
   * The fields ending in 2 correspond to the ids ending in text_view2 that the subclass maps, so
   * the suffix is part of the name callers must use.
   */
  @NonNull
  public final TextView fragmentSettingsLanguageBosniTextView2;

  @NonNull
  public final TextView fragmentSettingsLanguageCroatianTextView2;

  @NonNull
  public final TextView fragmentSettingsLanguageEnglishTextView;

  @NonNull
  public final TextView fragmentSettingsLanguageHindiTextView;

  @NonNull
  public final TextView fragmentSettingsLanguageSerbiTextView2;

  @NonNull
  public final TextView fragmentSettingsLanguageUrduTextView2;

  @NonNull
  public final TextView fragmentSettingsMeasurementKbpsTextView;

  @NonNull
  public final TextView fragmentSettingsMeasurementMbpsTextView;

  @NonNull
  public final Button fragmentSettingsShareButton;

  @NonNull
  public final TextView fragmentSettingsVersionTextView;

  /**
   * Parameters are positional: the subclass casts each array slot and passes it in exactly this
   * order. Inserting or reordering a parameter without changing that call would put the wrong view
   * in a field or fail a cast. The subclass passes 0 for _localFieldCount.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button fragmentSettingsAboutButton,
      TextView fragmentSettingsExternalIpTextView,
      TextView fragmentSettingsInternalIpTextView,
      TextView fragmentSettingsLanguageArabicTextView,
      TextView fragmentSettingsLanguageBosniTextView2,
      TextView fragmentSettingsLanguageCroatianTextView2,
      TextView fragmentSettingsLanguageEnglishTextView,
      TextView fragmentSettingsLanguageHindiTextView,
      TextView fragmentSettingsLanguageSerbiTextView2,
      TextView fragmentSettingsLanguageUrduTextView2,
      TextView fragmentSettingsMeasurementKbpsTextView,
      TextView fragmentSettingsMeasurementMbpsTextView,
      Button fragmentSettingsShareButton,
      TextView fragmentSettingsVersionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentSettingsAboutButton = fragmentSettingsAboutButton;
    this.fragmentSettingsExternalIpTextView = fragmentSettingsExternalIpTextView;
    this.fragmentSettingsInternalIpTextView = fragmentSettingsInternalIpTextView;
    this.fragmentSettingsLanguageArabicTextView = fragmentSettingsLanguageArabicTextView;
    this.fragmentSettingsLanguageBosniTextView2 = fragmentSettingsLanguageBosniTextView2;
    this.fragmentSettingsLanguageCroatianTextView2 = fragmentSettingsLanguageCroatianTextView2;
    this.fragmentSettingsLanguageEnglishTextView = fragmentSettingsLanguageEnglishTextView;
    this.fragmentSettingsLanguageHindiTextView = fragmentSettingsLanguageHindiTextView;
    this.fragmentSettingsLanguageSerbiTextView2 = fragmentSettingsLanguageSerbiTextView2;
    this.fragmentSettingsLanguageUrduTextView2 = fragmentSettingsLanguageUrduTextView2;
    this.fragmentSettingsMeasurementKbpsTextView = fragmentSettingsMeasurementKbpsTextView;
    this.fragmentSettingsMeasurementMbpsTextView = fragmentSettingsMeasurementMbpsTextView;
    this.fragmentSettingsShareButton = fragmentSettingsShareButton;
    this.fragmentSettingsVersionTextView = fragmentSettingsVersionTextView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so it behaves like the four-argument form with no custom binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent (root null, attachToRoot false), so the layout's root gets no parent layout
    // parameters until it is added somewhere.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the view must be the root of a fragment_settings
   * layout.
   */
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks the binding up by layout id, so this cast holds only when the view came
    // from R.layout.fragment_settings.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
