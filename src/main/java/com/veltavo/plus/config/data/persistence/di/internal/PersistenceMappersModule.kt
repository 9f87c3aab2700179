/*
 * Registers, in a Koin module, the factory definitions that build the persistence layer's mappers.
 * The singleton object is itself a function of Module, so calling it with a module adds every
 * definition to that module through `with`. One definition is keyed by the concrete
 * DynamicMenuMapper type. The rest all share the star-projected Mapper type and are told apart
 * only by a MapperQualifiers qualifier, each backed by its own definition object. Factories build
 * a new result on every lookup, and Koin resolves definitions only when they are requested, so the
 * order of registration does not limit what one definition may ask for from another.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.persistence.mappers.domain.DynamicMenuMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.module.Module

/**
 * Registers the persistence layer's mappers as factories.
 */
internal object PersistenceMappersModule : (Module) -> Unit {
    /**
     * The expression body returns Unit, so the object fits the (Module) -> Unit function type and
     * can be called as PersistenceMappersModule(module). Inside `with`, each factory call
     * registers on the module passed in, not on a new one.
     */
    override fun invoke(module: Module): Unit =
        with(module) {

            // Registered under its own class with no qualifier, so consumers get it by asking for
            // DynamicMenuMapper directly. A new instance is built for each injection.
            factory<DynamicMenuMapper> { DynamicMenuMapper() }
            // Each mapper below is bound as Mapper<*, *>, so the qualifier is the only part of the
            // lookup key that differs between them. A consumer must pass the same qualifier and
            // cast to the concrete type arguments it expects. Giving two definitions the same
            // qualifier would put them under one key.
            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.alexaBrandIdentifierStoredToDomainMapper,
                definition = AlexaBrandIdentifierDomainMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.accountConfigStoredToDomainMapper,
                definition = AccountConfigDomainMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.authenticationConfigStoredToDomainMapper,
                definition = AuthenticationConfigDomainMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.blueShiftDataStoredToDomainMapper,
                definition = BlueShiftDataDomainMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.comScoreStoredToDomainMapper,
                definition = ComScoreDomainMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.crowdinDataStoredToDomainMapper,
                definition = CrowdinDataDomainMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.customConfigStoredToDomainMapper,
                definition = CustomConfigDomainMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.errorReportingStoredToDomainMapper,
                definition = ErrorReportingMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.eventsConfigStoredToDomainMapper,
                definition = EventsConfigMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.featuresConfigStoredToDomainMapper,
                definition = FeaturesConfigMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.freewheelStoredToDomainMapper,
                definition = FreewheelMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.homeChannelAliasListStoredToDomainMapper,
                definition = HomeChannelAliasListMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.kantarStoredToDomainMapper,
                definition = KantarMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.legacyUserOnboardingPayloadStoredToDomainMapper,
                definition = LegacyUserOnboardingPayloadMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.muxAnalyticsStoredToDomainMapper,
                definition = MuxAnalyticsDomainMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.navigationConfigStoredToDomainMapper,
                definition = NavigationConfigDomainMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.nielsenStoredToDomainMapper,
                definition = NielsenDomainMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.olofStoredToDomainMapper,
                definition = OlofDomainMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.oneTrustDataStoredToDomainMapper,
                definition = OneTrustDataDomainMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.pageItemsPaginationDataStoredToDomainMapper,
                definition = PageItemsPaginationDataDomainMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.paywallPageAssetsStoredToDomainMapper,
                definition = PaywallPageAssetsDomainMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.pinRestrictionStoredToDomainMapper,
                definition = PinRestrictionDomainMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.qualityConfigStoredToDomainMapper,
                definition = QualityConfigDomainMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.redirectConfigStoredToDomainMapper,
                definition = RedirectConfigDomainMapperFactory,
            )

            // From here, several definitions come from an `instance` property of the factory
            // object rather than from the object itself. Either form compiles only because the
            // value passed has Koin's definition function type and produces a Mapper<*, *>.
            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.searchStoredToDomainMapper,
                definition = SearchDomainMapperFactory.instance,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.siteStoredToDomainMapper,
                definition = SiteDomainMapperFactory.instance,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.aliasListStoredToDomainMapper,
                definition = AliasListConfigDomainMapperFactory.instance
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.configStoredToDomainMapper,
                definition = ConfigMapperFactory.instance
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.suspendServerBeaconingStoredToDomainMapper,
                definition = SuspendServerBeaconingDomainMapperFactory.instance,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.taxonomyIdentifiersStoredToDomainMapper,
                definition = TaxonomyIdentifiersDomainMapperFactory.instance,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.termsOfUseStoredToDomainMapper,
                definition = TermsOfUseMapperFactory.instance,
            )

            // Definitions go back to being passed as objects directly. Because factory keeps no
            // instance, each lookup with this qualifier runs the definition again.
            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.urlsStoredToDomainMapper,
                definition = UrlsMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.userTermIdsStoredToDomainMapper,
                definition = UserTermIdsMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.userTermsConfigStoredToDomainMapper,
                definition = UserTermsConfigMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.userTermsMetaItemStoredToDomainMapper,
                definition = UserTermsMetaItemMapperFactory,
            )

            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.versionsStoredToDomainMapper,
                definition = VersionsMapperFactory,
            )

            // Last registration in the module. Adding a mapper takes both a qualifier in
            // MapperQualifiers and a definition here. A lookup by a qualifier that no loaded
            // module defines fails only when it is resolved at runtime, not at compile time.
            factory<Mapper<*, *>>(
                qualifier = MapperQualifiers.welcomePageAssetsStoredToDomainMapper,
                definition = WelcomePageAssetsMapperFactory,
            )
        }
}
