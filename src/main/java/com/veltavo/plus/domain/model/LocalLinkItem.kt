package com.veltavo.plus.domain.model

/**
 * Represents the local action that will be executed when clicked.
 */
data class LocalLinkItem(
    val type: LinkCard
) : LinkItem(linkName = null)
