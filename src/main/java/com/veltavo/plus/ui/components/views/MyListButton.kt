/*
 * A list toggle button that asks a shared MyListButtonViewModel to add or remove one item and
 * reflects the result in its icon, enabled state, visibility and toasts. A click toggles the item,
 * shows feedback, logs an analytics click and gives haptic feedback. setup stores the item's ids,
 * state, type and flags, then bindViewModels subscribes to the view model's streams and filters
 * each event by ids. This lets several buttons share one view model and still react only to their
 * own item. setup must run before a click, because ids, favoriteType and flags are lateinit; on
 * detach the subscriptions are dropped and the final state is reported.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.VideoType
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.databinding.ButtonMyListBinding
import com.veltavo.plus.databinding.ToastMessageBinding
import com.veltavo.plus.extensions.setTint as applyTint
import com.veltavo.plus.extensions.loadDrawable
import com.veltavo.plus.extensions.makeToast
import com.veltavo.plus.extensions.makeToastFromLayout
import com.veltavo.plus.feedback.model.FeedbackState
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.ui.components.viewmodels.ItemAction
import com.veltavo.plus.ui.components.viewmodels.MyListButtonViewModel
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyListButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by setup. It is compared by data-class equality against the ids carried in view
     * model events, so events for other items are ignored.
     */
    private lateinit var ids: Ids
    /**
     * Local copy of the favourite state, kept current by observeToggleStates; each click passes it
     * to toggleFavorite, and onDetachedFromWindow reports it.
     */
    private var isFavorite: Boolean = false
    private lateinit var favoriteType: VideoType
    private lateinit var flags: Flags
    private var successCallback: SuccessCallback? = null

    private var viewModel: MyListButtonViewModel? = null

    // Resolved from the activity or fragment that owns this view's tree
    private val trackedViewModel by lazy {
        // Resolved on first use, which is the first click; the !! throws if the view tree has no
        // owner, and an owner that is neither an activity nor a fragment throws
        // IllegalArgumentException.
        val owner = rootView.findViewTreeViewModelStoreOwner()!!
        when (owner) {
            is ComponentActivity -> owner.viewModel<AnalyticsViewModel>()
            is Fragment -> owner.viewModel<AnalyticsViewModel>()
            else -> throw IllegalArgumentException()
        }.value
    }
    /**
     * Inflated with attachToParent true, so the button layout becomes a child of this FrameLayout.
     */
    val binding = ButtonMyListBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each drawable is created once and tinted in init through setColor, and the same instances
     * are swapped into listIcon.
     */
    private val addDrawable = loadDrawable(R.drawable.ic_info_dialog_add)
    private val checkedDrawable = loadDrawable(R.drawable.ic_info_dialog_checked)
    private val signInToastMsg = R.string.sign_in_my_list

    /**
     * Toast text is chosen by favoriteType; only VideosType and ShowsType have entries here.
     */
    private val addedToastMessages = mapOf(
        VideoType.VideosType to R.string.episode_added_to_my_list,
        VideoType.ShowsType to R.string.show_added_to_my_list
    )

    private val removedToastMessages = mapOf(
        VideoType.VideosType to R.string.episode_removed_from_my_list,
        VideoType.ShowsType to R.string.show_removed_from_my_list
    )

    private fun getAddedToastMsg() = addedToastMessages[favoriteType] ?: TODO("Not yet implemented")
    private fun getRemovedToastMsg() = removedToastMessages[favoriteType] ?: TODO("Not yet implemented")

    /**
     * Holds every subscription made in bindViewModels; it is cleared when the view rebinds and
     * when it detaches.
     */
    private val disposables = CompositeDisposable()

    init {
        // Reads the styleable's first attribute as the tint colour, defaulting to 0 when it is
        // unset, and recycles the TypedArray afterwards.
        context.obtainStyledAttributes(attrs, com.veltavo.plus.R.styleable.MyListButton, 0, 0).run {
            setColor(getColor(0, 0))
            recycle()
        }
        setOnClickListener {
            viewModel?.toggleFavorite(ids, isFavorite, favoriteType, flags.shouldUpdateUIComponent)
            viewModel?.showFavoriteFeedback(this.context, favoriteType.type, FeedbackState.Favorite(isFavorite))
            // Always reports position 0 and the SHOWHERO container, whatever screen hosts the
            // button; ids.universalId throws here if setup has not run.
            trackedViewModel.triggerClickEvent(
                ElementType2.FAVBUTTON.value,
                universalId = ids.universalId,
                locationPosition = 0,
                locationContainer = PageType.SHOWHERO.value,
            )
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
    }

    /**
     * The fields are assigned before bindViewModels because it reads ids and isFavorite to emit
     * the initial icon state.
     */
    fun setup(data: InitialisationData, successCallback: SuccessCallback?) {
        ids = data.ids
        isFavorite = data.isFavorite
        favoriteType = data.favoriteType
        flags = data.flags
        this.successCallback = successCallback
        bindViewModels(data.viewModelStoreOwner)
    }

    fun bindViewModels(viewModelStoreOwner: ViewModelStoreOwner) {
        // Uses the same activity-or-fragment check as trackedViewModel and reads the lazy
        // delegate's value straight away.
        viewModel = when (viewModelStoreOwner) {
            is ComponentActivity -> viewModelStoreOwner.viewModel<MyListButtonViewModel>()
            is Fragment -> viewModelStoreOwner.viewModel<MyListButtonViewModel>()
            else -> throw IllegalArgumentException()
        }.value

        // Clearing first keeps a second bindViewModels call from leaving duplicate subscriptions
        // active.
        disposables.clear()
        disposables.addAll(
            viewModel?.observeIconStates()?.subscribe { (iconStateIds, itemAction) ->
                if (iconStateIds != ids) {
                    return@subscribe
                }
                // Any ItemAction other than Add or Checked clears the icon.
                binding.listIcon.setImageDrawable(
                    when (itemAction) {
                        ItemAction.Add -> addDrawable
                        ItemAction.Checked -> checkedDrawable
                        else -> null
                    }
                )
            },
            viewModel?.observeUnfavoriteCompletions()?.subscribe {
                if (it == ids) {
                    successCallback?.onSuccess()
                }
            },
            viewModel?.observeAddRequests()?.subscribe {
                if (it == ids) {
                    showToast(getAddedToastMsg())
                }
            },
            viewModel?.observeRemoveRequests()?.subscribe {
                if (it == ids) {
                    showToast(getRemovedToastMsg())
                }
            },
            viewModel?.observeMutationSuccesses()?.subscribe {
                if (it == ids) {
                    showToast(signInToastMsg)
                }
            },
            viewModel?.observeMutationFailures()?.subscribe {
                if (it == ids) {
                    context.applicationContext.makeToastFromLayout(R.layout.toast_error)
                }
            },
            viewModel?.observeRequestFinished()?.subscribe {
                // Together with the RequestStarted handler below, this keeps the button disabled
                // while a request for this item is in flight, so repeat clicks are blocked.
                if (it == ids) {
                    isEnabled = true
                }
            },
            viewModel?.observeRequestStarted()?.subscribe {
                if (it == ids) {
                    isEnabled = false
                }
            },
            viewModel?.observeToggleStates()?.subscribe { (toggleStateIds, status) ->
                if (toggleStateIds == ids) {
                    // Updating isFavorite makes the next click and the detach report use the new
                    // state.
                    isFavorite = status
                }
            },
            viewModel?.observeLoginState()?.subscribe { isUserLoggedIn ->
                visibility =
                    if (isUserLoggedIn) {
                        // The login state is not filtered by ids, so every bound button hides when
                        // the user is logged out.
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        )

        // These calls run after the subscriptions above are in place; emitIconState seeds the icon
        // from the initial isFavorite.
        viewModel?.emitIconState(ids, isFavorite)
        viewModel?.startLoginObservation(ids)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Subscriptions are dropped before the final state is reported, so no stream callback
        // touches the detached view.
        disposables.clear()
        viewModel?.onFavoriteResult(ids, flags.removeNonFavoritesAfterDestroy, isFavorite)
    }

    fun showToast(messageId: Int): ToastMessageBinding {
        // Inflated without a parent and shown through the application context; the binding is
        // returned to the caller.
        val toast = ToastMessageBinding.inflate(LayoutInflater.from(context), null, false)
        toast.message.setText(messageId)
        context.applicationContext.makeToast(toast.root)
        return toast
    }

    /**
     * A null drawable is skipped.
     */
    private fun setColor(@ColorInt color: Int) {
        addDrawable?.applyTint(color)
        checkedDrawable?.applyTint(color)
    }

    /**
     * Equality covers all three fields, so ids that differ only in favouriteId do not match.
     */
    data class Ids(
        val favouriteId: String?,
        val componentId: String,
        val universalId: String
    )

    /**
     * Both behaviours are off unless they are set.
     */
    data class Flags(
        val shouldUpdateUIComponent: Boolean = false,
        val removeNonFavoritesAfterDestroy: Boolean = false
    )

    interface SuccessCallback {
        fun onSuccess()
    }

    /**
     * Bundles everything setup needs in a single call.
     */
    data class InitialisationData(
        val viewModelStoreOwner: ViewModelStoreOwner,
        val ids: Ids,
        val isFavorite: Boolean,
        val favoriteType: VideoType,
        val flags: Flags
    )
}
