/*
 * Gives the guide's view ids short names by aliasing the generated R.id constants, so binding code
 * reads EpgIds fields instead of the prefixed R names. A renamed id in the layout XML needs a
 * matching change here. The class holds only constants and cannot be instantiated.
 */
package com.veltavo.plus.epg;

/**
 * View ids of the guide's layouts, as its view-binding classes look them up.
 */
public final class EpgIds {
    public static final int alphaImage = R.id.epg_alphaImage;
    public static final int cardLabel = R.id.epg_cardLabel;
    public static final int channelList = R.id.epg_channelList;
    public static final int channelSubtitle = R.id.epg_channelSubtitle;
    public static final int channelTitle = R.id.epg_channelTitle;
    public static final int divider = R.id.epg_divider;
    public static final int duration = R.id.epg_duration;
    public static final int footerLayout = R.id.epg_footerLayout;
    public static final int gridList = R.id.epg_gridList;
    public static final int group = R.id.epg_group;
    public static final int guideline = R.id.epg_guideline;
    public static final int header = R.id.epg_header;
    public static final int headerLayout = R.id.epg_headerLayout;
    public static final int image = R.id.epg_image;
    public static final int needleAnchor = R.id.epg_needleAnchor;
    /**
     * Unlike the other entries, these two point at ids without the epg_ prefix, and the field
     * names differ from the resource names (pageLayout, pageRecycler).
     */
    public static final int pageContainer = R.id.pageLayout;
    public static final int pageList = R.id.pageRecycler;
    public static final int retryButton = R.id.epg_retryButton;
    public static final int secondaryGuideline = R.id.epg_secondaryGuideline;
    public static final int separator = R.id.epg_separator;
    public static final int subtitle = R.id.epg_subtitle;
    public static final int tabLayout = R.id.epg_tabLayout;
    public static final int time = R.id.epg_time;
    public static final int timeNeedle = R.id.epg_timeNeedle;
    public static final int title = R.id.epg_title;
    public static final int viewPager = R.id.epg_viewPager;

    /**
     * The private constructor blocks instances.
     */
    private EpgIds() {
    }
}
