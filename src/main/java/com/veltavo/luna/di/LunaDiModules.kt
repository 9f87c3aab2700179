/*
 * Groups the app's Koin definitions into modules by area and collects them in the modules list,
 * which is what gets loaded into the container. Each single is built once, on first request, and
 * then shared. Each factory builds a new instance every time it is injected. Every get() is
 * resolved by the constructor parameter's type from any module in that list, so a definition may
 * depend on one declared in another module.
 */
@file:JvmName("LunaDiModules")

package com.veltavo.luna.di

import com.veltavo.luna.data.SonicClientHolder
import com.veltavo.luna.data.di.dataModule
import com.veltavo.luna.domain.di.domainModule
import com.veltavo.luna.features.ArticleFeature
import com.veltavo.luna.features.CastMetadataFeature
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.LunaConfigurationProvider
import com.veltavo.luna.features.UserFeature
import com.veltavo.luna.features.analytics.AnalyticsFeature
import com.veltavo.luna.features.purchase.PurchaseAnalytics
import com.veltavo.luna.infrastructure.di.diModule
import com.veltavo.luna.mappers.BrandConfigMapper
import com.veltavo.luna.presentation.di.appModule
import com.veltavo.luna.templateengine.ComponentFactoryRegistry
import com.veltavo.luna.templateengine.NavigationFactories
import com.veltavo.luna.templateengine.PageBuilder
import com.veltavo.luna.templateengine.PageFactoryRegistry
import com.veltavo.luna.templateengine.TemplateEngine
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.plus.downloads.downloadssupport.data.persistence.di.persistenceModule
import org.koin.core.module.Module
import org.koin.dsl.module

val coreModule =
    module {
        // Passing this lets the helper add its definitions straight into coreModule rather than
        // into a separate module.
        UtilsModule.defineModule(this)
        // The template engine and the registries its factories are registered in, one each.
        single { PageFactoryRegistry() }
        single { ComponentFactoryRegistry() }
        single { NavigationFactories() }
        // Because the registries are single, the engine and any other consumer of the same
        // registry type share one instance, so factories registered there are seen by the engine.
        single { TemplateEngine(get(), get(), get(), get()) }
        single { PageBuilder(get(), get(), get()) }
    }
val settingsModule =
    module {
        FeatureFlagModule(this)
        single { LunaConfigurationProvider(get(), get()) }
    }
val sessionModule =
    module {
        // The Labs client the session set-up creates and the Labs requests read.
        single { SonicClientHolder() }
    }
val playerModule =
    module {
        PluginsModule(this)
    }
val networkModule =
    module {
    }
val storageModule =
    module {
    }
val loginModule =
    module {
        single {
            // The thirteen get() calls are matched by type; if any type has no definition, Koin
            // throws when LoginFeature is first requested, not when the module is declared.
            LoginFeature(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
val useCaseFeatureModule =
    module {
        // factory gives each caller a fresh ArticleFeature, unlike the shared singles above.
        factory<ArticleFeature> { ArticleFeature(get()) }
        FeatureModule.defineModule(this)
    }
val userModule =
    module {
        ProfilesModule(this)
        // Profile definitions are added just before this, in the same module; UserFeature's twelve
        // dependencies are resolved by type when it is first requested.
        single { UserFeature(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
val extraFeatureModule =
    module {
        factory { CastMetadataFeature(get()) }
    }
val analyticsPurchaseModule =
    module {
        single { AnalyticsFeature() }

        factory<PurchaseAnalytics> { PurchaseAnalytics(get()) }
        PurchaseModule.defineModule(this)
    }
val bootstrapModule =
    module {
    }
val castModule: Module =
    module {

        // Wraps an existing static accessor; Koin calls getInstance() once and then hands out that
        // same object.
        single { CastInteractor.getInstance() }
    }

val downloadModule =
    module {
    }

val mapperBootstrapModule =
    module {
        factory { BrandConfigMapper() }
        single { com.veltavo.luna.features.BootstrapFeature(get(), get(), get(), get(), get()) }
    }

val navigationModule = module {
    // As with the other helpers, the definitions are written into this module through its
    // receiver.
    NavigationModule(this)
}

// all Koin modules our app will use

val modules =
    listOf(
        coreModule,
        dataModule,
        domainModule,
        diModule,
        appModule,
        settingsModule,
        sessionModule,
        networkModule,
        loginModule,
        useCaseFeatureModule,
        userModule,
        playerModule,
        extraFeatureModule,
        analyticsPurchaseModule,
        navigationModule,
        castModule,
        bootstrapModule,
        mapperBootstrapModule,
        downloadModule,
        storageModule,
        persistenceModule,
    )
