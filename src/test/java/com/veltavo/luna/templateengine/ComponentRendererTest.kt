/*
 * Tests how a renderer's range slices its template's items, where the template holds count items
 * with ids id0 upward and the title Rail. A range picks the items at those indices and each item
 * takes the template's title. The display title shows only when the range starts at zero. A range
 * beyond the items is clamped to them, and a later, wider range replaces a narrower one.
 */
package com.veltavo.luna.templateengine

import com.veltavo.luna.core.models.data.CollectionItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentRendererTest {

    private fun item(id: String) = CollectionItem(
        id = id, parentCollectionId = null, publishStart = null, publishEnd = null, title = null,
        description = null, video = null, link = null, taxonomyNode = null, image = null, show = null,
        channel = null, collection = null, article = null, meta = null, secondaryTitle = null, links = null
    )

    private fun renderer(count: Int): ComponentRenderer {
        val template = object : ComponentTemplate("rail", emptyList()) {
            override fun createComponents(): List<ComponentRenderer> = emptyList()
        }
        template.title = "Rail"
        template.componentItems = List(count) { item("id$it") }
        return object : ComponentRenderer(template) {
            override fun createViewHolderInternal(arguments: ComponentTemplate.ViewArguments) =
                throw UnsupportedOperationException()
        }
    }

    @Test
    fun aRangeLimitsTheItemsAndOnlyTheFirstSliceShowsTheTitle() {
        val renderer = renderer(5)

        // Of five items, 1..3 gives id1 to id3, and because the range does not start at 0 the
        // display title is empty.
        renderer.range = 1..3
        assertEquals(listOf("id1", "id2", "id3"), renderer.items.map { it.id })
        assertEquals(listOf("Rail", "Rail", "Rail"), renderer.items.map { it.title })
        assertEquals("", renderer.displayTitle)

        renderer.range = 0..1
        assertEquals("Rail", renderer.displayTitle)
    }

    @Test
    fun aRangePastTheItemsIsClampedToThem() {
        val renderer = renderer(4)

        // Over four items, -2..9 is clamped to 0..3, which covers all four.
        renderer.range = -2..9

        assertEquals(0..3, renderer.range)
        assertEquals(4, renderer.items.size)
    }

    @Test
    fun aWiderRangeAfterANarrowerOneIsKept() {
        val renderer = renderer(5)

        renderer.range = 0..1
        renderer.range = 0..3

        assertEquals(0..3, renderer.range)
        assertEquals(4, renderer.items.size)
    }
}
