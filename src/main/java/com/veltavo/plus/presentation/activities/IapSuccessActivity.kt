/*
 * Shows the purchase-success screen. onCreate inflates the binding, subscribes to the view model's
 * events and only then starts its launch flow. onViewModelEvent routes each delivered event either
 * to a view update or to finishing. Avatar events load or hide the profile image, user-type events
 * choose the subtitle text, and LaunchLuna hides the loading dialog and closes the screen. A
 * failed image load is reported back to the view model through emitEmptyEvent.
 */
package com.veltavo.plus.presentation.activities

import org.koin.android.ext.android.getKoinScope

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelLazy
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.databinding.ActivityIapSuccessfulBinding
import com.veltavo.plus.presentation.events.ProfileEvent as IAPSuccessEvent
import com.veltavo.plus.presentation.utils.PlusLoadingDialogHelper as LoadingHelper
import com.veltavo.plus.presentation.viewmodel.LapsedUserExitViewModel

class IapSuccessActivity : ScreenLoadActivity() {
    /**
     * Inflated on first access, which setContentView in onCreate triggers, so every handler later
     * works on that same view tree.
     */
    val binding: ActivityIapSuccessfulBinding by lazy {
        ActivityIapSuccessfulBinding.inflate(layoutInflater)
    }

    /**
     * ViewModelLazy creates the view model on first access and keeps it in this activity's
     * viewModelStore, using a Koin factory built from the scope captured when this property is
     * initialised, with no qualifier, state or parameters.
     */
    val viewModel: LapsedUserExitViewModel by run {
        val scope = this.getKoinScope()
        ViewModelLazy(
            LapsedUserExitViewModel::class,
            { viewModelStore },
            {
                org.koin.androidx.viewmodel.ext.android.getViewModelFactory(
                    this, LapsedUserExitViewModel::class, null, null, null, scope
                )
            }
        )
    }

    /**
     * Resolved from the Koin scope on first use only, under a lock, and reused after that;
     * onPurchaseComplete is where it is first needed.
     */
    val utils: LoadingHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.getKoinScope().get(LoadingHelper::class, null, null)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, IapSuccessActivity::class.java)
            // Clear the existing task so this screen becomes its root
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Maps each event type to exactly one view change, or to finishing for LaunchLuna.
     */
    fun onViewModelEvent(event: IAPSuccessEvent) {
        when (event) {
            is IAPSuccessEvent.LaunchLuna -> onPurchaseComplete()
            is IAPSuccessEvent.AvatarLoadedEvent -> showProfileImage(event.avatarUrl)
            is IAPSuccessEvent.AvatarLoadFailure -> hideProfileImage()
            is IAPSuccessEvent.LapsedUser -> showExistingUserSubtitle()
            is IAPSuccessEvent.NewUser -> showSuccessSubtitle()
        }
    }

    fun hideProfileImage() {
        // INVISIBLE rather than GONE, so the image keeps its space and the surrounding layout does
        // not shift.
        binding.profileImage.visibility = View.INVISIBLE
    }

    fun onPurchaseComplete() {
        utils.hideLoading(this)
        // finish is posted to the main looper, so it runs after the hide call and the current
        // observer callback have returned, not inside them.
        Handler(Looper.getMainLooper()).post { finish() }
    }

    fun showExistingUserSubtitle() {
        binding.subtitle.setText(R.string.iap_success_sub_title_existing_user)
    }

    fun showProfileImage(url: String) {
        // The failure callback only notifies the view model; this method does not hide the image
        // itself.
        binding.profileImage.loadImage(url, onFailure = { viewModel.emitEmptyEvent() })
    }

    fun showSuccessSubtitle() {
        binding.subtitle.setText(R.string.iap_success_sub_title)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        // Registered before startLunaLaunchFlow so events the flow emits have an observer;
        // LiveData tied to this owner delivers them only while the activity is started, and
        // handleContent hands each one to onViewModelEvent.
        viewModel.events.observe(this) { event -> event.handleContent(::onViewModelEvent) }
        viewModel.startLunaLaunchFlow()
    }
}
