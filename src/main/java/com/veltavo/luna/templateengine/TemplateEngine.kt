/*
 * Feature that, once initialized with a Config, registers every configured page factory and
 * component factory into the two registries, in list order. It forwards the pagination items size
 * to the Sonic repository whenever paginationConfig is set. It reads and writes the
 * async-collections flag through the nav bar repository's flow rather than holding the flag
 * itself.
 */
package com.veltavo.luna.templateengine

import com.veltavo.luna.core.models.domain.NavBarRepository
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.features.BaseFeature

class TemplateEngine(
    private val pageAbstractFactory: PageFactoryRegistry,
    private val componentAbstractFactory: ComponentFactoryRegistry,
    private val sonicRepository: SonicRepository,
    private val lunaPreferences: NavBarRepository,
) : BaseFeature<TemplateEngine.Config>() {

    var paginationConfig: PageItemsPaginationConfig? = null
        set(value) {
            // The repository receives the new items size, or null when the config is cleared,
            // before the field changes.
            sonicRepository.setSelectedProfileIndex(value?.itemsSize)
            field = value
        }

    /**
     * Read once at construction; setAsyncCollections calls getIsSetFlow() again instead of using
     * this property.
     */
    val asyncCollectionsFlow = lunaPreferences.getIsSetFlow()

    override fun initialize(config: Config) {
        // Base setup runs before any factory is registered.
        super.initialize(config)
        with(config.templateEngineFactories) {
            pageFactories.forEach { pageAbstractFactory.registerPageFactory(it) }
            componentFactories.forEach { componentAbstractFactory.register(it) }
        }
    }

    fun setAsyncCollections(isAsync: Boolean) {
        // Changes the shared preference directly; it is not stored in this class.
        lunaPreferences.getIsSetFlow().value = isAsync
    }

    data class Config(
        val templateEngineFactories: TemplateEngineFactories,
        val pageRefreshStrategy: RefreshStrategy,
    )

    enum class RefreshStrategy {
        /**
         * Completely rebuilds whole page with all components
         */
        WHOLE_PAGE,
        /**
         * Partially refreshes only the components that were updated
         */
        SELECTED_COMPONENTS,
    }

    data class PageItemsPaginationConfig(
        val itemsSize: Int?,
        val paginationOffsetFromBottom: Int?,
    )
}
