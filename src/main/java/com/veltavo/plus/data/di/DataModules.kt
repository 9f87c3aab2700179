/*
 * Builds the Koin dependency graph for the data layer and exports it as `modules`, a list that
 * combines one locally defined module with the billing, luna, data source and launch persistence
 * modules. Each binding is a lambda of type (Scope, ParametersHolder) -> T, kept in the `instance`
 * field of a small private object and registered by `defineModules` as either a `single` or a
 * `factory`. The lambdas ignore their ParametersHolder and pull dependencies through `scope.get()`
 * only when the binding is resolved, so declaration order does not matter. The event subjects and
 * Gson are singletons; every other binding builds a new object on each request.
 */
@file:JvmName("DataModules")

package com.veltavo.plus.data.di

import com.veltavo.plus.analytics.repositories.AnalyticsPreferences
import com.veltavo.plus.common.config.data.mappers.AppVersionParser
import com.veltavo.plus.common.config.data.mappers.FrictionlessMapper
import com.veltavo.plus.common.config.data.mappers.FrictionlessSubscriptionValidator
import com.veltavo.plus.common.config.data.mappers.PaywallDisabledMapper
import com.veltavo.plus.common.config.data.mappers.PromotionCopyMapper
import com.veltavo.plus.common.config.data.mappers.PromotionCopyValidator
import com.veltavo.plus.common.config.data.repositories.FeatureFlagRepositoryImpl
import com.veltavo.plus.common.config.data.repositories.PaywallRepositoryImpl
import com.veltavo.plus.common.config.domain.repositories.ConfigSyncRepository
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.configuration.luna.di.lunaModule
import com.veltavo.plus.data.PlusDataSource
import com.veltavo.plus.data.cache.CacheReader
import com.veltavo.plus.data.cache.CacheWriter
import com.veltavo.plus.data.cache.ConfigRepository
import com.veltavo.plus.data.cache.SignInCache
import com.veltavo.plus.data.local.config.ConfigMarker
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.data.reporting.RemoteLogTree
import com.veltavo.plus.data.repositories.ContentRepository
import com.veltavo.plus.data.repositories.LunaChannelRepository
import com.veltavo.plus.data.repositories.PictorialRatingFlagRepositoryImpl
import com.veltavo.plus.data.repositories.ProfileUserRepository
import com.veltavo.plus.data.repositories.ShowRepository
import com.veltavo.plus.data.repositories.UserDetailsRepositoryImpl
import com.veltavo.plus.domain.repositories.AppConfigRepository
import com.veltavo.plus.domain.repositories.ProfileRepository
import com.veltavo.plus.hometerritory.data.HomeTerritoryDataSource
import com.veltavo.plus.hometerritory.data.luna.LunaHomeTerritorySource
import com.veltavo.plus.hometerritory.data.mediators.HomeTerritoryMediator
import com.veltavo.plus.hometerritory.data.mediators.HomeTerritoryRepository
import com.veltavo.plus.infrastructure.providers.LocalConfigProvider
import com.veltavo.plus.infrastructure.providers.PlaceholderLocalConfig
import com.veltavo.plus.legacy.consent.data.ConsentsCacheDataSource
import com.veltavo.plus.legacy.consent.data.ConsentsRepositoryImpl
import com.veltavo.plus.legacy.consent.domain.repository.ConsentRepository
import com.veltavo.plus.mylist.data.persistence.SortOrderPersistence
import com.veltavo.plus.mylist.data.persistence.api.MyListPersistenceApi
import com.veltavo.plus.mylist.data.repositories.MyListRepositoryImpl
import com.veltavo.plus.mylist.domain.repositories.MyListRepository
import com.veltavo.plus.persistence.launch.di.dataSourceModule as dataSourceKoinModule
import com.veltavo.plus.persistence.launch.di.launchPersistenceModule as launchPersistenceKoinModule
import com.veltavo.plus.splash.data.luna.LunaSdkRepository
import com.veltavo.plus.splash.data.luna.SplashLunaDataSource
import com.veltavo.plus.splash.data.repositories.mappers.ConfigModelMapper
import com.veltavo.plus.splash.data.repositories.mappers.LocalConfigMapper
import com.veltavo.plus.splash.domain.repositories.SplashRepository
import com.veltavo.plus.store.billing.di.billingKoinModule
import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageTabsContainer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.subjects.BehaviorSubject
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Koin tells apart bindings of the same type only by qualifier. Two singles below are both
 * PublishSubject<Unit>, so emitters and listeners must use the same qualifier to reach the same
 * subject.
 */
