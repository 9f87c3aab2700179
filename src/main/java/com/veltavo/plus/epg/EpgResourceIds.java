/*
 * Names the guide's dimension resources by aliasing R.dimen ids. Callers resolve them through
 * Resources, as createChannelLayoutManager does with program_card_margin to get its scroll offset
 * in pixels.
 */
package com.veltavo.plus.epg;

/**
 * Dimension resources of the guide: grid scale, program cards and the "on now" needle.
 */
public final class EpgResourceIds {
    public static final int programDimension = R.dimen.epg_program_dimension;
    public static final int time_slot_width = R.dimen.epg_time_slot_width;
    /**
     * needle_offset and timeNeedleOffset are separate resources, epg_needle_offset and
     * epg_time_needle_offset.
     */
    public static final int needle_offset = R.dimen.epg_needle_offset;
    public static final int timeNeedleOffset = R.dimen.epg_time_needle_offset;
    public static final int needleShadowRadius = R.dimen.epg_needle_shadow_radius;
    public static final int needleBarHeight = R.dimen.epg_needle_bar_height;
    public static final int needleRadius = R.dimen.epg_needle_radius;
    public static final int onNowTextSize = R.dimen.epg_on_now_text_size;
    public static final int needleLineWidth = R.dimen.epg_needle_line_width;
    public static final int program_card_margin = R.dimen.epg_program_card_margin;
    public static final int program_card_height = R.dimen.epg_program_card_height;

    private EpgResourceIds() {
    }
}
