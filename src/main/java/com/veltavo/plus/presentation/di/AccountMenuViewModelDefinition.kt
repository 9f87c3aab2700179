/*
 * Koin definition that builds AccountMenuViewModel from a CollectionLinksUseCase and the config
 * cache; the definition parameters are not read.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.domain.usecases.CollectionLinksUseCase
import com.veltavo.plus.presentation.viewmodel.AccountMenuViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountMenuViewModelDefinition : Function2<Scope, ParametersHolder, AccountMenuViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): AccountMenuViewModel {

        // Both lookups name a class and no qualifier, so ConfigCacheImpl must be registered under
        // that concrete class for this to resolve.
        return AccountMenuViewModel(
            getMorePageLinksUseCase = scope.get(clazz = CollectionLinksUseCase::class),
            configCache = scope.get(clazz = ConfigCacheImpl::class)
        )
    }
}
