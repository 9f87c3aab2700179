/*
 * Converts a Sonic page into a Page, mapping its items through the injected page item mapper in
 * order and turning null item and hint lists into empty ones. Whether page metadata is displayed
 * depends on a scan for broadcast tiles.
 */
package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.data.Component
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Page
import com.veltavo.sonicclient.model.SPage

class PageMapperImpl(
    private val pageItemMapper: PageItemMapper,
) : PageMapper {

    /**
     * True when page.data is null or no data entry has an item whose collection component
     * attribute isBroadcastTile parses as true; entries with null data or items count as having
     * none.
     */
    private fun hasNoBroadcastTiles(page: SPage) = page.data?.none { sPageData ->
        sPageData.data?.items?.any {
            it.collection?.component?.customAttributes?.get("isBroadcastTile").toBoolean()
        } ?: false
    } ?: true

    override fun map(param: PageMapper.Param): Page = param.sPage.let { page ->
        Page(
            id = page.id,
            routeId = param.routeId,
            name = page.name,
            title = page.title,
            description = page.description,
            published = page.published,
            state = page.state,
            alias = page.alias,
            component = Component.fromSonic(page.component),
            pageMetadataAuthor = page.pageMetadataAuthor,
            pageMetadataKeywords = page.pageMetadataKeywords,
            pageMetadataDescription = page.pageMetadataDescription,
            items = page.items?.map(pageItemMapper::map) ?: emptyList(),
            hints = page.hints ?: emptyList(),
            backgroundImage = Image.fromSonicImage(page.backgroundImage),
            cmpBrandLogoCTV = Image.fromSonicImage(page.cmpBrandLogoCTV),
            cmpBrandLogoMobile = Image.fromSonicImage(page.cmpBrandLogoMobile),
            displayMetaData = hasNoBroadcastTiles(page)
        )
    }
}
