/*
 * Builds the Koin dependency graph for the data layer. Each private lambda in DataKoinModule takes
 * the resolving scope and call parameters and returns one instance, and its declared return type
 * sets the type it is bound under. The instance block registers those lambdas and further named
 * definitions either as singles, one object per Koin container built on first lookup, or as
 * factories, a fresh object on every lookup. Constructor arguments come from scope.get(), matched
 * by parameter type, so matching definitions must exist when an object is looked up, not when it
 * is registered. dataModule runs that block once to produce the module to load.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.LunaRepository
import com.veltavo.luna.data.SessionStore
import com.veltavo.luna.data.SonicClientHolder
import com.veltavo.luna.data.SonicRetryPredicate
import com.veltavo.luna.data.login.AnonymousTokenParser
import com.veltavo.luna.mappers.PlayerAttributesDtoMapper
import com.veltavo.luna.mappers.PlayerAttributesMapper
import com.veltavo.luna.data.login.PageCache
import com.veltavo.luna.data.login.PartnerAttributesStore
import com.veltavo.luna.data.mappers.ProfileMapper
import com.veltavo.luna.data.mappers.SonicProfileMapper
import com.veltavo.luna.data.mappers.TerritoryPickerMapper
import com.veltavo.luna.data.meta.MetaHandler
import com.veltavo.luna.data.network.LabsSessionSetup
import com.veltavo.luna.data.network.RequestSender
import com.veltavo.luna.data.network.SonicSessionSetup
import com.veltavo.luna.data.network.SonicTerritoryPickerSource
import com.veltavo.luna.data.network.TerritoryPickerApi
import com.veltavo.luna.data.providers.LocaleProvider
import com.veltavo.luna.data.state.StateSubject
import com.veltavo.luna.data.transformers.LunaErrorTransformer
import com.veltavo.luna.data.transformers.SonicApiCallTransformer
import com.veltavo.luna.data.transformers.SonicTokenTransformer
import com.veltavo.luna.di.Qualifiers.defaultLunaSharedPrefQualifier
import com.veltavo.luna.features.localization.LanguagePersistence
import com.veltavo.luna.features.persistence.LunaPersistentStore
import com.veltavo.luna.features.persistence.PreferenceChangeBroadcaster
import com.veltavo.sonicclient.LabsClient
import com.veltavo.sonicclient.api.SonicApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * Holds the definition lambdas, private so that only this file's dataModule can reach them through
 * instance.
 */
