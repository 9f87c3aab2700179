/*
 * Tab container variant typed on TabbedPageTabsDefaultBinding; getTabLayout and getBinding return
 * public fields that stay null unless something outside this class assigns them.
 */
package com.veltavo.plus.ui.components.views.tabbed.page;

import com.veltavo.plus.databinding.TabbedPageTabsDefaultBinding;
import com.google.android.material.tabs.TabLayout;

public final class TabbedPageTabsContainerDefault extends TabbedPageTabsContainer<TabbedPageTabsDefaultBinding> {
    public TabbedPageTabsDefaultBinding binding;
    public TabLayout tabLayout;

    @Override
    public TabLayout getTabLayout() {
        return this.tabLayout;
    }

    @Override
    public TabbedPageTabsDefaultBinding getBinding() {
        return this.binding;
    }
}
