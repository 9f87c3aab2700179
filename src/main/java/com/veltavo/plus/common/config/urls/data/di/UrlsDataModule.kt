/*
 * Registers Koin factory definitions for UrlsRepository plus three URL mappers, so each injection
 * creates a fresh instance.
 */
package com.veltavo.plus.common.config.urls.data.di

import com.veltavo.plus.common.config.urls.data.mappers.ManageProfileUrlMapper
import com.veltavo.plus.common.config.urls.data.mappers.ShortUrlProtocolMapper
import com.veltavo.plus.common.config.urls.data.mappers.UrlProtocolMapper
import com.veltavo.plus.common.config.urls.data.repositories.ConfigUrlsRepository
import com.veltavo.plus.common.config.urls.domain.repositories.UrlsRepository
import org.koin.dsl.module

val urlsDataModule = module {
    factory<UrlsRepository> {
        // Each get() resolves one constructor argument by its inferred type when the instance is
        // created, so a missing definition fails at that point, not when the module loads.
        ConfigUrlsRepository(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    factory<UrlProtocolMapper> {
        UrlProtocolMapper()
    }

    factory<ShortUrlProtocolMapper> {
        ShortUrlProtocolMapper()
    }

    factory<ManageProfileUrlMapper> {
        ManageProfileUrlMapper(
            get(),
        )
    }
}
