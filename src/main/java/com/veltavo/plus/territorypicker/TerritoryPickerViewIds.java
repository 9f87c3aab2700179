package com.veltavo.plus.territorypicker;

import com.veltavo.discoveryplus.androidtv.R;

/**
 * View ids of the picker screen that its binding looks up.
 */
public final class TerritoryPickerViewIds {
    public static final int button = R.id.territory_button;
    public static final int title = R.id.territory_title;
    public static final int progressBar = R.id.territory_progressBar;
    public static final int recyclerView = R.id.territory_recyclerView;
    public static final int titleExtra = R.id.territory_titleExtra;
}
