package com.veltavo.plus.epg;

/**
 * Layouts of the guide, as its view-binding classes inflate them.
 */
public final class EpgLayouts {
    public static final int channelLayout = R.layout.epg_channel_layout;
    public static final int fragmentLayout = R.layout.epg_fragment;
    public static final int pageLayout = R.layout.epg_page;
    public static final int programItemLayout = R.layout.epg_program_item;
    public static final int textLayout = R.layout.epg_text;

    private EpgLayouts() {
    }
}
