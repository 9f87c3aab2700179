/*
 * View id constants; tabLayout and viewPager are the ones TelevisionBinding.bind resolves.
 */
package com.veltavo.plus.common.ui.television;

public final class TelevisionViewIds {
    public static final int contentFrame = 2131429266;
    public static final int tabLayout = 2131428423;
    public static final int viewPager = 2131428424;
}
