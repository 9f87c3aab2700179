package com.veltavo.plus.ui.components.views.tabbed.page

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import shared.app.ui.databinding.ShowDetailTabsContainerBinding

/**
 * [TabbedPageTabsContainer] variant for the show detail page; it provides neither a binding nor a [TabLayout].
 */
class TabbedPageTabsContainerShowDetail @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TabbedPageTabsContainer<ShowDetailTabsContainerBinding>(context, attrs, defStyle) {

    private val showDetailBinding: ShowDetailTabsContainerBinding? = null

    /**
     * The getter reads a backing field that is always null, so callers of binding must handle a
     * missing binding on this page.
     */
    override val binding get() = showDetailBinding

    /**
     * No tab strip exists here; tab-related logic in the base class sees null.
     */
    override val tabLayout: TabLayout? = null

}