val profileSelectedQualifier = StringQualifier("profileSelectedQualifier")
val tabbedComponentPageTypeQualifier = StringQualifier("tabbedComponentPageTypeQualifier")
val heroPrimaryTouchQualifier = StringQualifier("heroPrimaryTouchQualifier")
val favoriteToggleResponseReceivedQualifier = StringQualifier("favoriteToggleResponseReceivedQualifier")

/**
 * Koin's Module.plus(Module) gives a List<Module>, and the stdlib List + element then appends each
 * remaining module, so the local module comes first followed by the four imported ones.
 */
val modules: List<Module> = module(
    moduleDeclaration = DataModuleDefinition.instance
) + billingKoinModule +
    lunaModule +
    dataSourceKoinModule +
    launchPersistenceKoinModule

private object DataModuleDefinition {

    /**
     * Typed as Module.() -> Unit so it can be passed as `moduleDeclaration`; when Koin runs it,
     * the lambda's receiver is the module being built and defineModules registers into it.
     */
    val instance: Module.() -> Unit = { defineModules() }

    /**
     * A `single` is created once, on first resolution, and then shared; a `factory` runs its
     * lambda again on every resolution, so factory-built objects hold no state between injections.
     */
    private fun Module.defineModules() {

        // One shared PublishSubject<Boolean>: every class injecting this qualifier sees the same
        // stream, and a value pushed with no current subscriber is lost, because PublishSubject
        // does not replay.
        single(
            qualifier = heroPrimaryTouchQualifier,
            definition = BooleanSubjectFactory.instance
        )

        // Registered as a single, so the replayed latest tab state described on TabsSubjectFactory
        // is shared by every injection point instead of reset per consumer.
        single(
            qualifier = tabbedComponentPageTypeQualifier,
            definition = TabsSubjectFactory.instance
        )

        // Same element type as the profileSelectedQualifier binding but a separate subject; events
        // pushed here never reach listeners of the other qualifier.
        single(
            qualifier = favoriteToggleResponseReceivedQualifier,
            definition = UnitSubjectFactory.instance
        )
        // The Luna-backed repositories and PlusDataSource are factories, so each injection gets
        // its own wrapper around whatever single lunaSDK instance the luna module provides.
        factory(definition = LunaChannelRepositoryFactory.instance)
        factory(definition = AnalyticsFactory.instance)
        factory(definition = PlusDataSourceFactory.instance)
        factory(definition = ContentRepositoryFactory.instance)
        factory(definition = ProfileUserRepositoryFactory.instance)
        // Built by UnitSubjectSingletonFactory, whose body is the same as UnitSubjectFactory's;
        // the qualifier, not the factory object, is what makes this a distinct shared subject.
        single(
            qualifier = profileSelectedQualifier,
            definition = UnitSubjectSingletonFactory.instance
        )

        factory(definition = UiProviderFactory.instance)

        factory(definition = TimberLoggerFactory.instance)

        // Gson is a single: GsonBuilder with no options, shared by all callers.
        single(definition = GsonFactory.instance)

        factory(definition = LunaRepositoryFactory.instance)

        factory(definition = SplashRepositoryFactory.instance)

        factory(definition = SplashLunaFactory.instance)

        // LocalConfigFactory and ConfigMarkerFactory bind interfaces to implementations that take
        // no dependencies; the configuration repositories below resolve them by type.
        factory(definition = LocalConfigFactory.instance)
        factory(definition = ConfigMarkerFactory.instance)
        factory(definition = LocalConfigMapperFactory.instance)
        factory(definition = CacheReaderFactory.instance)
        factory(definition = AppConfigRepositoryFactory.instance)

        // The mediator declared here is a dependency of SplashRepositoryImpl, and it in turn needs
        // a home territory data source, which HometerritoryRepositoryFactory on the next binding
        // provides.
        factory(definition = HometerritoryMediatorFactory.instance)

        factory(definition = HometerritoryRepositoryFactory.instance)
        factory(definition = ConfigModelMapperFactory.instance)
        // FeatureFlagRepositoryImpl depends on the FrictionlessMapper and PromotionCopyMapper
        // bindings declared just after it; resolution is lazy, so this works despite the order.
        factory(definition = ConfigDomainRepositoryFactory.instance)

        factory(definition = FrictionlessMapperFactory.instance)

        factory(definition = PromotionCopyMapperFactory.instance)
        factory(definition = PaywallDisabledMapperFactory.instance)
        factory(definition = PaywallRepositoryFactory.instance)

        factory(definition = AppVersionParserFactory.instance)

        factory(definition = ProfileRepositoryFactory.instance)

        factory(definition = CacheWriterFactory.instance)

        factory(definition = ConsentRepositoryFactory.instance)
        factory(definition = ConsentsCacheDataSourceFactory.instance)

        factory(definition = MyListRepositoryFactory.instance)
        factory(definition = MyListPersistenceFactory.instance)
    }

