/*
 * Defines the closed set of error states the subscription journey can show, each carrying the
 * callbacks its buttons run. Action variants hold only retry or close handlers, while purchase
 * variants also carry a JourneyError through a shared base class. NoDataErrorModel and
 * PurchaseSignOutErrorModel get their values after construction through lateinit properties, so
 * all of them must be assigned before equality, hashing or printing is used.
 */
package com.veltavo.plus.subscription.journey.presentation.models.errors

sealed interface ErrorModel {

    sealed interface ActionErrorModel : ErrorModel

    /**
     * Both constructor values are nullable so PurchaseSignOutErrorModel can pass nulls and supply
     * real values later. The data-class subclasses override both properties with non-null types.
     */
    sealed class PurchaseBaseErrorModel(
        open val purchaseErrorMessageModel: JourneyError?,
        open val onCloseClicked: (() -> Unit)?
    ) : ErrorModel

    class NoDataErrorModel : ErrorModel {
        lateinit var title: String
        lateinit var message: String
        lateinit var subScript: String

        /**
         * equals, hashCode and toString all read every lateinit property, so calling any of them
         * before all three are assigned throws UninitializedPropertyAccessException.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoDataErrorModel) return false

            if (title != other.title) return false
            if (message != other.message) return false
            if (subScript != other.subScript) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + message.hashCode()
            result = 31 * result + subScript.hashCode()
            return result
        }

        override fun toString(): String {
            return "NoDataErrorModel(title=$title, message=$message, subScript=$subScript)"
        }
    }

    data class GenericRetryErrorModel(
        val onRetryClicked: () -> Unit,
        val onCloseClicked: () -> Unit
    ) : ActionErrorModel

    data class GenericClosableErrorModel(
        val onCloseClicked: () -> Unit
    ) : ActionErrorModel

    data class PurchaseRetryErrorModel(
        val onRetryClicked: () -> Unit,
        override val onCloseClicked: () -> Unit,
        override val purchaseErrorMessageModel: JourneyError
    ) : PurchaseBaseErrorModel(purchaseErrorMessageModel, onCloseClicked)

    data class PurchaseClosableErrorModel(
        override val onCloseClicked: () -> Unit,
        override val purchaseErrorMessageModel: JourneyError
    ) : PurchaseBaseErrorModel(purchaseErrorMessageModel, onCloseClicked)

    /**
     * The constructor is protected, so only this class and its subclasses can call it. The base
     * receives nulls because the values arrive through the lateinit overrides.
     */
    class PurchaseSignOutErrorModel protected constructor() : PurchaseBaseErrorModel(null, null) {

        lateinit var onSignOutClicked: () -> Unit
        override lateinit var onCloseClicked: () -> Unit
        override lateinit var purchaseErrorMessageModel: JourneyError

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PurchaseSignOutErrorModel) return false

            // Callback equality uses the function objects' own equals, which for lambdas is
            // identity, so two models match only when they share the same callback instances.
            if (onSignOutClicked != other.onSignOutClicked) return false
            if (onCloseClicked != other.onCloseClicked) return false
            if (purchaseErrorMessageModel != other.purchaseErrorMessageModel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = onSignOutClicked.hashCode()
            result = 31 * result + onCloseClicked.hashCode()
            result = 31 * result + purchaseErrorMessageModel.hashCode()
            return result
        }

        override fun toString(): String {
            return "PurchaseSignOutErrorModel(onSignOutClicked=$onSignOutClicked, onCloseClicked=$onCloseClicked, purchaseErrorMessageModel=$purchaseErrorMessageModel)"
        }
    }
}
