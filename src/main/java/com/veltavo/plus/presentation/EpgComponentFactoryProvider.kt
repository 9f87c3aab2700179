/*
 * Supplies a TemplateListProvider with a fixed list of component factories. Each call builds fresh
 * instances of fifteen built-in factories and adds the one factory given at construction, keeping
 * the order written in getTemplates.
 */
package com.veltavo.plus.presentation

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.plus.sportsschedule.television.ui.components.factories.ShowEarlierCtaFactory
import com.veltavo.plus.sportsschedule.television.ui.components.factories.ContentTemplateFactory
import com.veltavo.plus.sportsschedule.television.ui.components.factories.OnNowTemplateFactory
import com.veltavo.plus.sportsschedule.television.ui.components.factories.ScheduleTemplateFactory
import com.veltavo.plus.ui.components.factories.ContentGridFactory
import com.veltavo.plus.ui.components.factories.HeroFactory
import com.veltavo.plus.ui.components.factories.PlayerFactory
import com.veltavo.plus.ui.components.factories.PlaylistFactory
import com.veltavo.plus.ui.components.factories.network.NetworkSelectorFactory
import com.veltavo.plus.ui.components.factories.PlaylistPlayerTemplateFactory
import com.veltavo.plus.ui.components.factories.tabbed.component.TabbedComponentFactory
import com.veltavo.plus.ui.components.factories.tabbed.content.TabbedContentFactory
import com.veltavo.plus.ui.components.factories.tabbed.links.TabbedPageFactory
import com.veltavo.plus.ui.components.factories.tabbed.page.TabbedPageTabsContainerFactory
import com.veltavo.plus.ui.components.views.component.category.TaxonomyContainerComponent

/**
 * The caller supplies epgContentComponentFactory, and the same instance is returned on every call,
 * unlike the other entries, which are created anew each time.
 */
class EpgComponentFactoryProvider(val epgContentComponentFactory: ComponentFactory): TemplateListProvider {
    /**
     * Returns a new read-only list of sixteen entries on each call, so callers share no list state
     * between calls.
     */
    override fun getTemplates(): List<ComponentFactory> {
        // The explicit type argument makes every entry, including TaxonomyContainerComponent,
        // compile only as a ComponentFactory. The list keeps the written order, with the injected
        // factory twelfth.
        return listOf<ComponentFactory>(
            ContentGridFactory(),
            HeroFactory(),
            TabbedContentFactory(),
            TabbedPageTabsContainerFactory(),
            TabbedPageFactory(),
            PlaylistFactory(),
            NetworkSelectorFactory(),
            PlaylistPlayerTemplateFactory(),
            TaxonomyContainerComponent(),
            PlayerFactory(),
            TabbedComponentFactory(),
            epgContentComponentFactory,
            ScheduleTemplateFactory(),
            ContentTemplateFactory(),
            OnNowTemplateFactory(),
            ShowEarlierCtaFactory(),
        )
    }
}
