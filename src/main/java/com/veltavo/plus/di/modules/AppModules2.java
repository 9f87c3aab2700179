/*
 * Assembles the app's whole Koin module list once, when the class loads. The static block first
 * builds subscriptionModules from the subscription and journey modules. It then builds appModules
 * by appending many lists and single modules, and splices in CoreModules' list, DashboardModules'
 * list and subscriptionModules along the way. Reading CoreModules and DashboardModules here starts
 * their own static initialization if it has not run yet, so their lists are built before they are
 * appended. getAppModules hands callers the finished list.
 */
package com.veltavo.plus.di.modules;

import com.veltavo.luna.billing.di.BillingModules;
import com.veltavo.luna.di.LunaDiModules;
import com.veltavo.plus.amazondpbundleoffer.di.AmazonDpBundleOfferModules;
import com.veltavo.plus.banners.presentation.di.BannersModules;
import com.veltavo.plus.common.config.urls.di.UrlsModules;
import com.veltavo.plus.common.iap.di.IapModules;
import com.veltavo.plus.common.profile.di.ProfileKoinModules;
import com.veltavo.plus.common.user.di.UserModules;
import com.veltavo.plus.components.presentation.state.di.buttons.mappers.ButtonMappersModuleKt;
import com.veltavo.plus.components.presentation.state.di.image.mappers.ImageMappersModuleKt;
import com.veltavo.plus.compositions.bottomsheet.presentation.di.BottomSheetModules;
import com.veltavo.plus.data.di.DataModules;
import com.veltavo.plus.dboard.presentation.di.DashboardModules;
import com.veltavo.plus.debug.di.DebugModuleKtKt;
import com.veltavo.plus.downloads.downloader.di.DownloaderDiModules;
import com.veltavo.plus.epg.di.EpgDiKt;
import com.veltavo.plus.feedback.di.FeedbackModuleKt;
import com.veltavo.plus.forceupdate.di.ForceUpdateModules;
import com.veltavo.plus.gi.di.GiModuleKt;
import com.veltavo.plus.iap.legacy.di.IapLegacyModules;
import com.veltavo.plus.infrastructure.date.di.DateModuleKt;
import com.veltavo.plus.infrastructure.persistence.di.PersistenceModuleKtKt;
import com.veltavo.plus.keyboard.di.KeyboardModules;
import com.veltavo.plus.kotlin.coroutines.providers.di.ProvidersModuleKt;
import com.veltavo.plus.legacy.consent.di.ConsentKoinModuleKt;
import com.veltavo.plus.legacyuseronboarding.main.di.LegacyUserOnboardingDiModuleKt;
import com.veltavo.plus.logger.infrastructure.di.LoggerModuleKt;
import com.veltavo.plus.monetization.failed.payment.di.FailedPaymentModules;
import com.veltavo.plus.monetization.status.di.PaymentStatusDi;
import com.veltavo.plus.monetization.subscription.data.di.SubscriptionModules2Kt;
import com.veltavo.plus.monetization.subscription.di.SubscriptionModules;
import com.veltavo.plus.parentalControls.di.InteractorModulesKt;
import com.veltavo.plus.portability.messaging.di.MessagingModules;
import com.veltavo.plus.presentation.cards.mappers.di.HubCardDiModuleKt;
import com.veltavo.plus.presentation.cards.mappers.di.VideoCardDiModuleKt;
import com.veltavo.plus.presentation.cards.viewmodels.hubcard.di.HubCardModuleKtKt;
import com.veltavo.plus.presentation.cards.viewmodels.videocard.di.VideoCardModuleKtKt;
import com.veltavo.plus.presentation.di.PresentationModules;
import com.veltavo.plus.searchbar.presentation.di.SearchBarModules;
import com.veltavo.plus.siteselection.di.SiteSelectionModuleKt;
import com.veltavo.plus.splash.options.di.OptionsModuleKt;
import com.veltavo.plus.subscription.journey.analytics.di.AnalyticsModuleKt;
import com.veltavo.plus.subscription.journey.di.ControllersModuleKt;
import com.veltavo.plus.subscription.journey.di.JourneyModuleKt;
import com.veltavo.plus.subscription.journey.presentation.di.JourneyModulesKt;
import com.veltavo.plus.territorypicker.di.TerritoryPickerModules;
import com.veltavo.plus.toolbars.presentation.viewmodels.di.HomeToolbarModuleKt;
import com.veltavo.plus.di.ConsentDiModule;
import com.veltavo.plus.di.PaymentGatewayDiModule;
import com.veltavo.plus.di.UtilsModulesKt;
import com.veltavo.plus.domain.di.DomainModules2Kt;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Holds only static state, which is not recomputed after class initialization.
 */
