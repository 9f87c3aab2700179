package com.veltavo.plus.sportsschedule.television;

import com.veltavo.plus.sportsschedule.television.R;

/**
 * View ids of the sports schedule rows, as their view-binding classes look them up.
 */
public final class TelevisionViewIds {
    public static final int gridView = R.id.schedule_gridView;
    public static final int separator = R.id.schedule_separator;
    public static final int title = R.id.schedule_title;
    public static final int button = R.id.schedule_button;
    public static final int tabLayout = R.id.schedule_tabLayout;

    private TelevisionViewIds() {
    }
}
