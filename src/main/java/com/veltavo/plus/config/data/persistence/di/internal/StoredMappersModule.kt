/*
 * Registers thirty-nine Koin factory definitions for mappers that turn domain models into stored
 * models, writing bean definitions straight into a Koin module's index instead of going through
 * the factory DSL. The file-level suppression lets the code reach Koin internals such as
 * indexPrimaryType and the Kotlin Lambda base class. StoredMappersModule.Declaration is the entry
 * point. When invoked with a Module, it builds each BeanDefinition, wraps it in a
 * FactoryInstanceFactory and indexes it under its primary class, its qualifier and the root scope
 * qualifier. Thirty-eight entries share Mapper as their class and differ only by a qualifier from
 * MapperQualifiers, while one is keyed by DynamicMenuMapper with no qualifier.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.persistence.mappers.stored.DynamicMenuMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import kotlin.jvm.internal.Lambda

/**
 * Holds no state of its own and only namespaces the Declaration object, so callers never need an
 * instance of this class to build the module.
 */
class StoredMappersModule {
    /**
     * Registers the domain-to-stored mappers as factory definitions in the root scope.
     */
    object Declaration : Lambda<Unit>(1), Function1<org.koin.core.module.Module, Unit> {
        /**
         * Only records definitions and constructs no mapper here, since each definition object is
         * called later by Koin when something is resolved. The order of the calls does not affect
         * lookups, because each entry sits under its own key. Applying this to the same Module
         * twice writes every one of those keys a second time.
         */
        override fun invoke(module: org.koin.core.module.Module) {
            // Every registration has the same shape: a BeanDefinition naming the root scope
            // qualifier, the primary class, a qualifier, the definition Koin calls to build the
            // instance, Kind.Factory and an empty list of secondary types. Wrapping it in
            // FactoryInstanceFactory means nothing is cached, so every get or inject runs the
            // definition again, and two lookups of this mapper yield two separate objects. The
            // empty list means the mapper is reachable only through Mapper plus this qualifier.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getAmazonDPBundleOfferDataDomainToStoredMapper(),
                        AmazonDPBundleOfferDataMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Unlike every other entry, this one is keyed by the concrete DynamicMenuMapper class
            // with a null qualifier, so it is resolved by type alone, for example with
            // get<DynamicMenuMapper>(). A lookup for Mapper with any qualifier will not find it,
            // because Koin's index key joins class, qualifier and scope qualifier.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        DynamicMenuMapper::class,
                        null,
                        StoredMapperProvider,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Mapper::class is a raw class, so the mapper's type arguments play no part in the
            // key. Only the qualifier from getAlexaBrandIdentifierDomainToStoredMapper separates
            // this entry from the other Mapper registrations.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getAlexaBrandIdentifierDomainToStoredMapper(),
                        AlexaBrandIdentifierMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // The qualifier getter runs when invoke runs, and its result becomes part of the key.
            // A caller must pass an equal qualifier, normally through the same MapperQualifiers
            // getter, to receive what AccountConfigMapperFactory builds.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getAccountConfigDomainToStoredMapper(),
                        AccountConfigMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // An unqualified lookup of Mapper matches none of the Mapper entries here, since each
            // of them carries a non-null qualifier in its key. The caller must name
            // getAuthenticationConfigDomainToStoredMapper to reach this one.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getAuthenticationConfigDomainToStoredMapper(),
                        AuthenticationConfigMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Two entries given equal qualifiers would produce the same index key. Adding a mapper
            // therefore needs a qualifier distinct from the thirty-seven other Mapper entries,
            // such as getBlueShiftDataDomainToStoredMapper here.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getBlueShiftDataDomainToStoredMapper(),
                        BlueShiftDataMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Koin keeps no reference to the object ComScoreMapperFactory returns, so any state
            // that object holds lasts only as long as the caller that asked for it keeps it.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getComScoreDomainToStoredMapper(),
                        ComScoreMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // CrowdinDataMapperFactory is passed by reference and is called with the resolving
            // scope and its parameters on each lookup. It is not invoked while the module is being
            // built.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getCrowdinDataDomainToStoredMapper(),
                        CrowdinDataMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Registered against the root scope qualifier, so the custom config mapper resolves
            // from the Koin root without opening a narrower scope.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getCustomConfigDomainToStoredMapper(),
                        CustomConfigMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Any dependencies ErrorReportingMapperFactory pulls from the scope are resolved on
            // each lookup. A missing dependency therefore surfaces when this mapper is requested,
            // not when the module loads.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getErrorReportingDomainToStoredMapper(),
                        ErrorReportingMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // With no secondary types, the events config mapper is reachable only through Mapper
            // and its qualifier, not through its own concrete class.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getEventsConfigDomainToStoredMapper(),
                        EventsConfigMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Factory definitions are not created eagerly, so registering the features config
            // mapper builds nothing when Koin starts.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getFeaturesConfigDomainToStoredMapper(),
                        FeaturesConfigMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Each resolution hands back a fresh Freewheel mapper, so two consumers that each
            // inject it never share one object.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getFreewheelDomainToStoredMapper(),
                        FreewheelMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // This entry is separate from the alias list entry further down. The two have
            // different qualifiers and different definition objects, so they resolve
            // independently.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getHomeChannelAliasListDomainToStoredMapper(),
                        HomeChannelAliasListMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Lookup does not check type arguments. For example, get<Mapper<A,
            // B>>(MapperQualifiers.getKantarDomainToStoredMapper()) finds this key whatever A and
            // B are, and a mismatch only shows when the result is used.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getKantarDomainToStoredMapper(),
                        KantarMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Keyed under the root scope like every other entry here, and the scope qualifier is
            // the third part of the key alongside class and qualifier.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getLegacyUserOnboardingPayloadDomainToStoredMapper(),
                        LegacyUserOnboardingPayloadMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // The definition is only referenced here. Anything MuxAnalyticsMapperFactory throws is
            // raised from the get or inject call that resolved it and is reported by Koin as an
            // instance creation failure.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getMuxAnalyticsDomainToStoredMapper(),
                        MuxAnalyticsMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Pointing this qualifier at another definition changes what every caller that
            // resolves it receives, with no change needed at the call sites.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getNavigationConfigDomainToStoredMapper(),
                        NavigationConfigMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Indexed only under its primary type, so a lookup with the Nielsen qualifier goes
            // straight to this one InstanceFactory.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getNielsenDomainToStoredMapper(),
                        NielsenMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Resolved only with the getOlofDomainToStoredMapper qualifier, and built fresh on
            // every lookup.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getOlofDomainToStoredMapper(),
                        OlofMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Koin retains no instance of the OneTrust data mapper between requests.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getOneTrustDataDomainToStoredMapper(),
                        OneTrustDataMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // This key differs from its neighbours only in the qualifier, since the class and the
            // scope qualifier are shared.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getPageItemsPaginationDataDomainToStoredMapper(),
                        PageItemsPaginationDataMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // The definition object named here alone decides which implementation callers of the
            // paywall page assets qualifier receive.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getPaywallPageAssetsDomainToStoredMapper(),
                        PaywallPageAssetsMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // This is registered with the same factory kind, so a caller that needs one shared pin
            // restriction mapper must hold on to the instance it receives.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getPinRestrictionDomainToStoredMapper(),
                        PinRestrictionMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Keyed by Mapper with the quality config qualifier, and a fresh instance is built per
            // lookup.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getQualityConfigDomainToStoredMapper(),
                        QualityConfigMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Another root-scope factory, distinguished from the others only by the redirect
            // config qualifier.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getRedirectConfigDomainToStoredMapper(),
                        RedirectConfigMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // From here several entries pass definitions named Provider instead of Factory. Koin
            // treats both alike, as plain definitions called on lookup.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getSearchDomainToStoredMapper(),
                        SearchMapperProvider,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // The site mapper entry follows the same Provider-style definition and factory kind as
            // the search entry above.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getSiteDomainToStoredMapper(),
                        SiteMapperProvider,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Distinct from the home channel alias list entry above through its own qualifier and
            // definition.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getAliasListDomainToStoredMapper(),
                        AliasListMapperProvider,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Although its qualifier getter has the broadest name here, it is just another key and
            // does not stand in for the more specific config entries.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getConfigDomainToStoredMapper(),
                        ConfigMapperProvider,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // The qualifier comes from getSuspendServerBeaconingDomainToStoredMapper while the
            // definition is ServerBeaconingMapperProvider. A lookup must use that exact getter's
            // qualifier to reach it.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getSuspendServerBeaconingDomainToStoredMapper(),
                        ServerBeaconingMapperProvider,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Taxonomy identifiers mapper, resolved only through its own qualifier and created
            // anew on each request.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getTaxonomyIdentifiersDomainToStoredMapper(),
                        TaxonomyMapperProvider,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Terms of use mapper, which shares class and scope with the others and is separated
            // by the qualifier alone.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getTermsOfUseDomainToStoredMapper(),
                        TermsOfUseMapperProvider,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // From here the definitions are named Factory again, with the same registration shape
            // as all before.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getUrlsDomainToStoredMapper(),
                        UrlsMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // User term ids mapper, with no secondary types, so it is reachable only through
            // Mapper and this qualifier.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getUserTermIdsDomainToStoredMapper(),
                        UserTermIdsMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // User terms config mapper, built by its definition only when first requested and
            // again on every later request.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getUserTermsConfigDomainToStoredMapper(),
                        UserTermsConfigMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // User terms meta item mapper, which needs an equal qualifier at lookup to be found.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getUserTermsMetaItemDomainToStoredMapper(),
                        UserTermsMetaItemMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Versions mapper, indexed in the root scope and never cached by Koin.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getVersionsDomainToStoredMapper(),
                        VersionsMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // After this final call returns, the Module holds every definition indexed above, and
            // loading that Module into Koin makes them resolvable.
            module.indexPrimaryType(
                org.koin.core.instance.FactoryInstanceFactory(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Mapper::class,
                        MapperQualifiers.getWelcomePageAssetsDomainToStoredMapper(),
                        WelcomePageAssetsMapperFactory,
                        org.koin.core.definition.Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
        }
    }
}
