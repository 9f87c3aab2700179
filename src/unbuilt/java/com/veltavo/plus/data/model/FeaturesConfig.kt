/*
 * Groups the app's per-feature settings into one serializable record, where each feature is an
 * optional section of its own type.
 */
package com.veltavo.plus.data.model

import kotlinx.serialization.Serializable

/**
 * All nineteen properties are nullable and default to null, so kotlinx.serialization treats each
 * as optional: a section absent from the input decodes as null instead of failing, and callers
 * must null-check a feature before reading it.
 */
@Serializable
data class FeaturesConfig(
    val a9: A9? = null,
    val asyncCollections: AsyncCollections? = null,
    val changeLanguage: ChangeLanguage? = null,
    val muxAnalytics: MuxAnalytics? = null,
    val freewheel: Freewheel? = null,
    val search: Search? = null,
    val quality: QualityConfig? = null,
    val suspendServerBeaconing: SuspendServerBeaconing? = null,
    val welcomePage: WelcomePage? = null,
    val planDetail: PlanPickerPage? = null,
    val termsOfUse: TermsOfUse? = null,
    val nielsen: Nielsen? = null,
    val openMeasurement: OpenMeasurement? = null,
    val errorReporting: ErrorReporting? = null,
    val pageItemsPagination: PageItemsPaginationFeature? = null,
    val welcomePageAssets: WelcomePageAssets? = null,
    val paywallPageAssets: PaywallPageAssets? = null,
    val disablePaywall: DisablePaywall? = null,
    val oneTrust: OneTrustFeature? = null
)
