/*
 * Enumerates page and section kinds, such as grids, carousels and heroes, each with the string it
 * reports in analytics. PageType overlaps AnalyticsPage but is a separate type whose strings
 * sometimes differ, so the two are not interchangeable.
 */
package com.veltavo.plus.analytics.models.payloadTypes;

/**
 * HOME, SEARCH and SHOWS reuse the AnalyticsPage strings, so only the enum type tells which kind a
 * report used.
 */
public enum PageType {
  ABOUT("about"),
  ABOUTNIELSONMEASUREMENT("about-nielson-measurement"),
  ACCOUNT("account"),
  ACTIVATION("activation"),
  AFFILIATES("affiliates"),
  AUTHENTICATION("authentication"),
  COLLECTION("collection"),
  CONTACTUS("contact-us"),
  CONTENTGRID("content-grid"),
  CONTINUEWATCHING("continue-watching"),
  EPISODELIST("episode-list"),
  HELPFAQ("help-faq"),
  HERO("hero"),
  HEROCAROUSEL("hero-carousel"),
  HOME("home"),
  INTERESTPICKER("interest-picker"),
  MYLIST("my-list"),
  MYSHOWS("my-shows"),
  MYVIDEOS("my-videos"),
  NAVIGATION("navigation"),
  MENU_BAR("menu-bar"),
  NETWORKS("networks"),
  ONLASTNIGHT("on-last-night"),
  OURFAVORITES("our-favorites"),
  PLAYER("player"),
  PRIVACYPOLICY("privacy-policy"),
  RECOMMENDEDFORYOU("recommended-for-you"),
  REGISTRATION("registration"),
  SCHEDULE("schedule"),
  SEARCH("search"),
  SETTINGS("settings"),
  SHOW("show"),
  VIDEO("video"),
  VIDEOPLAYER("videoplayer"),
  SHOWHERO("showhero"),
  SHOWS("shows"),
  /**
   * The hyphen comes after content, giving showscontent-grid rather than shows-content-grid.
   */
  SHOWSCONTENTGRID("showscontent-grid"),
  TABBEDCONTENT("tabbed-content"),
  TABBEDPAGE("tabbed-page"),
  TERMSCONDITIONS("terms-conditions"),
  VIDEOS("videos"),
  WATCHLIVE("watch-live"),
  /**
   * The value is the empty string, unlike AnalyticsPage.NONE, which sends none.
   */
  NONE("");

  public final String value;

  PageType(String v) {
    value = v;
  }

  /**
   * There is no toString override, so use this method to get the payload string.
   */
  public final String getValue() {
    return value;
  }

  /**
   * Listed by hand in declaration order. Append any new constant here too.
   */
  public static PageType[] getAllValues() {
    return new PageType[]{
            ABOUT,
            ABOUTNIELSONMEASUREMENT,
            ACCOUNT,
            ACTIVATION,
            AFFILIATES,
            AUTHENTICATION,
            COLLECTION,
            CONTACTUS,
            CONTENTGRID,
            CONTINUEWATCHING,
            EPISODELIST,
            HELPFAQ,
            HERO,
            HEROCAROUSEL,
            HOME,
            INTERESTPICKER,
            MYLIST,
            MYSHOWS,
            MYVIDEOS,
            NAVIGATION,
            MENU_BAR,
            NETWORKS,
            ONLASTNIGHT,
            OURFAVORITES,
            PLAYER,
            PRIVACYPOLICY,
            RECOMMENDEDFORYOU,
            REGISTRATION,
            SCHEDULE,
            SEARCH,
            SETTINGS,
            SHOW,
            VIDEO,
            VIDEOPLAYER,
            SHOWHERO,
            SHOWS,
            SHOWSCONTENTGRID,
            TABBEDCONTENT,
            TABBEDPAGE,
            TERMSCONDITIONS,
            VIDEOS,
            WATCHLIVE,
            NONE
    };
  }
}
