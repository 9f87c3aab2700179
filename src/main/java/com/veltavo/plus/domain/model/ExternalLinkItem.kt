package com.veltavo.plus.domain.model

/**
 * Represents an external link [LinkItem].
 */
data class ExternalLinkItem(
    val url: String,
    val title: String,
    override val aliasName: String?,
    val linkName: String?
) : LinkItem(
    title = title,
    aliasName = aliasName,
    linkName = linkName
)
