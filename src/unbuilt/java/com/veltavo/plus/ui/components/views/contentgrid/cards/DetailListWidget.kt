/*
 * Renders one list card from a list item, picking video or channel rendering by the item's runtime
 * type and writing into a card layout reached through a second binding over the same root. Video
 * cards fill in air date, season and episode label, package badge and content ratings, and wire a
 * kebab button that opens an item info dialog and records an analytics click. initViewModel must
 * run before any kebab tap, because the click path reads the lateinit analytics view model. It
 * also supplies the owners that content ratings need, and ratings stay unbound while those owners
 * are missing. The analytics view model comes from a Koin factory scoped to the given activity or
 * fragment.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import org.koin.android.ext.android.getKoinScope

import android.content.Context
import android.util.AttributeSet
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.luna.core.models.data.SingletonParcelable
import com.veltavo.newCommons.getActivity
import com.veltavo.newCommons.isTablet
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.databinding.CardBinding
import com.veltavo.plus.databinding.DetailListWidgetBinding
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.ui.components.models.ContentRatingModel
import com.veltavo.plus.ui.components.models.extensions.hasAdditionalInfo
import com.veltavo.plus.ui.components.models.extensions.seasonEpisodeReference
import com.veltavo.plus.ui.components.utils.formatAirDate
import org.koin.core.component.KoinComponent
import timber.log.Timber

class DetailListWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCardWidget<DetailListWidgetBinding>(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Assigned only in initViewModel, so tapping a video card's kebab before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var trackedViewModel: AnalyticsViewModel
    /**
     * Stays null until initViewModel runs, and bindVideoDetails skips content ratings while this
     * or lifecycleOwner is null.
     */
    private var viewModelStoreOwner: ViewModelStoreOwner? = null
    private var lifecycleOwner: LifecycleOwner? = null
    override val binding: DetailListWidgetBinding =
        DetailListWidgetBinding.inflate(inflater, this, true)
    /**
     * Binds to the root that the widget binding just inflated, so the card's child views are
     * reached through this binding.
     */
    private val cardBinding: CardBinding = CardBinding.bind(binding.root)

    /**
     * Image and title are set for every model. An unrecognised type is only logged, which leaves
     * the other card views as they were.
     */
    override fun bindData(model: ListChannelItem) {
        cardBinding.imageContainer.loadImage(model.image, model.title)
        cardBinding.title.text = model.title
        when (model) {
            is ListVideoModel -> bindVideoModel(model)
            is ListChannelModel -> bindChannelModel(model)
            else -> Timber.d("Impossible to bind model $model")
        }
    }

    private fun bindChannelModel(model: ListChannelModel) {
        // Channels get no info dialog or description. A playing channel dims its title, for
        // example playing = true gives alpha 0.5.
        cardBinding.kebabIcon.isVisible = false
        cardBinding.description.isVisible = false
        cardBinding.nowPlaying.isVisible = model.playing
        cardBinding.title.alpha = if (model.playing) 0.5f else 1f
    }

    private fun bindVideoModel(video: ListVideoModel) {
        // Kebab visibility and title alpha are reset explicitly because a channel bind on the same
        // views may have hidden the icon or dimmed the title.
        cardBinding.kebabIcon.isVisible = true
        cardBinding.title.alpha = 1f
        cardBinding.description.text = video.description
        // The description text is always set, but it is only shown on tablets.
        cardBinding.description.isVisible = isTablet(context)
        // Shows "now playing" only when the video is playing and hasAdditionalInfo is false.
        cardBinding.nowPlaying.isVisible = video.isPlaying && !video.hasAdditionalInfo
        cardBinding.label.text = video.seasonEpisodeReference(context)
        bindVideoDetails(video)
    }

    private fun bindVideoDetails(video: ListVideoModel) {
        cardBinding.info.text = video.formatAirDate(context)
        // The ratings view needs both owners before it can bind, so ratings are skipped when
        // initViewModel has not run.
        if (viewModelStoreOwner != null && lifecycleOwner != null) {
            cardBinding.contentRatings.setOwners(viewModelStoreOwner!!, lifecycleOwner!!)
            cardBinding.contentRatings.bindModelV2(
                ContentRatingModel(
                    Pair(video.ratings, video.ratingDescriptors),
                    video.type,
                    true,
                    false,
                )
            )
        }
        // The listener is replaced on every bind, so it always opens the dialog for the most
        // recently bound video.
        cardBinding.kebabIcon.setOnClickListener {
            showItemInfoDialog(video)
        }
        cardBinding.imageContainer.setVideoModel(video, false)
        cardBinding.packageAvailabilityBadge.bindModel(video.packageAvailabilityBadge)
    }

    /**
     * Required initialization method to pass the AnalyticViewModel
     * down to card widget
     *
     * @param viewModelStoreOwner Owner associated with view model - an Activity or a Fragment
     */
    fun initViewModel(viewModelStoreOwner: ViewModelStoreOwner, lifeCycleOwner: LifecycleOwner) {
        // Only a ComponentActivity or a Fragment is accepted. Any other owner throws
        // IllegalArgumentException without a message.
        val analyticsViewModelRef: Lazy<AnalyticsViewModel> = when (viewModelStoreOwner) {
            is ComponentActivity -> activityViewModel(viewModelStoreOwner)
            is Fragment -> fragmentViewModel(viewModelStoreOwner)
            else -> throw IllegalArgumentException()
        }
        // Reading value here creates or fetches the view model immediately instead of leaving it
        // lazy.
        trackedViewModel = analyticsViewModelRef.value
        this.viewModelStoreOwner = viewModelStoreOwner
        this.lifecycleOwner = lifeCycleOwner
    }

    private fun fragmentViewModel(fragment: Fragment): Lazy<AnalyticsViewModel> {
        // Uses the fragment's own store, so the view model lives as long as that fragment.
        val ownerProducer: () -> ViewModelStoreOwner = { fragment }
        val scope = fragment.getKoinScope()
        return fragment.createViewModelLazy(
            AnalyticsViewModel::class,
            { ownerProducer().viewModelStore },
            {
                org.koin.androidx.viewmodel.ext.android.getViewModelFactory(
                    ownerProducer(),
                    AnalyticsViewModel::class,
                    null,
                    null,
                    null,
                    scope,
                )
            },
        )
    }

    private fun activityViewModel(activity: ComponentActivity): Lazy<AnalyticsViewModel> {
        // Uses the activity's store and Koin scope, so the view model is shared across the
        // activity.
        val scope = activity.getKoinScope()
        return ViewModelLazy(
            AnalyticsViewModel::class,
            { activity.viewModelStore },
            {
                org.koin.androidx.viewmodel.ext.android.getViewModelFactory(
                    activity,
                    AnalyticsViewModel::class,
                    null,
                    null,
                    null,
                    scope,
                )
            },
        )
    }

    /**
     * If the host activity is not an AppCompatActivity, nothing happens: no dialog is shown and no
     * click is tracked.
     */
    private fun showItemInfoDialog(listVideoModel: ListVideoModel) {
        (getActivity() as? AppCompatActivity)?.supportFragmentManager?.let { fragmentManager ->
            val axisElementName = if (listVideoModel.type == SingletonParcelable.AxisElement) {
                listVideoModel.universalId
            } else {
                ""
            }
            // The dialog's call to action depends on isPlaying: NOW_PLAYING while playing,
            // otherwise WATCH_NOW.
            ItemInfoDialog.Builder()
                .setItem(context, listVideoModel)
                .setCta(
                    if (listVideoModel.isPlaying) {
                        ItemInfoDialog.Builder.ItemInfoCtaType.NOW_PLAYING
                    } else {
                        ItemInfoDialog.Builder.ItemInfoCtaType.WATCH_NOW
                    },
                    listVideoModel.routeUrl,
                    listVideoModel.id,
                )
                .setUrl(listVideoModel.show?.url)
                .setShowDetails(true)
                .build()
                .show(fragmentManager, ItemInfoDialog.tag())

            // The click is tracked after the dialog is shown. The position is fixed at 0 and the
            // page type at EPISODELIST.
            trackedViewModel.trackClick(
                ElementType2.INFOBUTTON.value,
                listVideoModel.id,
                axisElementName,
                null,
                0,
                PageType.EPISODELIST.value,
            )
        }
    }

    private companion object
}
