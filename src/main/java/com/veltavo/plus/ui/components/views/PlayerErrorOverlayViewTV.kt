/*
 * Shows a full-screen overlay over the TV player that displays a loading spinner, error screens or
 * sign-up navigation, depending on what the player view model emits. bindData is the single entry
 * point: on its first call it resolves the player and subscription view models from the owner,
 * then starts four observers tied to the given lifecycle. Each later call only pushes the asset
 * and asks for the player state again. Placeholder states switch the overlay to loading, error
 * updates pick one of the show screens, and control values start the proxy activity or finish the
 * host activity. Button clicks report back through emit calls on the player view model.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.databinding.PlayerErrorOverlayTvBinding
import com.veltavo.plus.gi.common.ContentItem
import com.veltavo.plus.global.identity.ui.GICatProxyActivity
import com.veltavo.plus.presentation.viewmodel.SubscriptionViewModel
import com.veltavo.plus.presentation.viewmodel.model.PlanUpgradeError
import com.veltavo.plus.ui.components.models.PlaceholderModel
import com.veltavo.plus.ui.components.models.ShowCallToAction
import com.veltavo.plus.ui.components.utils.launchInLifecycle
import com.veltavo.plus.ui.components.utils.setTextOrHide
import com.veltavo.plus.ui.components.viewmodels.player.BasePlayerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayerErrorOverlayViewTV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * as soon as it is constructed.
     */
    private val binding = PlayerErrorOverlayTvBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both view models stay null until the first bindData call; every use goes through ?., so a
     * click or observer that runs before binding does nothing.
     */
    private var playerViewModel: BasePlayerViewModel? = null
    private var subscriptionViewModel: SubscriptionViewModel? = null
    /**
     * Set only after the view models and observers are set up, so an owner of an unsupported type
     * throws without marking the view as initialized.
     */
    private var initialized: Boolean = false

    private fun setOverlayImage(image: String?) {
        // A null URL leaves the image view as it is. Because bindData calls this only once, a
        // different URL on a later call is ignored.
        image?.let {
            binding.overlayImage.loadImage(image)
        }
    }

    private fun observeNavigation(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.launchInLifecycle {
            playerViewModel?.getControlsFlow()?.collect {
                // Loading opens the proxy activity with no asset, Empty finishes the hosting
                // activity found from this view, and both ShowSignUp and ShowAllPlans open it with
                // the asset they carry. Any other value is ignored.
                if (it == ShowCallToAction.Loading) {
                    context.startActivity(GICatProxyActivity.createIntent(context))
                } else if (it == ShowCallToAction.Empty) {
                    getActivity()?.finish()
                } else if (it is ShowCallToAction.ShowSignUp) {
                    context.startActivity(GICatProxyActivity.createAssetIntent(context, it.giAsset))
                } else if (it is ShowCallToAction.ShowAllPlans) {
                    context.startActivity(GICatProxyActivity.createAssetIntent(context, it.giAsset))
                }
            }
        }
    }

    private fun observeStateChanges(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.launchInLifecycle {
            playerViewModel?.getUpdates()?.collect {
                // The error type picks the screen. AgeRestricted and TimeoutError share the
                // missing-package screen, and only the age flag can hide its upgrade button. The
                // provider, web-purchase and connection errors share one screen with different
                // subtitles. Values that match no branch leave the overlay unchanged.
                when {
                    (it == PlanUpgradeError.GenericError) -> showAnonymousUserError()
                    (it == PlanUpgradeError.CancelledError) -> showSignInRequired()
                    (it == PlanUpgradeError.NetworkError) -> showUserSubscriptionError()
                    (it is PlanUpgradeError.PlanUpgradeAgeRestrictedError) -> showMissingPackageError(it.ageRestricted)
                    (it == PlanUpgradeError.TimeoutError) -> showMissingPackageError()
                    (it == PlanUpgradeError.PaymentError) -> showLoggedInSignUpNotAllowed()
                    (it == PlanUpgradeError.OfflineError) -> showUpgradeAmazonError()
                    (it is PlanUpgradeError.ProvideEntitlementError) -> {
                        // Fills the provider name into the string resource's format argument.
                        showProviderError(context.getString(R.string.player_overlay_provider_error_subtitle, it.providerName))
                    }
                    (it is PlanUpgradeError.PurchaseOnWebError) -> {
                        showProviderError(context.getString(R.string.player_overlay_purchase_on_web_error, it.accountUrl))
                    }
                    (it == PlanUpgradeError.ConnectionError) -> {
                        showProviderError(context.getString(R.string.player_overlay_provider_contact_error_subtitle))
                    }
                    (it == PlanUpgradeError.UnknownError) -> {
                        // UnknownError and ServerError use showCustomError, which takes ready
                        // strings instead of resource ids.
                        showCustomError(
                            context.getString(R.string.resume_subscription),
                            context.getString(R.string.paused_subscription)
                        )
                    }
                    (it == PlanUpgradeError.ServerError) -> {
                        showCustomError(
                            context.getString(R.string.update_payment_method),
                            context.getString(R.string.account_on_hold)
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    private fun observeEvents(lifecycleOwner: LifecycleOwner) {
        // Asks for a subscription check right away, before the navigation events observer is
        // registered.
        subscriptionViewModel?.checkSubscriptionsOrFetch()
        // Uses LiveData observe, so events are delivered only while lifecycleOwner is at least
        // started. The content handed to handleContent is the receiver and is forwarded unchanged
        // to the player view model.
        subscriptionViewModel?.getNavigationEvents()?.observe(lifecycleOwner, { event ->
            event.handleContent {
                playerViewModel?.submitEvent(this)
            }
        })
    }

    private fun observePlaceholderState(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.launchInLifecycle {
            playerViewModel?.getStateFlow()?.collect {
                // Each Placeholder emission resets the overlay to the spinner and requests another
                // subscription check. At startup this can happen alongside the check made in
                // observeEvents.
                if (it == PlaceholderModel.Placeholder) {
                    showLoading()
                    subscriptionViewModel?.checkSubscriptionsOrFetch()
                }
            }
        }
    }

    private fun showSignInRequired() {
        // Like the other error screens, this sets only the views it names. Other buttons keep the
        // text, visibility and listener left by the previous screen or by showLoading.
        binding.loadingSpinner.visibility = View.GONE

        binding.overlaySecondButton.setTextOrHide(R.string.signin_title)
        // Focus goes to the sign-in button so the remote's select key acts on it first.
        binding.overlaySecondButton.requestFocus()
        binding.overlaySecondButton.setOnClickListener {
            playerViewModel?.emitStopAction()
        }

        binding.overlayErrorTitle.setTextOrHide(R.string.player_dialog_anonymous_signup_not_allowed_title)
        binding.overlayErrorSubtitle.setTextOrHide(R.string.player_dialog_anonymous_signup_not_allowed_message)

        binding.overlayBackButton.setTextOrHide(R.string.back_button_text)
        binding.overlayBackButton.setOnClickListener {
            playerViewModel?.emitPauseAction()
        }
    }

    private fun showAnonymousUserError() {
        binding.loadingSpinner.visibility = View.GONE

        binding.overlayErrorTitle.setTextOrHide(R.string.player_overlay_anonymous_user_error_title)
        binding.overlayErrorSubtitle.setTextOrHide(R.string.player_overlay_anonymous_user_error_subtitle)

        // The only screen that sets the first button. Its click emits the load action, while the
        // sign-in button emits the stop action.
        binding.overlayFirstButton.setTextOrHide(R.string.signin_signup_link)
        binding.overlayFirstButton.requestFocus()
        binding.overlayFirstButton.setOnClickListener {
            playerViewModel?.emitLoadAction()
        }

        binding.overlaySecondButton.setTextOrHide(R.string.signin_title)
        binding.overlaySecondButton.setOnClickListener {
            playerViewModel?.emitStopAction()
        }

        binding.overlayBackButton.setTextOrHide(R.string.back_button_text)
        binding.overlayBackButton.setOnClickListener {
            playerViewModel?.emitPauseAction()
        }
    }

    private fun showProviderError(message: String) {
        binding.loadingSpinner.visibility = View.GONE

        binding.overlayErrorTitle.setTextOrHide(R.string.player_overlay_provider_error_title)
        // The subtitle gets a runtime string instead of a resource id, so it is made visible
        // directly, because showLoading may have hidden it.
        binding.overlayErrorSubtitle.visibility = View.VISIBLE
        binding.overlayErrorSubtitle.text = message
        binding.overlayBackButton.setTextOrHide(R.string.back_button_text)
        // With no action button on this screen, focus goes to the back button.
        binding.overlayBackButton.requestFocus()
        binding.overlayBackButton.setOnClickListener {
            playerViewModel?.emitPauseAction()
        }
    }

    private fun showUserSubscriptionError() {
        binding.loadingSpinner.visibility = View.GONE

        binding.overlayErrorTitle.setTextOrHide(R.string.player_overlay_user_subscription_error_title)
        binding.overlayErrorSubtitle.setTextOrHide(R.string.player_overlay_user_subscription_error_subtitle)

        binding.overlaySecondButton.setTextOrHide(R.string.player_overlay_user_subscription_button)
        binding.overlaySecondButton.requestFocus()
        binding.overlaySecondButton.setOnClickListener {
            // This button asks the view model for the player state again; bindData makes the same
            // request.
            playerViewModel?.emitPlayerState()
        }

        binding.overlayBackButton.setTextOrHide(R.string.back_button_text)
        binding.overlayBackButton.setOnClickListener {
            playerViewModel?.emitPauseAction()
        }
    }

    private fun showLoading() {
        // Hides the title, subtitle and all three buttons, so each error screen must show again
        // the views it uses.
        binding.loadingSpinner.visibility = View.VISIBLE
        binding.overlayErrorTitle.visibility = View.GONE
        binding.overlayErrorSubtitle.visibility = View.GONE
        binding.overlayFirstButton.visibility = View.GONE
        binding.overlaySecondButton.visibility = View.GONE
        binding.overlayBackButton.visibility = View.GONE
    }

    private fun showLoggedInSignUpNotAllowed() {
        binding.loadingSpinner.visibility = View.GONE

        binding.overlayErrorTitle.setTextOrHide(R.string.player_dialog_logged_in_signup_not_allowed_title)
        binding.overlayErrorSubtitle.setTextOrHide(R.string.player_dialog_logged_in_signup_not_allowed_message)

        binding.overlayBackButton.setTextOrHide(R.string.back_button_text)
        binding.overlayBackButton.requestFocus()
        binding.overlayBackButton.setOnClickListener {
            playerViewModel?.emitPauseAction()
        }
    }

    private fun showUpgradeAmazonError() {
        binding.loadingSpinner.visibility = View.GONE
        binding.overlayErrorTitle.setTextOrHide(R.string.player_overlay_upgrade_amazon_error_title)
        // The subtitle is made visible before setTextOrHide sets it from a resource.
        binding.overlayErrorSubtitle.visibility = View.VISIBLE
        binding.overlayErrorSubtitle.setTextOrHide(R.string.player_overlay_upgrade_amazon_error_subtitle)

        binding.overlayBackButton.setTextOrHide(R.string.back_button_text)
        binding.overlayBackButton.requestFocus()
        binding.overlayBackButton.setOnClickListener {
            playerViewModel?.emitPauseAction()
        }
    }

    private fun showMissingPackageError(hideSecondButton: Boolean = false) {
        binding.loadingSpinner.visibility = View.GONE

        binding.overlayErrorTitle.setTextOrHide(R.string.player_overlay_missing_package_error_title)
        binding.overlayErrorSubtitle.setTextOrHide(R.string.player_overlay_missing_package_error_subtitle)

        binding.overlaySecondButton.setTextOrHide(R.string.player_overlay_upgrade_button)
        // The button is labelled and focused before it may be hidden. With hideSecondButton true,
        // it ends up gone even though it requested focus.
        binding.overlaySecondButton.requestFocus()
        binding.overlaySecondButton.setOnClickListener {
            playerViewModel?.emitPlayAction()
        }
        if (hideSecondButton) {
            binding.overlaySecondButton.visibility = View.GONE
        }

        binding.overlayBackButton.setTextOrHide(R.string.back_button_text)
        binding.overlayBackButton.setOnClickListener {
            playerViewModel?.emitPauseAction()
        }
    }

    /**
     * Title is set directly, so it is made visible explicitly because showLoading may have hidden it.
     */
    private fun showCustomError(title: String, subtitle: String) {
        binding.loadingSpinner.visibility = View.GONE

        binding.overlayErrorTitle.visibility = View.VISIBLE
        binding.overlayErrorTitle.text = title
        binding.overlayErrorSubtitle.visibility = View.VISIBLE
        binding.overlayErrorSubtitle.text = subtitle

        // The back button is labelled with the resume_subscription string here, but its click
        // still emits the pause action.
        binding.overlayBackButton.setTextOrHide(R.string.resume_subscription)
        binding.overlayBackButton.requestFocus()
        binding.overlayBackButton.setOnClickListener {
            playerViewModel?.emitPauseAction()
        }
    }

    // View models and observers are set up only on the first call.
    fun bindData(data: InitialisationData): Unit? {
        if (!initialized) {
            // Both supported owner types resolve the view models through Koin's viewModel delegate
            // on that owner. Any other ViewModelStoreOwner throws IllegalArgumentException.
            when (data.viewModelStoreOwner) {
                is ComponentActivity -> {
                    playerViewModel = data.viewModelStoreOwner.viewModel<BasePlayerViewModel>().value
                    subscriptionViewModel = data.viewModelStoreOwner.viewModel<SubscriptionViewModel>().value
                }
                is Fragment -> {
                    playerViewModel = data.viewModelStoreOwner.viewModel<BasePlayerViewModel>().value
                    subscriptionViewModel = data.viewModelStoreOwner.viewModel<SubscriptionViewModel>().value
                }
                else -> throw IllegalArgumentException()
            }

            // The observers run after both view models are assigned, so their ?. calls reach real
            // instances.
            observePlaceholderState(data.lifecycleOwner)
            observeStateChanges(data.lifecycleOwner)
            observeNavigation(data.lifecycleOwner)
            observeEvents(data.lifecycleOwner)
            setOverlayImage(data.overlayImageUrl)

            initialized = true
        }
        // Runs on every call, including repeated ones. The asset may be null, and it is passed on
        // as it is.
        playerViewModel?.setPlayerInfo(data.giAsset)
        // The result is whatever emitPlayerState returns, typed as Unit?. It is null only if
        // playerViewModel is null.
        return playerViewModel?.emitPlayerState()
    }

    /**
     * Carries what bindData needs. Only viewModelStoreOwner, lifecycleOwner and overlayImageUrl
     * matter on the first call, while giAsset is used on every call.
     */
    data class InitialisationData(
        val viewModelStoreOwner: ViewModelStoreOwner,
        val lifecycleOwner: LifecycleOwner,
        val overlayImageUrl: String?,
        val giAsset: ContentItem?
    )
}
