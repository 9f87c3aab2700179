/*
 * Fills a Koin module with factory definitions for the mappers named by MapperQualifiers'
 * stored-to-entity qualifiers, building each definition directly from Koin's internal types rather
 * than its DSL, which is why visibility errors are suppressed for the file. Control enters through
 * invoke, which hands the module to defineModule; there each definition becomes a BeanDefinition,
 * is wrapped in a FactoryInstanceFactory and is indexed on the module. Forty of the forty-one
 * definitions share the primary type Mapper, so their qualifier is the only thing that tells them
 * apart at lookup. No state is kept between calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.persistence.mappers.entity.DynamicMenuMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.module.Module

/**
 * Registers one factory definition per stored-to-entity mapper in the root scope.
 */
object PersistenceKoinModule : Function1<Module, Unit> {
    /**
     * No registration reads another, so their order does not change lookups. What matters is that
     * every Mapper entry carries a distinct qualifier: the module's index key is built from the
     * class, the qualifier and the scope qualifier, and two entries with equal parts would land on
     * the same key. Calling this twice on one module repeats all forty-one registrations under
     * identical keys.
     */
    fun defineModule(module: Module) {
        // ScopeRegistry here names its companion object. Its rootScopeQualifier places every
        // definition below in the root scope rather than in a named scope, so they are found when
        // resolving from the root scope.
        val scopeRegistry = org.koin.core.registry.ScopeRegistry
        // Kind.Factory, together with the FactoryInstanceFactory wrapping each definition, means
        // no instance is cached: each resolution runs the definition again and returns a fresh
        // mapper.
        val kind = org.koin.core.definition.Kind.Factory
        // The BeanDefinition arguments are, in order, the scope qualifier, the primary type, the
        // qualifier, the definition function, the kind and the secondary types. Generic arguments
        // are erased, so Mapper::class is the same key class for every mapper whatever its input
        // and output types; a caller must ask for the matching qualifier to get this mapper. The
        // empty secondary-type list keeps it from being indexed under any other class.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getAmazonDPBundleOfferDataStoredToEntityMapper(), AmazonDPBundleOfferDataEntityMapperFactory, kind, emptyList())))
        // This is the only entry with a null qualifier and its own class as primary type, so it is
        // resolved by DynamicMenuMapper alone and not as a Mapper. Its definition ignores both the
        // scope and the parameters and constructs a new instance on every lookup.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, DynamicMenuMapper::class, null, { _ -> DynamicMenuMapper() }, kind, emptyList())))
        // From here on each line repeats the shape of the first Mapper entry. The object passed as
        // the definition has to fit Koin's definition function type, which receives the resolving
        // scope and the parameters holder.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getAlexaBrandIdentifierStoredToEntityMapper(), AlexaBrandIdentifierEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getAccountConfigStoredToEntityMapper(), AccountConfigEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getAuthenticationConfigStoredToEntityMapper(), AuthenticationConfigEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getBlueShiftDataStoredToEntityMapper(), BlueShiftDataEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getComScoreStoredToEntityMapper(), ComScoreEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getCrowdinDataStoredToEntityMapper(), CrowdinDataEntityMapperFactory, kind, emptyList())))
        // Custom config is served by CustomConfigEntityMapperFactory, while versioned feature
        // further down uses CompositeEntityMapperFactory; the two qualifiers point to different
        // factory objects and must not be swapped.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getCustomConfigStoredToEntityMapper(), CustomConfigEntityMapperFactory, kind, emptyList())))
        // The numbered definition objects are not assigned in numeric order: One, Three, Five,
        // Seven, Nine and Eleven appear in this run, and Two, Four, Six, Eight and Ten further
        // down, so pair them by qualifier, not by number.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getErrorReportingStoredToEntityMapper(), EntityMapperDefinitionOne, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getEventsConfigStoredToEntityMapper(), EntityMapperDefinitionThree, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getFeaturesConfigStoredToEntityMapper(), EntityMapperDefinitionFive, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getFreewheelStoredToEntityMapper(), EntityMapperDefinitionSeven, kind, emptyList())))
        // HomeChannelAliasList and the plain AliasList entry further down use separate qualifiers
        // and separate definition objects; both resolve as Mapper, so only the qualifier picks
        // between them.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getHomeChannelAliasListStoredToEntityMapper(), EntityMapperDefinitionNine, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getKantarStoredToEntityMapper(), EntityMapperDefinitionEleven, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getLegacyUserOnboardingPayloadStoredToEntityMapper(), LegacyUserOnboardingPayloadEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getMuxAnalyticsStoredToEntityMapper(), MuxAnalyticsEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getNavigationConfigStoredToEntityMapper(), NavigationConfigEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getNielsenStoredToEntityMapper(), NielsenEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getOlofStoredToEntityMapper(), OlofConfigMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getNotVersionedFlagStoredToEntityMapper(), NotVersionedFlagEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getOneTrustDataStoredToEntityMapper(), OneTrustDataEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getPageItemsPaginationDataStoredToEntityMapper(), PageItemsPaginationDataEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getPaywallPageAssetsStoredToEntityMapper(), PaywallPageAssetsEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getPinRestrictionStoredToEntityMapper(), PinRestrictionEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getQualityConfigStoredToEntityMapper(), QualityConfigEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getRedirectConfigStoredToEntityMapper(), RedirectConfigEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getSearchStoredToEntityMapper(), SearchEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getSiteStoredToEntityMapper(), SiteEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getAliasListStoredToEntityMapper(), AliasListConfigToEntityMapperFactory, kind, emptyList())))
        // This general config qualifier is distinct from the more specific config qualifiers
        // registered above, such as account, events or navigation config. A lookup with one of
        // them never returns another's mapper, because the key compares the whole qualifier.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getConfigStoredToEntityMapper(), ConfigEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getSuspendServerBeaconingStoredToEntityMapper(), SuspendServerBeaconingEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getTaxonomyIdentifiersStoredToEntityMapper(), TaxonomyIdentifiersEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getTermsOfUseStoredToEntityMapper(), EntityMapperDefinitionTwo, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getUrlsStoredToEntityMapper(), EntityMapperDefinitionFour, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getUserTermIdsStoredToEntityMapper(), EntityMapperDefinitionSix, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getUserTermsConfigStoredToEntityMapper(), EntityMapperDefinitionEight, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getUserTermsMetaItemStoredToEntityMapper(), EntityMapperDefinitionTen, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getVersionedFeatureStoredToEntityMapper(), CompositeEntityMapperFactory, kind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getVersionsStoredToEntityMapper(), VersionsEntityMapperFactory, kind, emptyList())))
        // A new mapper is added by appending a line of the same shape with a fresh
        // MapperQualifiers qualifier. Reusing a qualifier already present here would give the new
        // entry the same index key as that one.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(scopeRegistry.rootScopeQualifier, Mapper::class, MapperQualifiers.getWelcomePageAssetsStoredToEntityMapper(), WelcomePageAssetsEntityMapperFactory, kind, emptyList())))
    }

    /**
     * Values of type Function1<Module, Unit> are interchangeable with Module.() -> Unit, so this
     * object can be handed to code that expects a module declaration block. Invoking it only
     * forwards to defineModule.
     */
    override fun invoke(module: Module) {
        defineModule(module)
    }
}
