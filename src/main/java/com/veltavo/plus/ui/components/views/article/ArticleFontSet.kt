/*
 * Bundles optional header, body and extra article text properties with an untyped font list and
 * holds no logic.
 */
package com.veltavo.plus.ui.components.views.article

class ArticleFontSet(
    val headerProps: ArticleHtmlProps? = null,
    val bodyProps: ArticleHtmlProps? = null,
    val extraProps: ArticleHtmlProps? = null,
    val fonts: List<Any?> = listOf(),
    ) {
    companion object
}
