/*
 * Koin factory that builds PageAliasHelper from the concrete ConfigCacheImpl; the companion
 * INSTANCE provides one shared function object.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.presentation.utils.PageAliasHelper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class PageAliasHelperFactory : Lambda<PageAliasHelper>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, PageAliasHelper> {
    companion object {
        @JvmField
        val INSTANCE = PageAliasHelperFactory()
    }

    override fun invoke(single: Scope, it: org.koin.core.parameter.ParametersHolder): PageAliasHelper {
        // The lookup asks for ConfigCacheImpl itself, so a binding registered only under the
        // ConfigCache interface would not match it.
        return PageAliasHelper(single.get<ConfigCacheImpl>(ConfigCacheImpl::class, null, null))
    }
}
