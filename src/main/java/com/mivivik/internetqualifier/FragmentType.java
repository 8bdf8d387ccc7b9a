/*
 * Holds int codes for test categories and their sub-types, and turns a code into a localised title
 * read from the app's string resources. Codes 0 to 7 name categories; 8 to 10 and 11 to 15 form
 * two groups of sub-types. All sixteen values are distinct, so a single switch can tell every one
 * of them apart.
 */
package com.mivivik.internetqualifier;

public class FragmentType {

  /**
   * Values must stay unique across all three groups, because getTestTitle switches on all of them
   * together; reusing a number would create a duplicate case label and fail to compile.
   */
  public static final int FRAGMENT_FULL_TEST = 0;
  public static final int FRAGMENT_SPEED_TEST = 1;
  public static final int FRAGMENT_G_DRIVE = 2;
  public static final int FRAGMENT_TORRENTS = 3;
  public static final int FRAGMENT_YOUTUBE = 4;
  public static final int FRAGMENT_EMAIL = 5;
  public static final int FRAGMENT_WEB_BROWSING = 6;
  public static final int FRAGMENT_ONLINE_GAMING = 7;

  public static final int TYPE_YOUTUBE_360 = 8;
  public static final int TYPE_YOUTUBE_HD = 9;
  public static final int TYPE_YOUTUBE_4K = 10;

  public static final int TYPE_WEB_BROWSING_GOOGLE = 11;
  public static final int TYPE_WEB_BROWSING_WIKIPEDIA = 12;
  public static final int TYPE_WEB_BROWSING_FACEBOOK = 13;
  public static final int TYPE_WEB_BROWSING_TWITTER = 14;
  public static final int TYPE_WEB_BROWSING_ASK = 15;

  /**
   * Each title is read through App.getContext(), so the method depends on that returning a usable
   * context; for example, getTestTitle(9) returns the youtube_hd string resource resolved for the
   * current configuration.
   */
  public static String getTestTitle(int type) {

    switch (type) {
      case FragmentType.FRAGMENT_FULL_TEST:
        return App.getContext().getResources().getString(R.string.full_test_category_tab);

      case FragmentType.FRAGMENT_SPEED_TEST:
        return App.getContext().getResources().getString(R.string.speed_test);

      case FragmentType.FRAGMENT_G_DRIVE:
        return App.getContext().getResources().getString(R.string.g_drive_category_tab);

      case FragmentType.FRAGMENT_TORRENTS:
        return App.getContext().getResources().getString(R.string.torrents_category_tab);

      case FragmentType.FRAGMENT_EMAIL:
        return App.getContext().getResources().getString(R.string.email_category_tab);

      case FragmentType.FRAGMENT_WEB_BROWSING:
        return App.getContext().getResources().getString(R.string.web_browsing_category_tab);

      case FragmentType.FRAGMENT_YOUTUBE:
        return App.getContext().getResources().getString(R.string.youtube_category_tab);

      case FragmentType.FRAGMENT_ONLINE_GAMING:
        return App.getContext().getResources().getString(R.string.online_gaming_category_tab);

      case FragmentType.TYPE_YOUTUBE_360:
        return App.getContext().getResources().getString(R.string.youtube_360p);

      case FragmentType.TYPE_YOUTUBE_HD:
        return App.getContext().getResources().getString(R.string.youtube_hd);

      case FragmentType.TYPE_YOUTUBE_4K:
        return App.getContext().getResources().getString(R.string.youtube_4k);

      case FragmentType.TYPE_WEB_BROWSING_GOOGLE:
        return App.getContext().getResources().getString(R.string.web_browsing_google);

      case FragmentType.TYPE_WEB_BROWSING_WIKIPEDIA:
        return App.getContext().getResources().getString(R.string.web_browsing_wikipedia);

      case FragmentType.TYPE_WEB_BROWSING_FACEBOOK:
        return App.getContext().getResources().getString(R.string.web_browsing_facebook);

      case FragmentType.TYPE_WEB_BROWSING_TWITTER:
        return App.getContext().getResources().getString(R.string.web_browsing_twitter);

      case FragmentType.TYPE_WEB_BROWSING_ASK:
        return App.getContext().getResources().getString(R.string.web_browsing_ask);

      // Any other code, such as -1 or 16, yields an empty string rather than null, so callers can
      // use the result without a null check.
      default:
        return "";
    }
  }
}