private object DataKoinModule {
    /**
     * Registered as a single, so every consumer that asks for StateSubject shares one instance and
     * sees the same state.
     */
    private val StateDefinition:
        (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> StateSubject =
        { _, _ -> StateSubject() }


    /**
     * Registered as a single that takes the LunaPersistentStore single, so all callers read and
     * write partner attributes through the same store.
     */
    private val LoginDataDefinition:
        (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> PartnerAttributesStore =
        { scope, _ ->
            PartnerAttributesStore(
                lunaPersistentStore = scope.get()
            )
        }

    /**
     * Bound under the sonicclient handlers MetaHandler type, not the data.meta class it builds, so
     * callers must ask for com.veltavo.sonicclient.handlers.MetaHandler. As a single, the one
     * instance holds its data source and restarter for the app's lifetime.
     */
    private val MetaRepositoryDefinition:
        (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> com.veltavo.sonicclient.handlers.MetaHandler =
        { scope, _ ->
        MetaHandler(
            scope.get(),
            scope.get()
        )
    }

    /**
     * The SharedPreferences argument is looked up under defaultLunaSharedPrefQualifier, so a
     * SharedPreferences binding without that qualifier is not used here. The second argument is
     * resolved by type alone. As a single, this store is the one instance behind
     * PartnerAttributesStore and LanguagePersistence.
     */
    private val PreferencesStoreDefinition:
        (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> LunaPersistentStore =
        { scope, _ ->
            LunaPersistentStore(
                sharedPreferences = scope.get(qualifier = defaultLunaSharedPrefQualifier()),
                scope.get()
            )
        }

    /**
     * Registered as a single, so listeners registered on it and broadcasts sent through it go
     * through one shared object.
     */
    private val PersistenceDefinition:
    (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> PreferenceChangeBroadcaster =
        { _, _ ->
            PreferenceChangeBroadcaster()
        }

    /**
     * A factory: each lookup builds a new LunaErrorTransformerFactory around whatever
     * lunaErrorMapper binding exists at that moment.
     */
    private val ItemTransformerDefinition:
        (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> LunaErrorTransformer.LunaErrorTransformerFactory =
        { scope, _ ->
            LunaErrorTransformer.LunaErrorTransformerFactory(
                lunaErrorMapper = scope.get()
            )
        }

    /**
     * No return type is declared, so Koin binds this under the inferred concrete type
     * SonicApiCallTransformerFactory. Because the predicate and token factory below are factories
     * too, each lookup gets a new SonicRetryPredicate and a new SonicTokenTransformer.Factory.
     */
    private val ConnectionTransformerDefinition =
        { scope: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
            val retryPredicate = scope.get<SonicRetryPredicate>()
            val factory = scope.get<SonicTokenTransformer.Factory>()
            SonicApiCallTransformer.SonicApiCallTransformerFactory(
                sonicTokenTransformerFactory = factory,
                sonicRetryHandler = retryPredicate
            )
        }

    /**
     * Bound under its inferred concrete type SonicRetryPredicate, the type that
     * ConnectionTransformerDefinition asks for. Both arguments are resolved by constructor
     * parameter type.
     */
    private val LoginTransformerDefinition =
        { scope: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
            SonicRetryPredicate(
                scope.get(),
                scope.get()
            )
        }

    /**
     * Takes no dependencies, and as a factory it gives each caller its own parser.
     */
    private val LoginHelperDefinition:
        (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> AnonymousTokenParser =
        { _, _ -> AnonymousTokenParser() }


    /**
     * loginPersistentDataSource is resolved by type when the factory is looked up, which happens
     * each time ConnectionTransformerDefinition runs.
     */
    private val ResponseTransformerDefinition:
        (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> SonicTokenTransformer.Factory =
        { scope, _ -> SonicTokenTransformer.Factory(loginPersistentDataSource = scope.get()) }


    /**
     * Bound under the ProfileMapper interface, so callers must ask for ProfileMapper. A lookup of
     * SonicProfileMapper finds no match in this module.
     */
    private val ItemMapperDefinition:
        (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> ProfileMapper =
        { _, _ -> SonicProfileMapper() }

    /**
     * Returns a TerritoryPickerMapper and is bound under that concrete type, which is the type
     * callers must request.
     */
    private val ProfileMapperDefinition:
        (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> TerritoryPickerMapper =
        { _, _ -> TerritoryPickerMapper() }

    /**
     * Bound as SessionStore but built as LunaRepository. It is a factory, so every lookup creates
     * a new repository, and state lasts across lookups only if its two injected dependencies hold
     * it.
     */
    private val DataRepositoryDefinition:
        (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> SessionStore =
        { scope, _ ->
            LunaRepository(
                scope.get(),
                scope.get()
            ) }

    /**
     * A single built from two dependencies resolved by type, so every consumer shares one cache.
     */
    private val LoginRepositoryDefinition:
        (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> PageCache =
        { scope, _ ->
            PageCache(scope.get(), scope.get())
    }

    /**
     * Bound as RequestSender under sonicParamsQualifier, the Sonic sender ParamsRepositoryImpl takes.
     */
    private val NetworkServiceDefinition:
        (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> RequestSender =
        { scope, _ -> SonicSessionSetup(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get())
    }

    /**
     * Bound as RequestSender under labsParamsQualifier, the Labs sender ParamsRepositoryImpl takes.
     */
    private val NetworkClientDefinition:
        (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> RequestSender =
        { scope, _ ->
            LabsSessionSetup(
                scope.get(),
                scope.get(),
                scope.get())
        }

    /**
     * Callers get a new SonicTerritoryPickerSource behind the TerritoryPickerApi type on each
     * lookup.
     */
    private val SonicNetworkConnectorDefinition:
        (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> TerritoryPickerApi =
        { scope, _ ->
            SonicTerritoryPickerSource(scope.get()) }

    /**
     * Resolves com.veltavo.luna.data.SonicClientHolder, not the sonicclient holder used for
     * SonicApi below. As a factory, it asks that holder for its client on each lookup instead of
     * keeping one client.
     */
    private val SonicSessionDefinition:
        (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> LabsClient =
        { scope: org.koin.core.scope.Scope, _ -> scope.get<SonicClientHolder>().getClient() }

    /**
     * Also a factory, so the SonicApi is always the holder's current client at lookup time.
     */
    private val SonicApiDefinition:
        (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> SonicApi =
        { scope: org.koin.core.scope.Scope, _ -> scope.get<com.veltavo.sonicclient.SonicClientHolder>().getClient() }



    /**
     * scope.androidContext() needs the Koin application to have been started with an Android
     * context. Without one, resolving LocaleProvider fails.
     */
    private val InfrastructureDefinition :
        (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> LocaleProvider =
        { scope: org.koin.core.scope.Scope, _ -> com.veltavo.luna.infrastructure.AndroidLocaleProvider(context = scope.androidContext()) }

    /**
     * internal rather than private, so code in the same module outside this object can reference
     * the lambda. As registered here, it builds a LanguagePersistence around the shared
     * LunaPersistentStore.
     */
    internal val LocalizationDefinition :
        (scope: org.koin.core.scope.Scope, parametersDefinition: org.koin.core.parameter.ParametersHolder) -> LanguagePersistence =
        { scope: org.koin.core.scope.Scope, _ ->
            LanguagePersistence(
                lunaPersistentStore = scope.get()
            )
        }

    /**
     * The order of the list does not change how dependencies resolve, because each lambda runs
     * only at lookup time. The key is the type plus the optional qualifier. The two RequestSender
     * factories differ only by labsParamsQualifier and sonicParamsQualifier, so dropping either
     * qualifier would place both under the same RequestSender key.
     */
    val instance: org.koin.core.module.Module.() -> Unit = {
        single(definition = MetaRepositoryDefinition)
        single(definition = StateDefinition)
        single(definition = LoginDataDefinition)
        single(definition = PersistenceDefinition)
        factory(definition = ItemTransformerDefinition)
        factory(definition = ConnectionTransformerDefinition)
        factory(definition = LoginTransformerDefinition)
        factory(definition = LoginHelperDefinition)
        factory(definition = ResponseTransformerDefinition)
        factory(definition = ItemMapperDefinition)
        factory(definition = ProfileMapperDefinition)
        factory(definition = DataRepositoryDefinition)
        single(definition = LoginRepositoryDefinition)
        factory(labsParamsQualifier, definition = NetworkClientDefinition)
        factory(definition = SonicNetworkConnectorDefinition)
        factory(definition = SonicApiDefinition)
        factory(definition = SonicSessionDefinition)
        factory(sonicParamsQualifier, definition = NetworkServiceDefinition)
        single(definition = PreferencesStoreDefinition)
        factory(definition = InfrastructureDefinition)
        factory(definition = LocalizationDefinition)
        // The package's definition objects: the backend repository, its client, stores and
        // mappers. Clients, stores and repositories that hold state are singles.
        single(definition = SonicRepositoryFactory)
        single(definition = SonicClientHolderFactory)
        single(definition = SonicRealmClientFactory)
        single(definition = ValueHandlerFactory)
        factory(definition = SonicRepositoryTransformersFactory)
        single(definition = LunaConfigDataStoreFactory)
        factory(definition = MetaPersistentDataSourceFactory)
        factory(definition = ConfigProviderFactory)
        factory(definition = LunaArgsMapperFactory)
        factory(definition = VersionParserFactory)
        factory(definition = SLabsDecisionMapperFactory)
        factory(definition = BootstrapMapperFactory)
        factory(definition = NavigationMapperFactory)
        factory { PlayerAttributesMapper() }
        factory { PlayerAttributesDtoMapper() }
        factory(definition = UserMapperFactory)
        factory(definition = TokenApiFactory)
        factory(definition = BootstrapApiFactory)
        factory(definition = BootstrapConfigRepositoryFactory)
        factory(definition = ConfigRepositoryFactory)
        factory(definition = PlaceholderRepositoryFactory)
        factory(definition = ClientRepositoryFactory)
        single(definition = InMemoryContentDataSourceFactory)
        factory(definition = RemoteDataSourceFactory)
        factory(definition = ItemDataSourceFactory)
        single(definition = PricePlanDataSourceFactory)
        factory(definition = PricePlanSourceFactory)
        factory(definition = PricePlanStoreFactory)
        single(definition = UserSessionSourceFactory)
        single(definition = ActiveSubscriptionStoreFactory)
        single(userRepositoryQualifier, definition = LoginRepositoryFactory)
        single(definition = QualifiedRepositoryFactory)
        single(definition = UserRepositoryFactory)
        single(definition = HomeTerritoryHintRepositoryFactory)
        single(definition = ItemsRepositoryFactory)
        single(definition = PictureInPictureControllerFactory)
        factory(definition = PictureInPictureManagerFactory)
    }
}

/**
 * The key for the Sonic RequestSender. Lookups must pass this same qualifier, or a StringQualifier
 * with the same string, to get SonicSessionSetup.
 */
val sonicParamsQualifier = StringQualifier("SonicParamsDataSource")

/**
 * The key for the Labs RequestSender. Lookups must pass this same qualifier, or a StringQualifier
 * with the same string, to get LabsSessionSetup.
 */
val labsParamsQualifier = StringQualifier("LabsParamsDataSource")

val userCacheRepositoryQualifier = StringQualifier("UserCacheRepository")
/**
 * Used to register LoginRepositoryFactory as a qualified single, keeping it apart from any
 * unqualified binding of the same type.
 */
val userRepositoryQualifier = StringQualifier("UserRepository")


/**
 * module() runs the instance block right away, and that block reads the qualifiers above. They are
 * top-level properties of the same file, initialized in source order, so this declaration has to
 * stay below them or the block would read them before they are assigned.
 */
@Suppress("MaxLineLength")
val dataModule = module(moduleDeclaration = DataKoinModule.instance)
