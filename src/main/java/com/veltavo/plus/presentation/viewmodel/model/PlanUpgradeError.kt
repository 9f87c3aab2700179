/*
 * Errors a plan upgrade can end in: nine are singletons without data, and three are data classes
 * that each carry one value.
 */
package com.veltavo.plus.presentation.viewmodel.model

sealed class PlanUpgradeError {
    object UnknownError : PlanUpgradeError()
    object GenericError : PlanUpgradeError()
    object NetworkError : PlanUpgradeError()
    object ConnectionError : PlanUpgradeError()
    object TimeoutError : PlanUpgradeError()
    object OfflineError : PlanUpgradeError()
    object ServerError : PlanUpgradeError()
    object PaymentError : PlanUpgradeError()
    object CancelledError : PlanUpgradeError()
    /**
     * As data classes, these compare by their field, so two instances holding equal values count
     * as equal.
     */
    data class PlanUpgradeAgeRestrictedError(val ageRestricted: Boolean) : PlanUpgradeError()
    data class ProvideEntitlementError(val providerName: String) : PlanUpgradeError()
    data class PurchaseOnWebError(val accountUrl: String) : PlanUpgradeError()
}
