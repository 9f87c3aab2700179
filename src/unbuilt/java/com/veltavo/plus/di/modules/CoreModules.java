package com.veltavo.plus.di.modules;

import com.veltavo.plus.business.profile.domain.di.ProfileModuleKt;
import com.veltavo.plus.config.data.persistence.di.PersistenceModules;
import com.veltavo.plus.config.data.servants.di.ServantsModule;
import com.veltavo.plus.connectivity.data.infrastructure.di.ConnectivityModule;
import com.veltavo.plus.data.DataLayerModules;
import com.veltavo.plus.downloads.downloadssupport.data.persistence.di.PersistenceModuleKt;
import com.veltavo.plus.downloads.offlinesupport.data.OfflineSupportModule;
import com.veltavo.plus.events.di.module.DomainModuleKt;
import com.veltavo.plus.events.di.module.EventsModuleKt;
import com.veltavo.plus.image.data.di.DataModuleKt;
import com.veltavo.plus.logout.data.persistence.di.LogoutDataModule;
import com.veltavo.plus.navigation.data.persistence.di.PersistenceModule;
import com.veltavo.plus.offlinesupport.domain.di.OfflineSupportModuleKt;
import com.veltavo.plus.pip.data.di.PipDataModuleKt;
import com.veltavo.plus.pip.domain.di.PipDomainModuleKt;
import com.veltavo.plus.profile.data.ProfileDataModule;
import com.veltavo.plus.user.entitlements.data.EntitlementsModule;
import com.veltavo.plus.user.me.data.PlayerAttributesModuleKt;
import com.veltavo.plus.user.me.data.UserDataModuleKt;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Core data and domain Koin modules, gathered into one list once at class load.
 */
public final class CoreModules {
    public static final List<org.koin.core.module.Module> coreModules;

    static {
        // Each plus call copies the list and appends, so the final order follows the nesting from
        // innermost outward, starting with connectivity and servants and ending with the events
        // module. Koin loads modules in list order, so with overriding enabled a later definition
        // replaces an earlier one of the same type and qualifier. Keep that in mind when
        // reordering.
        List<org.koin.core.module.Module> plus = CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(ConnectivityModule.getModule().plus(ServantsModule.getModule()), PersistenceModuleKt.getPersistenceModule()), OfflineSupportModule.getOfflineSupportModule()), DataLayerModules.getModules()), PersistenceModules.getModules()), EntitlementsModule.getModule()), PersistenceModule.getPersistenceModule()), ProfileDataModule.getProfileModule()), UserDataModuleKt.getModule()), OfflineSupportModuleKt.getOfflineSupportModule()), DataModuleKt.getModule()), PlayerAttributesModuleKt.getModule()), PipDataModuleKt.getModule()), PipDomainModuleKt.getModule()), LogoutDataModule.getLogoutDataModule()), ProfileModuleKt.getModule()), DomainModuleKt.getDomainModule()), EventsModuleKt.getEventsModule());
        coreModules = plus;
    }

    /**
     * Returns the same list on every call; the app list appends it as a single block.
     */
    public static final List<org.koin.core.module.Module> getCoreModules() {
        return coreModules;
    }
}
