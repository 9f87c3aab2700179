/*
 * Creates a PageItemsPaginationLoader from three dependencies resolved from the Koin scope by
 * type: sonicPageMapper, getPageFromUrlUseCase and templateEngineFeature. A failure in any of
 * those lookups throws before the loader exists.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.presentation.viewmodel.helpers.PageItemsPaginationLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PageItemsPaginationLoaderFactory : Function2<Scope, ParametersHolder, PageItemsPaginationLoader> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PageItemsPaginationLoader =
        PageItemsPaginationLoader(
            sonicPageMapper = p1.get(),
            getPageFromUrlUseCase = p1.get(),
            templateEngineFeature = p1.get()
        )
}
