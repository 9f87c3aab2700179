/*
 * Search variant of the tab container, typed on TabbedPageTabsSearchBinding, whose overridden
 * getters return its public binding and TabLayout fields without any lazy setup.
 */
package com.veltavo.plus.ui.components.views.tabbed.page;

import com.veltavo.plus.databinding.TabbedPageTabsSearchBinding;
import com.google.android.material.tabs.TabLayout;

public final class TabbedPageTabsContainerSearch extends TabbedPageTabsContainer<TabbedPageTabsSearchBinding> {
    public TabbedPageTabsSearchBinding binding;
    public TabLayout tabLayout;

    @Override
    public TabLayout getTabLayout() {
        return this.tabLayout;
    }

    @Override
    public TabbedPageTabsSearchBinding getBinding() {
        return this.binding;
    }
}
