/*
 * Registers under the network-selector base id, accepts only template ids that CardTemplate.fromId
 * recognises, and builds a NetworkSelectorTemplate for each accepted id.
 */
package com.veltavo.plus.ui.components.factories.network

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.plus.ui.components.factories.contentgrid.CardTemplate

/**
 * Factory for the network selector template.
 */
class NetworkSelectorFactory : ComponentFactory(NETWORK_SELECTOR_BASE_ID) {

    /**
     * Ids that CardTemplate does not know yield false, so the factory declines them.
     */
    override fun supportsTemplate(templateId: String): Boolean =
        CardTemplate.fromId(templateId) != null

    override fun createComponent(templateId: String): ComponentTemplate =
        NetworkSelectorTemplate(templateId)

    companion object {

        const val NETWORK_SELECTOR_BASE_ID = "network-selector"
    }
}