    /**
     * Each call creates a new PublishSubject; as a single it runs only once, yielding one subject
     * for favoriteToggleResponseReceivedQualifier.
     */
    private object UnitSubjectFactory {
        val instance: (Scope, ParametersHolder) -> io.reactivex.subjects.PublishSubject<Unit> = { _, _ ->
            io.reactivex.subjects.PublishSubject.create()
        }
    }

    /**
     * createDefault makes the first subscriber receive State.Default before any tab type is
     * pushed, and later subscribers receive the latest value.
     */
    private object TabsSubjectFactory {
        val instance: (Scope, ParametersHolder) -> BehaviorSubject<TabbedPageTabsContainer.State> = { _, _ ->
            BehaviorSubject.createDefault(TabbedPageTabsContainer.State.Default)
        }
    }

    private object HometerritoryRepositoryFactory {
        /**
         * Binds the HomeTerritoryDataSource interface to the Luna implementation;
         * `bootstrapFeature` is resolved by the constructor's parameter type, which Kotlin infers
         * for `scope.get()`.
         */
        val instance: (Scope, ParametersHolder) -> HomeTerritoryDataSource = { scope, _ ->
            LunaHomeTerritorySource(bootstrapFeature = scope.get())
        }
    }

    private object BooleanSubjectFactory {
        val instance: (Scope, ParametersHolder) -> io.reactivex.subjects.PublishSubject<Boolean> = { _, _ ->
            io.reactivex.subjects.PublishSubject.create()
        }
    }

    private object ConfigDomainRepositoryFactory {
        /**
         * All five dependencies are looked up on each resolution; if one has no binding in the
         * loaded modules, Koin fails when this repository is requested, not at startup.
         */
        val instance: (Scope, ParametersHolder) -> ConfigSyncRepository = { scope, _ ->
            FeatureFlagRepositoryImpl(
                configCache = scope.get(),
                localConfigDataSource = scope.get(),
                frictionlessSubscriptionFeatureFlagMapper = scope.get(),
                promotionalCopyFeatureFlagMapper = scope.get(),
                dispatcherProvider = scope.get()
            )
        }
    }

    private object SplashRepositoryFactory {
        /**
         * Written with the fully qualified class name; it needs seven dependencies, including the
         * home territory mediator and two Luna initialisation mappers.
         */
        val instance: (Scope, ParametersHolder) -> SplashRepository = { scope, _ ->
            com.veltavo.plus.splash.data.repositories.SplashRepositoryImpl(
                initialisationDataSource = scope.get(),
                configurationDataSource = scope.get(),
                localConfigDataSource = scope.get(),
                homeTerritoryHintMediator = scope.get(),
                configToLunaInitialisationMapper = scope.get(),
                configToLunaRealmInitialisationMapper = scope.get(),
                dispatcherProvider = scope.get()
            )
        }
    }

    private object PlusDataSourceFactory {
        val instance: (Scope, ParametersHolder) -> PlusDataSource = { scope, _ ->
            PlusDataSource(lunaSDK = scope.get())
        }
    }

    private object GsonFactory {
        val instance: (Scope, ParametersHolder) -> Gson = { _, _ ->
            GsonBuilder().create()
        }
    }

