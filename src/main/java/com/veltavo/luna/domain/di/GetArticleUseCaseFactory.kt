/*
 * Creates a GetArticleUseCase whose only constructor argument is resolved from the Koin scope by
 * its declared type; a failed lookup surfaces as a Koin exception.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.GetArticleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetArticleUseCaseFactory : (Scope, ParametersHolder) -> GetArticleUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetArticleUseCase = with(scope) {
        GetArticleUseCase(get())
    }

    companion object {
        val instance: GetArticleUseCaseFactory = GetArticleUseCaseFactory()
    }
}
