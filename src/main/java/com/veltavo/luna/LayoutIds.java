/*
 * Re-exports the SDK's layout resource ids as static fields whose names often differ from the
 * luna-prefixed resource names.
 */
package com.veltavo.luna;

/**
 * Layout resource ids of the SDK's screens.
 */
public final class LayoutIds {
    /**
     * For example, activity_luna_arkose points at luna_activity_arkose; names are not swapped one
     * to one.
     */
    public static final int activity_luna_arkose = R.layout.luna_activity_arkose;
    public static final int debugActivity = R.layout.luna_debug_activity;
    public static final int debugFragment = R.layout.luna_debug_fragment;
    public static final int dropdownItem = R.layout.luna_dropdown_item;
    public static final int errorLayout = R.layout.luna_error_view;
    public static final int fragment_backstack_holder = R.layout.luna_fragment_backstack_holder;
    public static final int fragment_luna_arkose = R.layout.luna_fragment_arkose;
    public static final int layout_luna_modal_activity = R.layout.luna_modal_activity;
    public static final int lunaListView = R.layout.luna_list_view;
    public static final int splashActivity = R.layout.luna_splash_activity;

    /**
     * Private constructor: the class only holds constants.
     */
    private LayoutIds() {
    }
}