    /**
     * Here ConfigRepository is the imported com.veltavo.plus.data.cache class implementing
     * CacheReader, not the common.config repository type bound by PaywallRepositoryFactory.
     */
    private object CacheReaderFactory {
        val instance: (Scope, ParametersHolder) -> CacheReader = { scope, _ ->
            ConfigRepository(
                localConfigDataSource = scope.get(),
                configCache = scope.get()
            )
        }
    }

    private object LocalConfigMapperFactory {
        val instance: (Scope, ParametersHolder) -> LocalConfigMapper = { _, _ ->
            LocalConfigMapper()
        }
    }

    private object HometerritoryMediatorFactory {
        val instance: (Scope, ParametersHolder) -> HomeTerritoryMediator = { scope, _ ->
            HomeTerritoryRepository(
                storeInfoDataSource = scope.get(),
                homeTerritoryHintDataSource = scope.get()
            )
        }
    }

    private object PaywallRepositoryFactory {
        /**
         * The return type is spelled out in full because the simple name ConfigRepository already
         * refers to the data.cache import in this file.
         */
        val instance: (Scope, ParametersHolder) -> com.veltavo.plus.common.config.data.repositories.ConfigRepository =
            { scope, _ ->
                PaywallRepositoryImpl(
                    configCache = scope.get(),
                    localConfigDataSource = scope.get(),
                    paywallConfigMapper = scope.get()
                )
            }
    }

    private object TimberLoggerFactory {
        /**
         * The tree comes from RemoteLogTree.createTree, fed with the error reporter, config cache
         * and user feature; as a factory, every resolution calls createTree again and returns a
         * separate tree.
         */
        val instance: (Scope, ParametersHolder) -> timber.log.Timber.Tree = { scope, _ ->
            RemoteLogTree.createTree(
                errorReporter = scope.get(),
                configCache = scope.get(),
                userFeature = scope.get()
            )
        }
    }

    private object AnalyticsFactory {
        /**
         * The Context comes from a plain `scope.get()` by type, which depends on an Android
         * Context being registered in Koin, just as UiProviderFactory does through
         * androidContext().
         */
        val instance: (Scope, ParametersHolder) -> AnalyticsPreferences = { scope, _ ->
            AnalyticsPreferences(context = scope.get())
        }
    }

    /**
     * Kept apart from UnitSubjectFactory although the body is the same; it serves the
     * profileSelectedQualifier single.
     */
    private object UnitSubjectSingletonFactory {
        val instance: (Scope, ParametersHolder) -> io.reactivex.subjects.PublishSubject<Unit> = { _, _ ->
            io.reactivex.subjects.PublishSubject.create()
        }
    }

    private object LocalConfigFactory {
        val instance: (Scope, ParametersHolder) -> ConfigProvider = { _, _ ->
            LocalConfigProvider()
        }
    }

    private object ConfigMarkerFactory {
        val instance: (Scope, ParametersHolder) -> ConfigMarker = { _, _ ->
            PlaceholderLocalConfig()
        }
    }

    private object SplashLunaFactory {
        val instance: (Scope, ParametersHolder) -> SplashLunaDataSource = { scope, _ ->
            LunaSdkRepository(lunaSdkInitializer = scope.get())
        }
    }

    /**
     * A factory, so ConsentsRepositoryImpl receives a fresh cache data source each time it is
     * built; any state shared between them lives behind the injected persistentDataSourceProvider.
     */
    private object ConsentsCacheDataSourceFactory {
        val instance: (Scope, ParametersHolder) -> ConsentsCacheDataSource = { scope, _ ->
            ConsentsCacheDataSource(persistentDataSourceProvider = scope.get())
        }
    }

    /**
     * The PromotionCopyMapper interface is backed by PromotionCopyValidator, which needs no
     * dependencies.
     */
    private object PromotionCopyMapperFactory {
        val instance: (Scope, ParametersHolder) -> PromotionCopyMapper = { _, _ ->
            PromotionCopyValidator()
        }
    }

    /**
     * androidContext() makes Koin throw if it was started without an Android context, so this
     * binding only works after androidContext is set at Koin start.
     */
    private object UiProviderFactory {
        val instance: (Scope, ParametersHolder) -> ResourceProvider = { scope, _ ->
            ResourceProvider(context = scope.androidContext())
        }
    }

