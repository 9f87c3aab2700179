/*
 * Turns a SubscriptionState into an optional DisplayState for the manage-subscription screen.
 * processAction is the only public method. It moves the work onto the default dispatcher, checks
 * getIapEnabledUseCase first, and then hands the state to one private loader. The loaders call use
 * cases and map any subscription entity into plan details through ManageSubscriptionMapper.
 * Several of them share loadAccountManagementUrl for the URL their screen shows. Most lookup
 * failures are logged and softened into empty or None fields, so a screen is still built. Only a
 * failed entitlement check and the Idle and Pending states give None overall.
 */
package com.veltavo.plus.managesubscription.presentation.mappers

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.veltavo.plus.common.config.urls.domain.usecases.GetLegalUrlUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetPurchaseDetailsUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetPurchaseUseCase
import com.veltavo.plus.common.iap.domain.usecases.HasActiveSubscriptionUseCase
import com.veltavo.plus.common.iap.domain.usecases.PurchaseUseCase
import com.veltavo.plus.common.user.domain.usecases.UserBooleanUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.managesubscription.presentation.models.SubscriptionViewState
import com.veltavo.plus.managesubscription.presentation.models.SubscriptionViewState.DisplayState.DisplayActiveGoogleSubscription
import com.veltavo.plus.managesubscription.presentation.models.SubscriptionViewState.DisplayState.DisplayAmazonSubscription
import com.veltavo.plus.managesubscription.presentation.models.SubscriptionViewState.DisplayState.DisplayClose
import com.veltavo.plus.managesubscription.presentation.models.SubscriptionViewState.DisplayState.DisplayCustomProviderSubscription
import com.veltavo.plus.managesubscription.presentation.models.SubscriptionViewState.DisplayState.DisplayError
import com.veltavo.plus.managesubscription.presentation.models.SubscriptionViewState.DisplayState.DisplayNoSubscription
import com.veltavo.plus.managesubscription.presentation.models.SubscriptionViewState.DisplayState.DisplayPartnerSubscription
import com.veltavo.plus.managesubscription.presentation.models.SubscriptionViewState.DisplayState.DisplayPurchaseNotAllowed
import com.veltavo.plus.managesubscription.presentation.models.SubscriptionViewState.DisplayState.DisplaySubscriptionCanceled
import com.veltavo.plus.managesubscription.presentation.models.SubscriptionViewState.DisplayState.DisplaySubscriptionTerminated
import com.veltavo.plus.managesubscription.presentation.models.SubscriptionViewState.DisplayState.DisplayWebSubscription
import com.veltavo.plus.presentation.models.SubscriptionState
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Holds no mutable state and caches nothing, so each processAction call queries its use cases
 * again.
 */
