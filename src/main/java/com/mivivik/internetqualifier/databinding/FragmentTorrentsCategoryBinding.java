/*
 * Gives typed access to the parts of the fragment_torrents_category layout: four nested bindings
 * for included layouts, plus a button row and a main container. An instance comes from an inflate
 * overload, which inflates that layout, or from bind, which attaches to an existing view; both
 * routes end in ViewDataBinding. The constructor stores each reference and registers every nested
 * binding as contained by this one, so they refresh together with it.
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
 * Abstract holder of the layout's references; expressions and dirty tracking belong to the
 * subclass that fills these fields.
 */
public abstract class FragmentTorrentsCategoryBinding extends ViewDataBinding {
  @NonNull
  public final FinishTestLayoutBinding fragmentTorrentsCategoryFinishLayout;

  @NonNull
  public final IncludeHeaderBinding fragmentTorrentsCategoryIncludeHeader;

  @NonNull
  public final IncludeTestLayoutBinding fragmentTorrentsCategoryIncludeProgressScreen;

  /**
   * The button row and the main container below are plain views, so they are stored without being
   * registered as contained bindings.
   */
  @NonNull
  public final LinearLayout fragmentTorrentsCategoryLayoutButtons;

  @NonNull
  public final RelativeLayout fragmentTorrentsCategoryMainViewLayout;

  /**
   * A single download/upload include appears here, so there is one field of this binding type
   * rather than a pair.
   */
  @NonNull
  public final IncludeLayoutDownloadUploadBinding fragmentTorrentsDownloadLayout;

  /**
   * _localFieldCount tells the base class how many observed fields to track; the subclass passes
   * four, one for each nested binding.
   */
  protected FragmentTorrentsCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FinishTestLayoutBinding fragmentTorrentsCategoryFinishLayout,
      IncludeHeaderBinding fragmentTorrentsCategoryIncludeHeader,
      IncludeTestLayoutBinding fragmentTorrentsCategoryIncludeProgressScreen,
      LinearLayout fragmentTorrentsCategoryLayoutButtons,
      RelativeLayout fragmentTorrentsCategoryMainViewLayout,
      IncludeLayoutDownloadUploadBinding fragmentTorrentsDownloadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentTorrentsCategoryFinishLayout = fragmentTorrentsCategoryFinishLayout;
    // Registering each include as contained ties its rebinding to this binding's pass.
    setContainedBinding(this.fragmentTorrentsCategoryFinishLayout);
    this.fragmentTorrentsCategoryIncludeHeader = fragmentTorrentsCategoryIncludeHeader;
    setContainedBinding(this.fragmentTorrentsCategoryIncludeHeader);
    this.fragmentTorrentsCategoryIncludeProgressScreen = fragmentTorrentsCategoryIncludeProgressScreen;
    setContainedBinding(this.fragmentTorrentsCategoryIncludeProgressScreen);
    this.fragmentTorrentsCategoryLayoutButtons = fragmentTorrentsCategoryLayoutButtons;
    this.fragmentTorrentsCategoryMainViewLayout = fragmentTorrentsCategoryMainViewLayout;
    this.fragmentTorrentsDownloadLayout = fragmentTorrentsDownloadLayout;
    setContainedBinding(this.fragmentTorrentsDownloadLayout);
  }

  @NonNull
  public static FragmentTorrentsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers supply only the inflater, parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTorrentsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_torrents_category. With attachToRoot false, root supplies layout
    // parameters, but the caller adds the view itself.
    return ViewDataBinding.<FragmentTorrentsCategoryBinding>inflateInternal(inflater, R.layout.fragment_torrents_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTorrentsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTorrentsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentTorrentsCategoryBinding>inflateInternal(inflater, R.layout.fragment_torrents_category, null, false, component);
  }

  public static FragmentTorrentsCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTorrentsCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by this layout's id, and the ViewDataBinding it returns is narrowed to
    // this type.
    return (FragmentTorrentsCategoryBinding)bind(component, view, R.layout.fragment_torrents_category);
  }
}
