/*
 * Builds domain navigation items with a helper and runs them through DomainToApiMapper, then back
 * through ApiToDomainMapper, asserting field by field; nothing here needs the Android runtime.
 */
package com.veltavo.plus.navigation

import com.veltavo.plus.navigation.data.persistence.mappers.ApiToDomainMapper
import com.veltavo.plus.navigation.data.persistence.mappers.DomainToApiMapper
import com.veltavo.plus.navigation.domain.models.NavigationData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Navigation items go to storage with their whole fallback chain and come back flat. */
class NavigationItemMappersTest {
    /**
     * Name, alias, title and destination URL are all derived from the id, so each level of a chain
     * is told apart by id alone; a null fallback ends the chain.
     */
    private fun item(id: String, link: Boolean, fallback: NavigationData? = null) = NavigationData(
        id = id, name = "n$id", image = "", alias = "a$id", title = "t$id", isLink = link, template = "",
        destinationPageUrl = "/$id", fallbackItem = fallback, featureEnabled = true
    )

    @Test
    fun theFallbackChainIsStoredAndTheLinkFlagKept() {
        // A three-level chain 1 -> 2 -> 3 with link flags true, false, true: each stored level
        // keeps its own flag, and nothing follows item 3.
        val stored = DomainToApiMapper().map(item("1", true, item("2", false, item("3", true))))
        assertEquals(true, stored.link)
        assertEquals("2", stored.fallbackItem?.id)
        assertEquals(false, stored.fallbackItem?.link)
        assertEquals("3", stored.fallbackItem?.fallbackItem?.id)
        assertNull(stored.fallbackItem?.fallbackItem?.fallbackItem)

        // Reading the stored item back keeps the top item's link flag but not its fallback.
        val read = ApiToDomainMapper().map(stored)
        assertEquals(true, read.isLink)
        assertNull(read.fallbackItem)
    }

    @Test
    fun anItemsOwnAccessibilityTitleIsStored() {
        // The helper leaves accessibilityTitle at its constructor default; copy sets it for this
        // case only.
        val stored = DomainToApiMapper().map(item("1", true).copy(accessibilityTitle = "Home page"))
        assertEquals("Home page", stored.accessibilityTitle)
    }
}