internal class ManageSubscriptionMapper2(
    private val dispatcherProvider: CoroutineDispatchers,
    private val isUserEntitled: UserBooleanUseCase,
    private val getUserSubscriptionPartner: PurchaseUseCase,
    private val getShortAccountManagementUrl: GetLegalUrlUseCase,
    private val getUserActiveSubscriptionUseCase: GetPurchaseDetailsUseCase,
    private val getExpiredSubscription: GetPurchaseUseCase,
    private val subscriptionEntityToPlanDetailsMapper: ManageSubscriptionMapper,
    private val getIapEnabledUseCase: HasActiveSubscriptionUseCase,
) {

    /**
     * Some states map directly, with no use case call beyond the first check. Failed gives
     * DisplayNoSubscription and Empty2 gives DisplayClose. A PaymentProvider whose provider is
     * null gives DisplayCustomProviderSubscription with an empty string.
     */
    suspend fun processAction(state: SubscriptionState): Option<SubscriptionViewState.DisplayState> {
        return withContext(dispatcherProvider.default) {
            // This check runs before the state is looked at. When execute() returns false, every
            // state, Idle and Pending included, yields DisplayPurchaseNotAllowed with the account
            // management URL.
            if (!getIapEnabledUseCase.execute()) {
                loadAccountManagementState()
            } else {
                // The when is used as an expression with no else branch, so it compiles only while
                // its branches cover every SubscriptionState subtype. Adding a subtype needs a
                // branch here.
                when (state) {
                    is SubscriptionState.Loading -> loadEntitlementStatus()
                    is SubscriptionState.WebPaymentProvider -> loadManageSubscriptionUrlState()
                    is SubscriptionState.PaymentProvider -> Some(DisplayCustomProviderSubscription(state.provider ?: ""))
                    is SubscriptionState.AmazonProvider -> loadActivePlan(state.provider)
                    is SubscriptionState.SubscriptionActive,
                    is SubscriptionState.Success,
                    -> loadActivePlanWithUrl()
                    is SubscriptionState.Failed -> Some(DisplayNoSubscription)
                    is SubscriptionState.SubscriptionTerminated -> loadExpiredSubscription(state.isPurchaseAllowed)
                    is SubscriptionState.Empty2 -> Some(DisplayClose)
                    is SubscriptionState.GoogleSubscriptionCanceled -> loadPlanWithUrl()
                    is SubscriptionState.Idle,
                    is SubscriptionState.Pending,
                    -> None
                }
            }
        }
    }

    private suspend fun loadEntitlementStatus(): Option<SubscriptionViewState.DisplayState> {
        // A failed entitlement check returns None early. A successful check that yields false
        // shows DisplayError instead, so the two outcomes stay distinct.
        val isEntitled = isUserEntitled()
            .getOrElse {
                Timber.e(it)
                return None
            }

        return if (isEntitled) {
            // The partner lookup runs only after the entitlement check has succeeded and returned
            // true.
            loadSubscriptionPartner()
        } else {
            Some(DisplayError)
        }
    }

    /**
     * A failed partner lookup is logged and still yields DisplayPartnerSubscription, with an empty
     * name, rather than None.
     */
    private suspend fun loadSubscriptionPartner(): Option<SubscriptionViewState.DisplayState> {
        val partner = getUserSubscriptionPartner
            .execute()
            .getOrElse {
                Timber.e(it)
                return Some(DisplayPartnerSubscription(""))
            }

        return Some(DisplayPartnerSubscription(partner.name))
    }

    /**
     * Shared by four loaders: the IAP-disabled path, the web provider screen, the canceled screen
     * and the active Google screen. A failure is logged and gives an empty string, so none of
     * those screens is blocked by the URL lookup.
     */
    private suspend fun loadAccountManagementUrl(): String =
        getShortAccountManagementUrl.execute()
            .getOrElse {
                Timber.e(it)
                ""
            }

    private suspend fun loadAccountManagementState(): Option<SubscriptionViewState.DisplayState> {
        val url = loadAccountManagementUrl()
        return Some(DisplayPurchaseNotAllowed(url))
    }

    private suspend fun loadManageSubscriptionUrlState(): Option<SubscriptionViewState.DisplayState> {
        val url = loadAccountManagementUrl()
        return Some(DisplayWebSubscription(url))
    }

    /**
     * Serves AmazonProvider. The provider string is passed to the screen unchanged.
     */
    private suspend fun loadActivePlan(provider: String) =
        getUserActiveSubscriptionUseCase
            .execute()
            .run {
                // Unlike the other loaders, a failure here is not logged. The Amazon screen is
                // still shown, with None in place of plan details.
                val subscription = if (isSuccess) {
                    // getOrThrow runs only after isSuccess is true, so it returns the value rather
                    // than throwing.
                    Some(subscriptionEntityToPlanDetailsMapper.map(getOrThrow()))
                } else {
                    None
                }
                Some(DisplayAmazonSubscription(provider, subscription))
            }

    /**
     * Serves GoogleSubscriptionCanceled. The plan lookup and the URL lookup fail independently.
     * For example, a failed plan lookup with a working URL gives DisplaySubscriptionCanceled(None,
     * url).
     */
    private suspend fun loadPlanWithUrl(): Option<SubscriptionViewState.DisplayState> {
        val subscription = getUserActiveSubscriptionUseCase
            .execute()
            .getOrElse {
                Timber.e(it)
                null
            }

        // A failed lookup was logged and turned into null above, so the canceled screen still
        // appears with None as plan details.
        val planDetails = subscription?.let {
            Some(subscriptionEntityToPlanDetailsMapper.map(subscription))
        } ?: None

        return Some(DisplaySubscriptionCanceled(planDetails, loadAccountManagementUrl()))
    }

    /**
     * Serves both SubscriptionActive and Success. As in loadActivePlan, a failed lookup is not
     * logged and becomes None, giving DisplayActiveGoogleSubscription(None, url).
     */
    private suspend fun loadActivePlanWithUrl(): Option<SubscriptionViewState.DisplayState> {
        val subscription = getUserActiveSubscriptionUseCase
            .execute()
            .run {
                if (isSuccess) {
                    // Safe to call getOrThrow here only because the isSuccess check guards it.
                    Some(subscriptionEntityToPlanDetailsMapper.map(getOrThrow()))
                } else {
                    None
                }
            }

        // Fetched after the plan lookup whatever that lookup returned, so the URL never depends on
        // plan details.
        val url = loadAccountManagementUrl()
        return Some(DisplayActiveGoogleSubscription(subscription, url))
    }

    /**
     * Uses getExpiredSubscription rather than the active-subscription use case the other plan
     * loaders call. showPurchaseButton comes from SubscriptionTerminated.isPurchaseAllowed and
     * passes through unchanged, whether or not the lookup succeeds.
     */
    private suspend fun loadExpiredSubscription(showPurchaseButton: Boolean): Option<SubscriptionViewState.DisplayState> {
        val subscriptionEntity = getExpiredSubscription
            .execute()
            .getOrElse {
                Timber.e(it)
                null
            }
        // A failed expired-subscription lookup was logged and turned into null, so the terminated
        // screen still appears with None as plan details.
        val planDetails = subscriptionEntity?.let {
            Some(subscriptionEntityToPlanDetailsMapper.map(subscriptionEntity))
        } ?: None

        return Some(DisplaySubscriptionTerminated(showPurchaseButton, planDetails))
    }
}
