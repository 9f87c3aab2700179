/*
 * Loads an article by id from the Sonic repository and maps the Sonic model into the app's Article
 * model, emitting it once as a Single.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.core.models.data.Article
import com.veltavo.luna.data.SonicRepository
import com.veltavo.sonicclient.model.SArticle
import io.reactivex.Single

class GetArticleUseCase(private val repository: SonicRepository) {

    private fun toArticle(it: SArticle) = Article.fromSonicArticle(it)

    fun getArticle(articleId: String): Single<Article> =
        repository.getArticle(articleId)
            .map { toArticle(it) }
}
