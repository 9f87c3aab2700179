/*
 * Read-only derived properties on PageLoadRequest. They read paging and query filters, and they
 * classify a request as player, browse or detail from its target, click context and hook
 * parameters.
 */
package com.veltavo.luna.templateengine

import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.utils.StringUtils

val PageLoadRequest.pageNumber: Int
    get() = StringUtils.toIntOrDefault(contentFiltersMap["page[items.number]"], 0)

val PageLoadRequest.contentFilterQuery: String?
    get() = contentFiltersMap["contentFilter[query]"]

/**
 * Every request for which isPlayerPage is true is also true here.
 */
val PageLoadRequest.isPlayerOrBrowsePage: Boolean
    get() = matchesPrimaryRoute || isPlayerPage || pageLoadRequestContext is ItemClick.EmptyClick || pageLoadRequestContext is ItemClick.LinkItemClick

/**
 * A null sourcePageRegex counts as no match rather than failing.
 */
private val PageLoadRequest.matchesPrimaryRoute: Boolean
    get() = PageLoadRequest.sourcePageRegex?.containsMatchIn(targetPage) == true

val PageLoadRequest.isDetailPage: Boolean
    get() = pageLoadRequestContext is ItemClick.EmptyClickOne || pageLoadRequestContext is ItemClick.EmptyClickTwo

/**
 * Matches the literal playlist-player target used by PlaylistPageRequester, any target matching
 * targetPageRegex, or a hook parameter equal to player_page.
 */
val PageLoadRequest.isPlayerPage: Boolean
    get() = targetPage == "playlist-player" ||
        (PageLoadRequest.targetPageRegex?.containsMatchIn(targetPage) == true ||
            pageLoadedHookParams.contains("player_page"))
