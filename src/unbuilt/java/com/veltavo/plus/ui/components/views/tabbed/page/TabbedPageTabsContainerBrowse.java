/*
 * Browse tab container typed on EmptyBinding; its getters return the public binding and tabLayout
 * fields, which stay null until assigned from outside.
 */
package com.veltavo.plus.ui.components.views.tabbed.page;

import com.veltavo.plus.databinding.EmptyBinding;
import com.google.android.material.tabs.TabLayout;

public final class TabbedPageTabsContainerBrowse extends TabbedPageTabsContainer<EmptyBinding> {
    public EmptyBinding binding;
    public TabLayout tabLayout;

    @Override
    public TabLayout getTabLayout() {
        return this.tabLayout;
    }

    @Override
    public EmptyBinding getBinding() {
        return this.binding;
    }
}
