package com.veltavo.plus.domain.model

/**
 * Represents an internal link [LinkItem].
 */
data class InternalLinkItem(
    val path: String,
    val title: String,
    override val aliasName: String?,
    val linkName: String?
) : LinkItem(
    title = title,
    aliasName = aliasName,
    linkName = linkName
)
