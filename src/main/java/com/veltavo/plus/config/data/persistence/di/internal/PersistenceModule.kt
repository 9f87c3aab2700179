/*
 * Wires config persistence into Koin. persistenceModule binds ConfigPersistence to a
 * ConfigLocalDataSource built from four resolved dependencies. It then passes the same Module to
 * PersistenceModule, which adds the entity-to-stored mapper definitions. Every definition is a
 * factory, so each resolution builds new instances and no state is shared between callers. Mappers
 * are registered under the common Mapper<*, *> type and told apart only by MapperQualifiers, so
 * composite mappers such as the features and user-terms mappers reach their parts by qualifier.
 * Koin resolves definitions only when get runs, so registration order inside defineMappers does
 * not matter, but every requested qualifier must be defined by then.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.persistence.ConfigPersistence
import com.veltavo.plus.config.data.persistence.datasources.ConfigLocalDataSource
import com.veltavo.plus.config.data.persistence.mappers.stored.DynamicMenuEntityMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.ErrorReportingEntityMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.EventsConfigEntityMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredConfigMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredFreewheelMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredHomeChannelAliasListMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredKantarMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.TermsOfUseEntityMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.UrlsEntityMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.UserTermIdsEntityMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.UserTermsConfigEntityMapper
import com.veltavo.plus.config.data.persistence.mappers.stored.UserTermsMetaItemEntityMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.di.qualifiers.MapperQualifiers.configEntityToStoredMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers.configStoredToEntityMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers.throwableToConfigErrorState
import org.koin.core.module.Module
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.dsl.module

// Provides the config persistence backed by the local data source and its mappers.
public val persistenceModule: Module = module {
    // Registered as a factory, not a single, so every resolution of ConfigPersistence builds a new
    // ConfigLocalDataSource together with newly built mappers.
    factory<ConfigPersistence> {
        // Arguments are positional. The bare get() resolves by the parameter's type alone, and the
        // next three pick mappers by qualifier, so their order must match the constructor's
        // parameter order.
        ConfigLocalDataSource(
            get(),
            get(configEntityToStoredMapper),
            get(configStoredToEntityMapper),
            get(throwableToConfigErrorState)
        )
    }
    // Here this is the Module being built, so the mapper definitions land in the same module as
    // the ConfigPersistence factory.
    PersistenceModule(this)
}

/**
 * Persistence module.
 */
internal object PersistenceModule : (Module) -> Unit {

    /**
     * Implementing (Module) -> Unit lets the module DSL call this object like a function. The
     * definitions are therefore added to the caller's Module rather than to a separate one.
     */
    override fun invoke(module: Module) {
        defineMappers(module)
    }

