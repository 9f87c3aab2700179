/*
 * Registers the persistence layer's entity-to-stored mappers in a Koin Module. PersistenceModule
 * is a function object: invoking it with a module hands that module to defineMappers, which adds
 * one factory definition per mapper. All but one are bound to the star-projected type Mapper<*,
 * *>, so the qualifier taken from MapperQualifiers is the only thing that tells them apart at
 * lookup. Nothing is built here; each constructor runs only when a consumer resolves its
 * definition. The object has to be applied while the target module is being declared, before Koin
 * starts and serves lookups.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.persistence.mappers.stored.DynamicMenuEntityMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.module.Module

/**
 * Persistence module.
 */
internal object PersistenceModule : (Module) -> Unit {

    /**
     * Because the object implements (Module) -> Unit, callers can apply it like a function, e.g.
     * PersistenceModule(module), or pass it where a module body is expected; it only adds
     * definitions to the given module and returns nothing.
     */
    override fun invoke(module: Module) {
        // Only mapper definitions come from this object, so whatever repositories or stores
        // consume these mappers must be declared in other modules that resolve them by the same
        // qualifiers.
        defineMappers(module)
    }

    // Registers the persistence mappers as factories, each under its own qualifier.
    private fun defineMappers(module: Module) {
        // The let only gives the qualifier a local name. Koin keys the definition by type plus
        // qualifier, and the type here is the erased Mapper<*, *>, so a consumer must ask with
        // this exact qualifier and cast to the type arguments it expects. Being a factory, each
        // lookup constructs a new ConfigEntityToStoredMapper instead of reusing one.
        MapperQualifiers.configEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                ConfigEntityToStoredMapper()
            }
        }

        // This is the one entry bound to its own class with no qualifier, so it is resolved by
        // type alone, e.g. get<DynamicMenuEntityMapper>(); a lookup for Mapper<*, *> will not
        // reach it.
        module.factory<DynamicMenuEntityMapper> { _ ->
            DynamicMenuEntityMapper()
        }

        // Same pattern as above: erased Mapper type plus a qualifier, new instance per lookup.
        // Since every qualified entry shares the type, two entries given equal qualifiers would
        // collide on one key.
        MapperQualifiers.versionsEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                VersionsEntityToStoredMapper()
            }
        }

        // The ignored lambda parameter is the lookup's ParametersHolder; the mappers take no
        // constructor arguments, so anything passed with parametersOf at lookup is dropped.
        MapperQualifiers.aliasListEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                AliasListEntityToStoredMapper()
            }
        }

        MapperQualifiers.voiceEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                VoiceEntityToStoredMapper()
            }
        }

        MapperQualifiers.alexaMdeConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                AlexaMdeConfigEntityToStoredMapper()
            }
        }

        MapperQualifiers.tenantLocalConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                TenantLocalConfigEntityToStoredMapper()
            }
        }

        MapperQualifiers.sessionConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                SessionConfigEntityToStoredMapper()
            }
        }

        // The qualifier name here does not follow the class name the way most entries do, so
        // consumers must use it exactly as written in MapperQualifiers to get a
        // TaxonomySiteEntityToStoredMapper.
        MapperQualifiers.taxonomySiteEntityTaxonomySiteEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                TaxonomySiteEntityToStoredMapper()
            }
        }

        // Both the qualifier and the class use the EntityStoredSession form rather than
        // EntityToStored, so searching for the usual naming will miss this entry.
        MapperQualifiers.sessionEntityStoredSessionMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                SessionEntityStoredSessionMapper()
            }
        }

        MapperQualifiers.messageEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                MessageEntityToStoredMapper()
            }
        }

        MapperQualifiers.profileEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                ProfileEntityToStoredMapper()
            }
        }

        MapperQualifiers.termDataEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                TermDataEntityToStoredMapper()
            }
        }

        MapperQualifiers.termIdsEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                TermIdsEntityToStoredMapper()
            }
        }

        MapperQualifiers.userTermsDataEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                UserTermsDataEntityToStoredMapper()
            }
        }

        MapperQualifiers.termsMapEntryEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                TermsMapEntryEntityToStoredMapper()
            }
        }

        // This qualifier and the ones that follow are again one qualifier per mapper class. Order
        // among the entries does not affect lookup, since each is keyed by its own qualifier.
        MapperQualifiers.accountConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                AccountConfigEntityToStoredMapper()
            }
        }

        MapperQualifiers.authenticationConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                AuthenticationConfigEntityToStoredMapper()
            }
        }

        MapperQualifiers.customConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                CustomConfigEntityToStoredMapper()
            }
        }

        MapperQualifiers.eventsConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                EventsConfigEntityToStoredMapper()
            }
        }

        MapperQualifiers.featuresConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                FeaturesConfigEntityToStoredMapper()
            }
        }

        MapperQualifiers.navigationConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                NavigationConfigEntityToStoredMapper()
            }
        }

        MapperQualifiers.notVersionedFlagEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                NotVersionedFlagEntityToStoredMapper()
            }
        }

        MapperQualifiers.paywallPageAssetsEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                PaywallPageAssetsEntityToStoredMapper()
            }
        }

        MapperQualifiers.pinRestrictionEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                PinRestrictionEntityToStoredMapper()
            }
        }

        MapperQualifiers.qualityConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                QualityConfigEntityToStoredMapper()
            }
        }

        MapperQualifiers.redirectConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                RedirectConfigEntityToStoredMapper()
            }
        }

        MapperQualifiers.searchEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                SearchEntityToStoredMapper()
            }
        }

        MapperQualifiers.siteEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                SiteEntityToStoredMapper()
            }
        }

        MapperQualifiers.suspendServerBeaconingEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                SuspendServerBeaconingEntityToStoredMapper()
            }
        }

        MapperQualifiers.taxonomyIdentifiersEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                TaxonomyIdentifiersEntityToStoredMapper()
            }
        }

        MapperQualifiers.termsOfUseEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                TermsOfUseEntityToStoredMapper()
            }
        }

        MapperQualifiers.urlsEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                UrlsEntityToStoredMapper()
            }
        }

        MapperQualifiers.userTermIdsEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                UserTermIdsEntityToStoredMapper()
            }
        }

        MapperQualifiers.userTermsConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                UserTermsConfigEntityToStoredMapper()
            }
        }

        MapperQualifiers.userTermsMetaItemEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                UserTermsMetaItemEntityToStoredMapper()
            }
        }

        MapperQualifiers.versionedFeatureEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                VersionedFeatureEntityToStoredMapper()
            }
        }

        // This entry and the next two belong to the AppFit group; each still has its own
        // qualifier, so they are resolved one by one, not as a set.
        MapperQualifiers.dmcAppFitConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                DmcAppFitConfigEntityToStoredMapper()
            }
        }

        MapperQualifiers.appFitFiltersConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                AppFitFiltersConfigEntityToStoredMapper()
            }
        }

        MapperQualifiers.appFitSearchEngineConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                AppFitSearchEngineConfigEntityToStoredMapper()
            }
        }

        // This is the last definition. A new mapper needs both a qualifier in MapperQualifiers and
        // a block like this one; a lookup by a qualifier with no definition fails when it is
        // resolved, not when the module is loaded.
        MapperQualifiers.downloadConfigEntityToStoredMapper.let { mapper ->
            module.factory<Mapper<*, *>>(mapper) { _ ->
                DownloadConfigEntityToStoredMapper()
            }
        }
    }
}
