/*
 * Turns an Android layout resource id plus an inflated root view into the matching data binding
 * object for 25 layouts, and answers the reverse and helper queries the data binding library makes
 * of a mapper. getDataBinder first narrows the resource id to a private number from 1 to 25
 * through a sparse table. It then checks that the root view's tag names the same layout before it
 * constructs the binding class. getLayoutId runs the other way, from a tag string to a resource
 * id, through a separate map held in a nested class. The static tables are filled once, during
 * class initialisation, and are only read afterwards.
 */
package com.mivivik.internetqualifier;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.databinding.ActivityAboutBindingImpl;
import com.mivivik.internetqualifier.databinding.ActivityCompareBindingImpl;
import com.mivivik.internetqualifier.databinding.ActivityHistoryDetailBindingImpl;
import com.mivivik.internetqualifier.databinding.ActivityMainBindingImpl;
import com.mivivik.internetqualifier.databinding.FinishTestLayoutBindingImpl;
import com.mivivik.internetqualifier.databinding.FragmentCompareBindingImpl;
import com.mivivik.internetqualifier.databinding.FragmentEmailCategoryBindingImpl;
import com.mivivik.internetqualifier.databinding.FragmentFullTestCategoryBindingImpl;
import com.mivivik.internetqualifier.databinding.FragmentGDriveCategoryBindingImpl;
import com.mivivik.internetqualifier.databinding.FragmentHistoryBindingImpl;
import com.mivivik.internetqualifier.databinding.FragmentOnlineGamingCategoryBindingImpl;
import com.mivivik.internetqualifier.databinding.FragmentSettingsBindingImpl;
import com.mivivik.internetqualifier.databinding.FragmentSpeedTestBindingImpl;
import com.mivivik.internetqualifier.databinding.FragmentSpeedTestCategoryBindingImpl;
import com.mivivik.internetqualifier.databinding.FragmentTorrentsCategoryBindingImpl;
import com.mivivik.internetqualifier.databinding.FragmentWebBrowsingCategoryBindingImpl;
import com.mivivik.internetqualifier.databinding.FragmentYoutubeCategoryBindingImpl;
import com.mivivik.internetqualifier.databinding.IncludeHeaderBindingImpl;
import com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBindingImpl;
import com.mivivik.internetqualifier.databinding.IncludeTestLayoutBindingImpl;
import com.mivivik.internetqualifier.databinding.ItemBottomYoutubeBindingImpl;
import com.mivivik.internetqualifier.databinding.ItemDetailsBindingImpl;
import com.mivivik.internetqualifier.databinding.ItemHistoryBindingImpl;
import com.mivivik.internetqualifier.databinding.ItemTestBindingImpl;
import com.mivivik.internetqualifier.databinding.ItemWebBrowsingSiteBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state of their own; every lookup reads the shared static tables, so any
 * instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private layout numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * has to stay free to mean "not one of these layouts"; each number is also a case label in the
   * switch of getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYCOMPARE = 2;

  private static final int LAYOUT_ACTIVITYHISTORYDETAIL = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_FINISHTESTLAYOUT = 5;

  private static final int LAYOUT_FRAGMENTCOMPARE = 6;

  private static final int LAYOUT_FRAGMENTEMAILCATEGORY = 7;

  private static final int LAYOUT_FRAGMENTFULLTESTCATEGORY = 8;

  private static final int LAYOUT_FRAGMENTGDRIVECATEGORY = 9;

  private static final int LAYOUT_FRAGMENTHISTORY = 10;

  private static final int LAYOUT_FRAGMENTONLINEGAMINGCATEGORY = 11;

  private static final int LAYOUT_FRAGMENTSETTINGS = 12;

  private static final int LAYOUT_FRAGMENTSPEEDTEST = 13;

  private static final int LAYOUT_FRAGMENTSPEEDTESTCATEGORY = 14;

  private static final int LAYOUT_FRAGMENTTORRENTSCATEGORY = 15;

  private static final int LAYOUT_FRAGMENTWEBBROWSINGCATEGORY = 16;

  private static final int LAYOUT_FRAGMENTYOUTUBECATEGORY = 17;

  private static final int LAYOUT_INCLUDEHEADER = 18;

  private static final int LAYOUT_INCLUDELAYOUTDOWNLOADUPLOAD = 19;

  private static final int LAYOUT_INCLUDETESTLAYOUT = 20;

  private static final int LAYOUT_ITEMBOTTOMYOUTUBE = 21;

  private static final int LAYOUT_ITEMDETAILS = 22;

  private static final int LAYOUT_ITEMHISTORY = 23;

  private static final int LAYOUT_ITEMTEST = 24;

  private static final int LAYOUT_ITEMWEBBROWSINGSITE = 25;

  /**
   * Maps R.layout ids, whose values come from the resource build, to the dense numbers above; the
   * initial capacity of 25 equals the number of entries put below, so the array need not grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each layout must appear here, in the switch of getDataBinder, and in InnerLayoutIdLookup; a
    // layout left out of this table makes getDataBinder return null for it even when its tag is
    // correct.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compare, LAYOUT_ACTIVITYCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_detail, LAYOUT_ACTIVITYHISTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.finish_test_layout, LAYOUT_FINISHTESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_compare, LAYOUT_FRAGMENTCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_category, LAYOUT_FRAGMENTEMAILCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_full_test_category, LAYOUT_FRAGMENTFULLTESTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_g_drive_category, LAYOUT_FRAGMENTGDRIVECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_gaming_category, LAYOUT_FRAGMENTONLINEGAMINGCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_speed_test, LAYOUT_FRAGMENTSPEEDTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_speed_test_category, LAYOUT_FRAGMENTSPEEDTESTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_torrents_category, LAYOUT_FRAGMENTTORRENTSCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_browsing_category, LAYOUT_FRAGMENTWEBBROWSINGCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_youtube_category, LAYOUT_FRAGMENTYOUTUBECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_header, LAYOUT_INCLUDEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_download_upload, LAYOUT_INCLUDELAYOUTDOWNLOADUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_test_layout, LAYOUT_INCLUDETESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_youtube, LAYOUT_ITEMBOTTOMYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_details, LAYOUT_ITEMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test, LAYOUT_ITEMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_web_browsing_site, LAYOUT_ITEMWEBBROWSINGSITE);
  }

  /**
   * Builds the binding for a single root view. For example, a layoutId equal to R.layout.item_test
   * maps to 24, the tag must then equal layout/item_test_0, and an ItemTestBindingImpl is
   * returned; a layoutId not in the table maps to 0, and the method returns null without touching
   * the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get does a binary search over its sorted keys, so the result does not depend
    // on the order in which the puts above were made.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag check, so a view from an unrelated layout that has no tag
    // does not throw.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be matched to a binding class, so it fails
      // with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals on a literal string, which gives false rather than
      // throwing when the tag is not a String; any mismatch, including the tag of another listed
      // layout, ends in an IllegalArgumentException that names the expected layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            // The component argument is handed straight to the binding constructor, so a null
            // component passed in reaches the binding as null.
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPARE: {
          if ("layout/activity_compare_0".equals(tag)) {
            return new ActivityCompareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compare is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYDETAIL: {
          if ("layout/activity_history_detail_0".equals(tag)) {
            return new ActivityHistoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FINISHTESTLAYOUT: {
          if ("layout/finish_test_layout_0".equals(tag)) {
            return new FinishTestLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for finish_test_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPARE: {
          if ("layout/fragment_compare_0".equals(tag)) {
            return new FragmentCompareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compare is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILCATEGORY: {
          if ("layout/fragment_email_category_0".equals(tag)) {
            return new FragmentEmailCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFULLTESTCATEGORY: {
          if ("layout/fragment_full_test_category_0".equals(tag)) {
            return new FragmentFullTestCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_full_test_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGDRIVECATEGORY: {
          if ("layout/fragment_g_drive_category_0".equals(tag)) {
            return new FragmentGDriveCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_g_drive_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONLINEGAMINGCATEGORY: {
          if ("layout/fragment_online_gaming_category_0".equals(tag)) {
            return new FragmentOnlineGamingCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_gaming_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPEEDTEST: {
          if ("layout/fragment_speed_test_0".equals(tag)) {
            return new FragmentSpeedTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_speed_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPEEDTESTCATEGORY: {
          if ("layout/fragment_speed_test_category_0".equals(tag)) {
            return new FragmentSpeedTestCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_speed_test_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTORRENTSCATEGORY: {
          if ("layout/fragment_torrents_category_0".equals(tag)) {
            return new FragmentTorrentsCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_torrents_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBBROWSINGCATEGORY: {
          if ("layout/fragment_web_browsing_category_0".equals(tag)) {
            return new FragmentWebBrowsingCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_browsing_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYOUTUBECATEGORY: {
          if ("layout/fragment_youtube_category_0".equals(tag)) {
            return new FragmentYoutubeCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_youtube_category is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHEADER: {
          if ("layout/include_header_0".equals(tag)) {
            return new IncludeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_header is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELAYOUTDOWNLOADUPLOAD: {
          if ("layout/include_layout_download_upload_0".equals(tag)) {
            return new IncludeLayoutDownloadUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_download_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETESTLAYOUT: {
          if ("layout/include_test_layout_0".equals(tag)) {
            return new IncludeTestLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_test_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMYOUTUBE: {
          if ("layout/item_bottom_youtube_0".equals(tag)) {
            return new ItemBottomYoutubeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_youtube is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILS: {
          if ("layout/item_details_0".equals(tag)) {
            return new ItemDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORY: {
          if ("layout/item_history_0".equals(tag)) {
            return new ItemHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEST: {
          if ("layout/item_test_0".equals(tag)) {
            return new ItemTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWEBBROWSINGSITE: {
          if ("layout/item_web_browsing_site_0".equals(tag)) {
            return new ItemWebBrowsingSiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_web_browsing_site is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, because every case of the switch either
    // returns or throws, and the table holds no value outside 1 to 25.
    return null;
  }

  /**
   * Variant for a binding built over several root views; only the tag of the first view is
   * examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, a missing tag on the first view still throws, the same as in the
      // single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case builds a binding from several views, so every call that gets past the tag check
    // returns null.
    return null;
  }

  /**
   * Reverse of getDataBinder's table: takes a tag such as layout/fragment_history_0 and returns
   * R.layout.fragment_history, or 0 when the tag is null or not listed.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first because HashMap.get accepts a null key and would just return
    // null; returning 0 here gives null tags and unknown tags the same result.
    if (tag == null) {
      return 0;
    }
    // sKeys is read without locking; it is written only inside the static initialiser, which the
    // JVM completes before any thread can use the class.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test guards the unboxing, which would throw NullPointerException for a tag that has
    // no entry.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id; only id 0 is stored, so any other id yields null,
   * which is what SparseArray.get returns for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a one-element list holding a new instance of the base adapters mapper; a fresh list
   * and a fresh mapper are built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the library mapper has the same simple name,
    // DataBinderMapperImpl, as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java initialises it, and so fills sKeys, only on first use from
   * convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map; its static block runs on first access from getLayoutId, so
   * calls to getDataBinder alone never build it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Keys here must match the literals tested in getDataBinder exactly, because getLayoutId and
      // getDataBinder resolve the same layout from opposite directions; each tag ends in _0.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_compare_0", R.layout.activity_compare);
      sKeys.put("layout/activity_history_detail_0", R.layout.activity_history_detail);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/finish_test_layout_0", R.layout.finish_test_layout);
      sKeys.put("layout/fragment_compare_0", R.layout.fragment_compare);
      sKeys.put("layout/fragment_email_category_0", R.layout.fragment_email_category);
      sKeys.put("layout/fragment_full_test_category_0", R.layout.fragment_full_test_category);
      sKeys.put("layout/fragment_g_drive_category_0", R.layout.fragment_g_drive_category);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/fragment_online_gaming_category_0", R.layout.fragment_online_gaming_category);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_speed_test_0", R.layout.fragment_speed_test);
      sKeys.put("layout/fragment_speed_test_category_0", R.layout.fragment_speed_test_category);
      sKeys.put("layout/fragment_torrents_category_0", R.layout.fragment_torrents_category);
      sKeys.put("layout/fragment_web_browsing_category_0", R.layout.fragment_web_browsing_category);
      sKeys.put("layout/fragment_youtube_category_0", R.layout.fragment_youtube_category);
      sKeys.put("layout/include_header_0", R.layout.include_header);
      sKeys.put("layout/include_layout_download_upload_0", R.layout.include_layout_download_upload);
      sKeys.put("layout/include_test_layout_0", R.layout.include_test_layout);
      sKeys.put("layout/item_bottom_youtube_0", R.layout.item_bottom_youtube);
      sKeys.put("layout/item_details_0", R.layout.item_details);
      sKeys.put("layout/item_history_0", R.layout.item_history);
      sKeys.put("layout/item_test_0", R.layout.item_test);
      sKeys.put("layout/item_web_browsing_site_0", R.layout.item_web_browsing_site);
    }
  }
}
