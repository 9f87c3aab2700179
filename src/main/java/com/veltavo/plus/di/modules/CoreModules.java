/*
 * Builds the core data and domain Koin module list once at class load, in a fixed order.
 * AppModules2 splices this list into the app list through getCoreModules.
 */
package com.veltavo.plus.di.modules;

import com.veltavo.plus.business.profile.domain.di.ProfileModuleKtKt;
import com.veltavo.plus.config.data.persistence.di.PersistenceModules;
import com.veltavo.plus.config.data.servants.di.ServantsModuleKt;
import com.veltavo.plus.connectivity.data.infrastructure.di.ConnectivityModuleKt;
import com.veltavo.plus.data.DataLayerModules;
import com.veltavo.plus.downloads.downloadssupport.data.persistence.di.PersistenceModuleKtKt;
import com.veltavo.plus.downloads.offlinesupport.data.OfflineSupportModuleKt;
import com.veltavo.plus.events.di.module.DomainModuleKt;
import com.veltavo.plus.events.di.module.EventsModuleKt;
import com.veltavo.plus.image.data.di.DataModuleKtKt;
import com.veltavo.plus.logout.data.persistence.di.LogoutDataModuleKt;
import com.veltavo.plus.navigation.data.persistence.di.PersistenceModuleKt;
import com.veltavo.plus.offlinesupport.domain.di.OfflineSupportModuleKtKt;
import com.veltavo.plus.pip.data.di.PipDataModuleKtKt;
import com.veltavo.plus.pip.domain.di.PipDomainModuleKtKt;
import com.veltavo.plus.profile.data.ProfileDataModuleKt;
import com.veltavo.plus.user.entitlements.data.EntitlementsModuleKt;
import com.veltavo.plus.user.me.data.PlayerAttributesModuleKtKt;
import com.veltavo.plus.user.me.data.UserDataModuleKtKt;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CoreModules {
    /**
     * Set once in the static block and shared by every caller of getCoreModules.
     */
    public static final List<org.koin.core.module.Module> coreModules;

    static {
        // Koin's Module.plus turns the connectivity and servants modules into a two-item list.
        // Each enclosing CollectionsKt.plus then appends one module or list, so the order runs:
        // connectivity, servants, downloads persistence, downloads offline support,
        // DataLayerModules' list, config persistence list, entitlements, and so on, ending with
        // the events domain module and then the events module. Every step returns a new list.
        List<org.koin.core.module.Module> plus = CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(ConnectivityModuleKt.getModule().plus(ServantsModuleKt.getServantsModule()), PersistenceModuleKtKt.getPersistenceModule()), OfflineSupportModuleKt.getOfflineSupportModule()), DataLayerModules.getModules()), PersistenceModules.getModules()), EntitlementsModuleKt.getModule()), PersistenceModuleKt.getPersistenceModule()), ProfileDataModuleKt.getProfileModule()), UserDataModuleKtKt.getUserDataModule()), OfflineSupportModuleKtKt.getOfflineSupportModule()), DataModuleKtKt.getModule()), PlayerAttributesModuleKtKt.getPlayerAttributesModule()), PipDataModuleKtKt.getModule()), PipDomainModuleKtKt.getModule()), LogoutDataModuleKt.getLogoutDataModule()), ProfileModuleKtKt.getProfileDomainModule()), DomainModuleKt.getDomainModule()), EventsModuleKt.getEventsModule());
        coreModules = plus;
    }

    /**
     * A first read from another class runs CoreModules' static block if it has not yet run, so
     * that caller receives the built list.
     */
    public static final List<org.koin.core.module.Module> getCoreModules() {
        return coreModules;
    }
}
