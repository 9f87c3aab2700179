package com.veltavo.plus.domain.model

import androidx.annotation.StringRes
import com.veltavo.discoveryplus.androidtv.R

/**
 * Represents the display part for a link item.
 */
data class DisplayLinkItem(
    val title: String? = null,
    @StringRes val titleRes: Int? = null,
    val args: List<Any>? = null
) : LinkItem(
    title = title,
    layoutId = R.layout.link_footer_card,
    linkName = null
)
