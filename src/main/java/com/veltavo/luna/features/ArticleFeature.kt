/*
 * Looks up an article by its alias by passing the call straight to the injected use case and
 * returning its Single unchanged.
 */
package com.veltavo.luna.features

import com.veltavo.luna.core.models.data.Article
import com.veltavo.luna.domain.usecases.GetArticleUseCase
import io.reactivex.Single

class ArticleFeature(private val getArticleUseCase: GetArticleUseCase) {

    fun getArticle(articleAlias: String): Single<Article> =
        getArticleUseCase.getArticle(articleAlias)
}