    // Registers the persistence mappers as factories, each under its own qualifier.
    private fun defineMappers(module: Module) {
        // The let only names the qualifier. Inside the factory lambda, this is the resolving Koin
        // Scope and it is the ParametersHolder from the caller's get, and the helper receives both
        // unchanged.
        MapperQualifiers.configEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                SonicConfigMapperFactory.instance(this, it)
            }
        }

        // This is the only definition here with no qualifier and not typed as Mapper<*, *>. It is
        // found by get<DynamicMenuEntityMapper>(), not by a qualified Mapper lookup, and it
        // ignores any parameters.
        module.factory<DynamicMenuEntityMapper> { _ ->
            DynamicMenuEntityMapper()
        }

        MapperQualifiers.versionsEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                ListMapperFactory(this, it)
            }
        }

        MapperQualifiers.aliasListEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                AliasListConfigMapperFactory.instance(this, it)
            }
        }

        MapperQualifiers.accountConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                EntityMapperFactory(this, it)
            }
        }

        MapperQualifiers.authenticationConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                QualifiedMapperFactory(this, it)
            }
        }

        MapperQualifiers.customConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                ContentConfigMapperFactory.instance(this, it)
            }
        }

        MapperQualifiers.eventsConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                // Directly constructed mappers like this one, and the terms-of-use, urls,
                // user-term-ids and meta-item ones, ignore it, so any parameters passed at
                // resolution are dropped.
                EventsConfigEntityMapper()
            }
        }

        // Building the features mapper resolves all 23 sub-mappers at once. Since each is a
        // factory, every build also creates 23 fresh sub-mappers plus their own dependencies, such
        // as the site mapper pulled in by kantar. Where two constructor parameters share the
        // Mapper class, swapping their qualifiers would still compile but hand over the wrong
        // mapper.
        MapperQualifiers.featuresConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                StoredConfigMapper(
                    get(MapperQualifiers.kantarEntityToStoredMapper),
                    get(MapperQualifiers.searchEntityToStoredMapper),
                    get(MapperQualifiers.nielsenEntityToStoredMapper),
                    get(MapperQualifiers.olofEntityToStoredMapper),
                    get(MapperQualifiers.comScoreEntityToStoredMapper),
                    get(MapperQualifiers.freewheelEntityToStoredMapper),
                    get(MapperQualifiers.crowdinDataEntityToStoredMapper),
                    get(MapperQualifiers.termsOfUseEntityToStoredMapper),
                    get(MapperQualifiers.oneTrustDataEntityToStoredMapper),
                    get(MapperQualifiers.qualityConfigEntityToStoredMapper),
                    get(MapperQualifiers.blueShiftDataEntityToStoredMapper),
                    get(MapperQualifiers.muxAnalyticsEntityToStoredMapper),
                    get(MapperQualifiers.pinRestrictionEntityToStoredMapper),
                    get(MapperQualifiers.errorReportingEntityToStoredMapper),
                    get(MapperQualifiers.notVersionedFlagEntityToStoredMapper),
                    get(MapperQualifiers.welcomePageAssetsEntityToStoredMapper),
                    get(MapperQualifiers.paywallPageAssetsEntityToStoredMapper),
                    get(MapperQualifiers.amazonDPBundleOfferDataEntityToStoredMapper),
                    get(MapperQualifiers.pageItemsPaginationDataEntityToStoredMapper),
                    get(MapperQualifiers.taxonomyIdentifiersEntityToStoredMapper),
                    get(MapperQualifiers.alexaBrandIdentifierEntityToStoredMapper),
                    get(MapperQualifiers.legacyUserOnboardingPayloadEntityToStoredMapper),
                    get(MapperQualifiers.suspendServerBeaconingEntityToStoredMapper)
                )
            }
        }

        MapperQualifiers.navigationConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                WrappingMapperFactory(this, it)
            }
        }

        // This definition is also an argument of the features mapper, as are the paywall,
        // pin-restriction, quality, search, suspend-beaconing, taxonomy and terms-of-use
        // definitions in this list. Changing any of them changes what that mapper receives.
        MapperQualifiers.notVersionedFlagEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                SeasonMapperFactory(this, it)
            }
        }

        MapperQualifiers.paywallPageAssetsEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                PaywallPageAssetsFromEntityMapperFactory.instance(this, it)
            }
        }

        MapperQualifiers.pinRestrictionEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                PinRestrictionFromEntityMapperFactory.instance(this, it)
            }
        }

        MapperQualifiers.qualityConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                QualityConfigFromEntityMapperFactory.instance(this, it)
            }
        }

        MapperQualifiers.redirectConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                RedirectConfigFromEntityMapperFactory.instance(this, it)
            }
        }

        MapperQualifiers.searchEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                SearchMapperFactory.instance(this, it)
            }
        }

        // Consumed by the kantar mapper below, giving the chain features, then kantar, then site.
        MapperQualifiers.siteEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                SiteMapperFactory.instance(this, it)
            }
        }

        MapperQualifiers.suspendServerBeaconingEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                SuspendServerBeaconingMapperFactory.instance(this, it)
            }
        }

        MapperQualifiers.taxonomyIdentifiersEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                TaxonomyIdentifiersMapperFactory.instance(this, it)
            }
        }

        MapperQualifiers.termsOfUseEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                TermsOfUseEntityMapper()
            }
        }

        MapperQualifiers.urlsEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                UrlsEntityMapper()
            }
        }

        MapperQualifiers.userTermIdsEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                UserTermIdsEntityMapper()
            }
        }

        MapperQualifiers.userTermsConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                // The meta-item mapper is defined after this entry, which works because lookup
                // happens only when this factory runs. If either qualifier lost its definition,
                // the failure would surface when this mapper is resolved, not when the module
                // loads.
                UserTermsConfigEntityMapper(get(MapperQualifiers.userTermsMetaItemEntityToStoredMapper), get(MapperQualifiers.userTermIdsEntityToStoredMapper))
            }
        }

        MapperQualifiers.userTermsMetaItemEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                UserTermsMetaItemEntityMapper()
            }
        }

        MapperQualifiers.versionedFeatureEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) {
                CompositeMapperFactory(this, it)
            }
        }

        // The sub-mappers that the alias-list and features mappers above resolve by qualifier.
        with(module) {
            // These 16 definitions behave like the module.factory calls above; with(module) only
            // shortens the receiver. Each qualifier appears once in this file, so every qualified
            // get lands on exactly one definition.
            factory<Mapper<*, *>>(MapperQualifiers.homeChannelAliasListEntityToStoredMapper) { StoredHomeChannelAliasListMapper() }
            // Takes the site mapper by qualifier rather than constructing it, so it receives a
            // fresh factory-built instance on each resolution.
            factory<Mapper<*, *>>(MapperQualifiers.kantarEntityToStoredMapper) { StoredKantarMapper(get(MapperQualifiers.siteEntityToStoredMapper)) }
            // When reached through the features mapper, helper-built entries such as this one
            // receive an empty ParametersHolder, because those get calls pass no parameters.
            factory<Mapper<*, *>>(MapperQualifiers.nielsenEntityToStoredMapper) { NielsenFromEntityMapperFactory(this, it) }
            factory<Mapper<*, *>>(MapperQualifiers.olofEntityToStoredMapper) { TrackMapperFactory(this, it) }
            factory<Mapper<*, *>>(MapperQualifiers.comScoreEntityToStoredMapper) { ShowMapperFactory(this, it) }
            factory<Mapper<*, *>>(MapperQualifiers.freewheelEntityToStoredMapper) { StoredFreewheelMapper() }
            factory<Mapper<*, *>>(MapperQualifiers.crowdinDataEntityToStoredMapper) { ImageSetMapperFactory(this, it) }
            factory<Mapper<*, *>>(MapperQualifiers.oneTrustDataEntityToStoredMapper) { VideoMapperFactory(this, it) }
            factory<Mapper<*, *>>(MapperQualifiers.blueShiftDataEntityToStoredMapper) { BlueShiftDataFromEntityMapperFactory(this, it) }
            factory<Mapper<*, *>>(MapperQualifiers.muxAnalyticsEntityToStoredMapper) { LegacyMapperFactory(this, it) }
            // Constructed directly, so it ignores parameters just like the freewheel and
            // home-channel alias-list mappers in this block.
            factory<Mapper<*, *>>(MapperQualifiers.errorReportingEntityToStoredMapper) { ErrorReportingEntityMapper() }
            factory<Mapper<*, *>>(MapperQualifiers.welcomePageAssetsEntityToStoredMapper) { SimpleMapperFactory(this, it) }
            factory<Mapper<*, *>>(MapperQualifiers.amazonDPBundleOfferDataEntityToStoredMapper) { ImageMapperFactory(this, it) }
            factory<Mapper<*, *>>(MapperQualifiers.pageItemsPaginationDataEntityToStoredMapper) { ViewMapperFactory(this, it) }
            factory<Mapper<*, *>>(MapperQualifiers.alexaBrandIdentifierEntityToStoredMapper) { DefaultMapperFactory(this, it) }
            // This is the last of the features mapper's sub-mappers registered in this block.
            // Removing it would break resolution of the features mapper at runtime.
            factory<Mapper<*, *>>(MapperQualifiers.legacyUserOnboardingPayloadEntityToStoredMapper) { StoredMapperFactory(this, it) }
        }
    }
}
