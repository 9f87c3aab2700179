/*
 * Builds the Koin module list that wires billing, error reporting, plugin startup and home-screen
 * UI helpers, then appends the billing client and dialog state modules. BillingProvider feeds
 * PurchaseInfoProvider, so both share one GoogleBillingProvider per container. Singles are created
 * lazily on first resolution, while factory bindings return a new instance on every get.
 * PluginManager receives its plugins as an array in a fixed order: the global identity plugin
 * first, then the home channel plugin selected by homeChannelQualifier.
 */
package com.veltavo.plus.di

import android.content.Context
import com.veltavo.luna.billing.google.client.di.clientModule
import com.veltavo.luna.billing.google.data.api.GoogleBillingApi
import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.BillingErrorMatcher
import com.veltavo.plus.GoogleBillingProvider
import com.veltavo.plus.analytics.services.AnalyticsService
import com.veltavo.plus.data.reporting.CrashlyticsErrorReporter
import com.veltavo.plus.data.reporting.NewRelicErrorReporter
import com.veltavo.plus.gi.common.GlobalIdentityPlugin
import com.veltavo.plus.infrastructure.deeplink.DeepLinkHandler
import com.veltavo.plus.infrastructure.deeplink.search.SearchDeepLinkHandler
import com.veltavo.plus.infrastructure.plugins.AppPlugin
import com.veltavo.plus.infrastructure.plugins.PluginManager
import com.veltavo.plus.mapper.SubscriptionStateMapperImpl
import com.veltavo.plus.plugins.WorkLaunchPlugin
import com.veltavo.plus.presentation.PurchaseInfoProvider
import com.veltavo.plus.presentation.dialogs.state.di.dialogStateModule
import com.veltavo.plus.presentation.mappers.SubscriptionStateMapper
import com.veltavo.plus.presentation.mappers.ViewStateMapper
import com.veltavo.plus.presentation.providers.BillingProvider
import com.veltavo.plus.presentation.providers.SubscriptionPurchaseConfigProvider
import com.veltavo.plus.reporting.api.ReportingService
import com.veltavo.plus.ui.RecommendationWorkScheduler
import com.veltavo.plus.ui.WatchNextHelper
import com.veltavo.plus.ui.component.hero.badges.UhdBadgeVisibilityHider
import com.veltavo.plus.ui.components.views.component.hero.badges.BadgeRenderer
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

// Distinguishes the home channel plugin from other AppPlugin bindings.
val homeChannelQualifier: StringQualifier = StringQualifier("homeChannelPluginQualifier")

private val billingClientModule: Module = clientModule

/**
 * Koin's Module.plus yields a List<Module>, so all three modules load together; definition order
 * inside the block does not matter because each get is resolved only when its instance is created.
 */
val modules: List<Module> =
    module {
        single<BillingProvider> { GoogleBillingProvider(get<GoogleBillingApi>()) }
        single<PurchaseInfoProvider> {
            SubscriptionPurchaseConfigProvider(get<Context>(), get<BillingProvider>())
        }
        single { BillingErrorMatcher() }
        // CrashlyticsErrorReporter is created inside the lambda, so one is built only when
        // ReportingService is first resolved.
        single<ReportingService> {
            NewRelicErrorReporter(
                get<Context>(),
                CrashlyticsErrorReporter.create(get<AnalyticsService>())
            )
        }
        // Resolving PluginManager also creates both plugins; an unqualified AppPlugin binding
        // would not satisfy the qualified lookup, so Koin throws on first resolution if
        // homeChannelQualifier is unbound.
        single {
            PluginManager(arrayOf(
                get<GlobalIdentityPlugin>(),
                get<AppPlugin>(homeChannelQualifier)
            ))
        }
        single<AppPlugin>(homeChannelQualifier) {
            WorkLaunchPlugin(get<RecommendationWorkScheduler>(), get<UserFeature>())
        }
        single { WatchNextHelper() }
        factory<BadgeRenderer> { UhdBadgeVisibilityHider() }
        factory<DeepLinkHandler> { SearchDeepLinkHandler() }
        // A new mapper wrapper is built per request, around whatever SubscriptionStateMapper Koin
        // resolves.
        factory<ViewStateMapper> { SubscriptionStateMapperImpl(get<SubscriptionStateMapper>()) }
    } + billingClientModule + dialogStateModule
