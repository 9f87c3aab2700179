/*
 * Converts a Sonic client SArticle into a serializable Article. The body rich-text list and the
 * top image are built by the sibling factories.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SArticle
import java.io.Serializable

data class Article(
    var id: String?,
    var name: String?,
    var state: String?,
    var title: String?,
    var alias: String?,
    var richTextHtml: List<ArticleBodyRichText>,
    var topImage: Image?
) : Serializable {
    companion object {
        /**
         * Returns null for a null input. Otherwise the scalar fields are copied as-is, and a null
         * body becomes an empty list.
         */
        fun fromSonicArticle(article: SArticle?): Article? =
            if (article == null) null else
                Article(
                    article.id,
                    article.name,
                    article.state,
                    article.title,
                    article.alias,
                    ArticleBodyRichText.fromSonicList(article.body),
                    Image.fromSonicImage(article.topImage)
                )
    }
}