    private object ConsentRepositoryFactory {
        val instance: (Scope, ParametersHolder) -> ConsentRepository = { scope, _ ->
            ConsentsRepositoryImpl(
                consentsCacheDataSource = scope.get(),
                oneTrustConfigDataSource = scope.get(),
                dispatcherProvider = scope.get()
            )
        }
    }

    /**
     * FrictionlessMapper is backed by FrictionlessSubscriptionValidator, which reads from the same
     * local config data source binding as the repositories that use it.
     */
    private object FrictionlessMapperFactory {
        val instance: (Scope, ParametersHolder) -> FrictionlessMapper =
            { scope, _ ->
                FrictionlessSubscriptionValidator(
                    localConfigDataSource = scope.get()
                )
            }
    }

    /**
     * ProfileRepository is fulfilled by UserDetailsRepositoryImpl, which wraps a user details data
     * source resolved by type.
     */
    private object ProfileRepositoryFactory {
        val instance: (Scope, ParametersHolder) -> ProfileRepository = { scope, _ ->
            UserDetailsRepositoryImpl(
                userDetailsDataSource = scope.get()
            )
        }
    }

    private object LunaChannelRepositoryFactory {
        val instance: (Scope, ParametersHolder) -> LunaChannelRepository = { scope, _ ->
            LunaChannelRepository(lunaSDK = scope.get())
        }
    }

    /**
     * CacheWriter is fulfilled by SignInCache over the sign-in shared preference binding, with the
     * dispatcher provider also resolved by type.
     */
    private object CacheWriterFactory {
        val instance: (Scope, ParametersHolder) -> CacheWriter = { scope, _ ->
            SignInCache(
                signInSharedPreference = scope.get(),
                dispatcherProvider = scope.get()
            )
        }
    }

    /**
     * Takes both a profile feature and a user feature; the TimberLoggerFactory tree also resolves
     * the user feature type.
     */
    private object ProfileUserRepositoryFactory {
        val instance: (Scope, ParametersHolder) -> ProfileUserRepository = { scope, _ ->
            ProfileUserRepository(
                profileFeature = scope.get(),
                userFeature = scope.get()
            )
        }
    }

    private object ContentRepositoryFactory {
        val instance: (Scope, ParametersHolder) -> ContentRepository = { _, _ ->
            ContentRepository()
        }
    }

    /**
     * AppConfigRepository is backed by PictorialRatingFlagRepositoryImpl, so resolving
     * AppConfigRepository yields the pictorial rating flag implementation.
     */
    private object AppConfigRepositoryFactory {
        val instance: (Scope, ParametersHolder) -> AppConfigRepository = { scope, _ ->
            PictorialRatingFlagRepositoryImpl(
                dispatcherProvider = scope.get(),
                pictorialRatingFlagDataSource = scope.get()
            )
        }
    }

    private object ConfigModelMapperFactory {
        val instance: (Scope, ParametersHolder) -> ConfigModelMapper = { _, _ ->
            ConfigModelMapper()
        }
    }

    private object PaywallDisabledMapperFactory {
        val instance: (Scope, ParametersHolder) -> PaywallDisabledMapper = { _, _ ->
            PaywallDisabledMapper()
        }
    }

    private object MyListRepositoryFactory {
        val instance: (Scope, ParametersHolder) -> MyListRepository = { scope, _ ->
            MyListRepositoryImpl(
                myListDataSource = scope.get()
            )
        }
    }

    /**
     * Binds ShowRepository, built over the lunaSDK binding like the other Luna-backed factories.
     */
    private object LunaRepositoryFactory {
        val instance: (Scope, ParametersHolder) -> ShowRepository = { scope, _ ->
            ShowRepository(lunaSDK = scope.get())
        }
    }

    private object AppVersionParserFactory {
        val instance: (Scope, ParametersHolder) -> AppVersionParser = { _, _ ->
            AppVersionParser()
        }
    }

    /**
     * MyListPersistenceApi is backed by SortOrderPersistence; it resolves
     * persistentDataSourceProvider by type, as ConsentsCacheDataSourceFactory does.
     */
    private object MyListPersistenceFactory {
        val instance: (Scope, ParametersHolder) -> MyListPersistenceApi = { scope, _ ->
            SortOrderPersistence(persistentDataSourceProvider = scope.get())
        }
    }
}
