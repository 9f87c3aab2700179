/*
 * Registers the URL use cases with Koin, binding each interface to an implementation built from
 * the UrlsRepository that get() resolves. Every binding is a factory, so each injection creates a
 * new instance. No repository is declared here, so a loaded module must provide one before any of
 * these use cases is requested.
 */
package com.veltavo.plus.common.config.urls.domain.di

import com.veltavo.plus.common.config.urls.domain.usecases.ConfigUrlsCacheImpl
import com.veltavo.plus.common.config.urls.domain.usecases.ConfigUrlsFetcherImpl
import com.veltavo.plus.common.config.urls.domain.usecases.ConfigUrlsLoaderImpl
import com.veltavo.plus.common.config.urls.domain.usecases.ConfigUrlsRefresherImpl
import com.veltavo.plus.common.config.urls.domain.usecases.GetHelpUrlUseCase
import com.veltavo.plus.common.config.urls.domain.usecases.GetLegalUrlUseCase
import com.veltavo.plus.common.config.urls.domain.usecases.GetUrlResultUseCase
import com.veltavo.plus.common.config.urls.domain.usecases.GetUrlUseCase
import com.veltavo.plus.common.config.urls.domain.usecases.UrlMapperUseCase
import com.veltavo.plus.common.config.urls.domain.usecases.UrlProviderImpl
import org.koin.core.module.Module
import org.koin.dsl.module

object ConfigUrlsModule {
    val module: Module = module {
            factory<GetUrlUseCase> { UrlProviderImpl(get()) }
            // GetUrlResultUseCase is served with the repository's help URL, and GetHelpUrlUseCase
            // below with its support URL.
            factory<GetUrlResultUseCase> { ConfigUrlsFetcherImpl(get()) }
            factory<GetLegalUrlUseCase> { ConfigUrlsLoaderImpl(get()) }
            factory<UrlMapperUseCase> { ConfigUrlsCacheImpl(get()) }
            factory<GetHelpUrlUseCase> { ConfigUrlsRefresherImpl(get()) }
        }
}