public final class AppModules2 {
    /**
     * Subscription-related modules, kept as their own list so the whole block can be spliced into
     * appModules in one step.
     */
    public static final List<org.koin.core.module.Module> subscriptionModules;
    /**
     * Full ordered list for the app; it also contains every entry of subscriptionModules,
     * CoreModules' list and DashboardModules' list.
     */
    public static final List<org.koin.core.module.Module> appModules;

    static {
        // Nesting reads from the inside out, so the order is SubscriptionModules' list, the
        // controllers module, JourneyModulesKt's list, the analytics module, then the journey
        // module. Each plus returns a new list and leaves its inputs unchanged.
        List<org.koin.core.module.Module> plus = CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(SubscriptionModules.getModules(), ControllersModuleKt.getControllersModule()), JourneyModulesKt.getModules()), AnalyticsModuleKt.getAnalyticsModule()), JourneyModuleKt.getJourneyModule());
        // Appends SubscriptionModules2Kt's list last. The appModules expression below reads
        // subscriptionModules, so this assignment has to stay ahead of it.
        subscriptionModules = CollectionsKt.plus(plus, SubscriptionModules2Kt.getSubscriptionModules());
        // The innermost call starts with DataModules' list plus the consent module, and each
        // enclosing call appends its second argument, so entries follow the order the arguments
        // appear, ending with BottomSheetModules' list. For example, CoreModules' list lands after
        // BillingModules' list and before the providers module, and subscriptionModules comes
        // right after the providers module and before IapLegacyModules' list. plus neither sorts
        // nor drops duplicates, so whatever loads this list sees exactly this sequence. That
        // matters where two modules declare the same definition.
        appModules = CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                DataModules.getModules(), ConsentDiModule.INSTANCE.getModule()), DomainModules2Kt.getModules()), AppModule.getModule()), OptionsModuleKt.getModule()),
                PresentationModules.getModules()), AppModules.getModules()), UtilsModulesKt.getUtilsModule()), InteractorModulesKt.getInteractorModules()),
                ProfileKoinModules.getModules()), TerritoryPickerModules.INSTANCE.getModules()), EpgDiKt.getModules()), IapModules.getModules()),
                UserModules.getModules()), SiteSelectionModuleKt.getModule()), UrlsModules.getModules()), ForceUpdateModules.getModules()),
                AmazonDpBundleOfferModules.INSTANCE.getModules()), FeedbackModuleKt.getFeedbackModule()), PersistenceModuleKtKt.getPersistenceModule()),
                LegacyUserOnboardingDiModuleKt.getModules()), DateModuleKt.getDateModule()), DownloaderDiModules.getModules()),
                ButtonMappersModuleKt.getButtonMappersModule()), VideoCardModuleKtKt.getVideoCardsViewModelModule()), VideoCardDiModuleKt.getVideoCardMappersModule()), GiModuleKt.getGiModule()),
                MessagingModules.getMessagingModules()), ConsentKoinModuleKt.getConsentModule()), DebugModuleKtKt.getDebugModule()),
                LunaDiModules.getModules()), PaymentGatewayDiModule.INSTANCE.getModule()), BillingModules.getModules()), CoreModules.getCoreModules()),
                ProvidersModuleKt.getProvidersModule()), subscriptionModules), IapLegacyModules.getModules()), BannersModules.getModules()),
                PaymentStatusDi.INSTANCE.getPaymentStatusModule()), FailedPaymentModules.getModules()), HomeToolbarModuleKt.getToolbarModules()),
                DashboardModules.getModules()), SearchBarModules.getModules()), ImageMappersModuleKt.getImageMappersModule()),
                HubCardModuleKtKt.getHubCardModule()), HubCardDiModuleKt.getHubCardMappersModule()), LoggerModuleKt.getLoggerModule()),
                KeyboardModules.getModules()), BottomSheetModules.getModules());
    }

    /**
     * Returns the one list built in the static block, the same instance on every call.
     * subscriptionModules has no getter and is read through its public field.
     */
    public static final List<org.koin.core.module.Module> getAppModules() {
        return appModules;
    }
}
