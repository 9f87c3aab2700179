package com.veltavo.luna.tv;

import com.veltavo.luna.R;

/**
 * View ids of the TV side navigation in the main host's layout.
 */
public final class ResViewIds {
    public static final int backButton = R.id.backButton;
    public static final int icon = R.id.icon;
    public static final int menuButton = R.id.menuButton;
    public static final int navTitle = R.id.navTitle;
    public static final int viewSwitcher = R.id.viewSwitcher;

    private ResViewIds() {
    }
}
