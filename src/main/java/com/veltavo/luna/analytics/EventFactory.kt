/*
 * Builds analytics events from page data, storing every property as a string in a fresh map. The
 * payment and restore builders pass nothing and rely on each class's empty default map.
 */
package com.veltavo.luna.analytics

internal class EventFactory {

    companion object Factory {
        /**
         * loadingTime is stringified, so 1500 becomes "1500"; the three keys pageUniqueID, routeId
         * and loadingTime form the PageLoad properties.
         */
        fun pageLoad(pageUid: String, routeId: String, loadingTime: Long): PageLoad {
            val error = mutableMapOf<String, String>().apply {
                put("pageUniqueID", pageUid)
                put("routeId", routeId)
                put("loadingTime", loadingTime.toString())
            }
            return PageLoad(value = error)
        }

        /**
         * Returns an event with no properties.
         */
        fun pageLoadError(): PageLoadError {
            val error = mutableMapOf<String, String>()
            return PageLoadError(value = error)
        }

        fun accountCreated(pageIAPUid: String): AccountCreated {
            val error = mutableMapOf<String, String>().apply {
                put("pageUniqueID", pageIAPUid)
            }
            return AccountCreated(value = error)
        }

        fun iapMakePayment(): IAPMakePayment {
            return IAPMakePayment()
        }

        /**
         * Carries the same single pageUniqueID property as accountCreated, but under the page-load
         * key.
         */
        fun iapPageLoad(pageIAPUid: String): IAPPageLoad {
            return IAPPageLoad(
                value = mutableMapOf<String, String>().apply {
                    put("pageUniqueID", pageIAPUid)
                }
            )
        }

        fun iapPaymentSuccess(): IAPPaymentSuccess {
            return IAPPaymentSuccess()
        }

        fun iapPaymentFailure(): IAPPaymentFailure {
            return IAPPaymentFailure()
        }

        fun restoreAction(): RestoreAction {
            return RestoreAction()
        }

        fun restoreSuccess(): RestoreSuccess {
            return RestoreSuccess()
        }

        fun restoreFailure(): RestoreFailure {
            return RestoreFailure()
        }
    }

}
