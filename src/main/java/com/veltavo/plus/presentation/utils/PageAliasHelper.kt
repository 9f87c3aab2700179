/*
 * Answers yes/no questions about pages and rails by comparing aliases and component ids against an
 * alias config. The config is taken from the config cache on first use and kept for the life of
 * the helper. Every check turns a missing page, item list or config into false or an empty list
 * instead of failing. Callers pass in a page or a component renderer, and no call order is needed.
 */
package com.veltavo.plus.presentation.utils

import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.config.domain.models.AliasListConfig
import com.veltavo.plus.presentation.heroes.models.HeroButtonStyle

/**
 * A utility class to handle all things Alias for the app.
 */
class PageAliasHelper(
    configCache: ConfigCacheImpl
) {

    /**
     * The lazy delegate reads the cache once, so later cache changes, or a null first read, stay
     * fixed for this instance.
     */
    private val aliasConfig: Lazy<AliasListConfig?> = lazy { configCache.aliasListConfig }

    fun getAliasConfig(): AliasListConfig? = aliasConfig.value

    /**
     * Gives an empty list when the config or its menu aliases are missing.
     */
    fun getAliases() = getAliasConfig()?.browseMenuAliases ?: listOf()

    fun isPageAlias(pageAlias: String): Boolean {
        // An empty alias returns false without loading the config.
        return if (pageAlias.isEmpty()) {
            false
        } else {
            getAliasConfig()?.browsePageAliases?.contains(pageAlias)
                ?: false
        }
    }

    /**
     * Takes the first page item whose collection title equals the renderer's display title, then
     * compares that collection's alias with the continue-watching rail alias.
     */
    fun isAliasMatch(componentRenderer: ComponentRenderer): Boolean {
        val page = componentRenderer.templateData

        val alias = page
            ?.items
            ?.firstOrNull { it.collection?.title == componentRenderer.displayTitle }
            ?.collection
            ?.alias

        val isAListedAlias = (alias == aliasConfig.value?.continueWatchingRailAlias)
        return isAListedAlias
    }

    fun isTaxonomyPage(pageAlias: String?, page: Page?): Boolean {
        val aliasConfig = getAliasConfig()
        // Home page aliases count as taxonomy pages; otherwise look for a taxonomy container on the page
        return if (aliasConfig?.homePageAliases?.contains(pageAlias) == true) {
            true
        } else {
            page?.items?.any { it.collection?.component?.id == "taxonomy-container" } ?: false
        }
    }

    /**
     * Delegates with no extra logic, so it always matches isTaxonomyPage.
     */
    fun isTaxonomy(pageAlias: String?, page: Page?): Boolean {
       return isTaxonomyPage(pageAlias, page)
    }

    fun isPageInList(page: Page?): Boolean {
        // Comparing with true turns a missing config or alias list into false.
        return aliasConfig.value?.myListPageAliases?.contains(page?.alias) == true
    }

    fun hasFlag(page: Page?): Boolean {
        return page?.displayMetaData ?: false
    }

    fun isPlaylistPage(page: Page?): Boolean {
        return page?.component?.id == "playlist-page"
    }

    fun hasPrimaryHero(page: Page?): Boolean {
        // Only a hero component using the primary template counts; heroes with other templates do
        // not.
        return page?.items?.any {
            it.collection?.component?.id == "hero" && it.collection?.component?.templateId == HeroButtonStyle.PRIMARY.value
        } ?: false
    }

    fun isSearchPage(page: Page?): Boolean {
        // This is a case-sensitive substring match, so any alias that contains "search" qualifies.
        return page?.alias?.contains("search") ?: false
    }

    /**
     * Hands back the given listener only when some rail carries the my-list rail alias, and null
     * otherwise, so callers can pass the result on as is.
     */
    fun hasMyListAlias(componentRenderer: ComponentRenderer, pageRequestListener: PageRequestListener?): PageRequestListener? {
        val isAlias = componentRenderer.templateData?.items?.any { it.collection?.alias == getAliasConfig()?.myListRailAlias } ?: false
        if (isAlias) {
            return pageRequestListener
        }
        return null
    }

    companion object
}
