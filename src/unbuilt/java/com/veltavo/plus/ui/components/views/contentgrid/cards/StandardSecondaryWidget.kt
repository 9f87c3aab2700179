/*
 * Renders a secondary content card for a video item: bindData fills the image, titles,
 * description, air date and package badge, then hands off to bindCard for the kebab icon and
 * content rating. The content rating is bound only if setOwners has already supplied both owners,
 * so setOwners must run before bindData. Tapping the kebab icon opens an ItemInfoDialog through
 * the hosting AppCompatActivity's fragment manager. It then reports the click through an
 * AnalyticsViewModel that is resolved lazily from the view tree's owner.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.veltavo.luna.core.models.data.VideoType
import com.veltavo.newCommons.getActivity
import com.veltavo.newCommons.isTablet
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.databinding.ComponentStandardSecondaryItemBinding
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.ui.components.models.ContentRatingModel
import com.veltavo.plus.ui.components.models.extensions.isClip
import com.veltavo.plus.ui.components.utils.formatAirDate
import com.veltavo.plus.ui.components.utils.formatSeasonAndTitleWithContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class StandardSecondaryWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCardWidget<ComponentStandardSecondaryItemBinding>(
    context,
    attrs,
    defStyleAttr,
), KoinComponent {

    /**
     * Both stay null until setOwners is called, and bindCard checks both before binding the
     * content rating.
     */
    private var viewModelStoreOwner: ViewModelStoreOwner? = null
    private var lifeCycleOwner: LifecycleOwner? = null

    // Resolved through the view tree's owner, which has to be an activity or a fragment
    private val trackedViewModel: AnalyticsViewModel by lazy {
        // The view must be attached to a tree with a ViewModelStoreOwner by the time this lazy is
        // first read, or the !! throws.
        val owner = rootView.findViewTreeViewModelStoreOwner()!!
        // Owners that are neither a ComponentActivity nor a Fragment throw
        // IllegalArgumentException.
        val viewModelLazy: Lazy<AnalyticsViewModel> = when (owner) {
            is ComponentActivity -> owner.viewModel<AnalyticsViewModel>()
            is Fragment -> owner.viewModel<AnalyticsViewModel>()
            else -> throw IllegalArgumentException()
        }
        // Reading value forces Koin to create or fetch the view model scoped to the chosen owner.
        viewModelLazy.value
    }

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view as soon as the
     * widget is constructed.
     */
    override val binding: ComponentStandardSecondaryItemBinding =
        ComponentStandardSecondaryItemBinding.inflate(inflater, this, true)

    override fun bindData(model: ListChannelItem) {
        // Models that are not ListVideoModel are ignored, so the card keeps whatever it showed
        // before.
        if (model is ListVideoModel) {
            binding.imgSeries.loadImage(model.image, model.getTitle())
            binding.seriesTitle.text = model.showName
            val formattedTitle = formatSeasonAndTitleWithContext(model, context)
            // Falls back to the raw title when the formatter returns "", e.g. an empty
            // season/title string shows model.getTitle() instead.
            binding.clipTitle.text = if (formattedTitle.isEmpty()) model.getTitle() else formattedTitle
            // Text is still set below even when the description is hidden on phones or for clips.
            binding.description.isVisible = isTablet(context) && !model.isClip()
            binding.description.text = model.getDescription()
            binding.info.text = formatAirDate(model, context)
            bindCard(model)
            binding.packageAvailabilityBadge.bind(model.getPackageAvailabilityBadge())
        }
    }

    fun bindCard(model: ListVideoModel) {
        // Each bind replaces the listener, so the dialog always shows the most recently bound
        // model.
        binding.kebabIcon.setOnClickListener { showInfoDialog(model) }
        binding.imgSeries.setVideoModel(model, false)
        // If the owners are missing, the rating view is left untouched rather than cleared.
        if (viewModelStoreOwner != null && lifeCycleOwner != null) {
            binding.contentRating.setOwners(viewModelStoreOwner!!, lifeCycleOwner!!)
            binding.contentRating.bindModel(
                ContentRatingModel(
                    Pair(model.ratingsDataV1, model.ratingsDataV2),
                    model.type,
                    isStandardCard = true,
                    false,
                ),
            )
        }
    }

    /**
     * Set the owners required for the binding operations
     *
     * @param viewModelStoreOwner of the card
     * @param lifeCycleOwner of the card
     */
    fun setOwners(viewModelStoreOwner: ViewModelStoreOwner, lifeCycleOwner: LifecycleOwner) {
        this.viewModelStoreOwner = viewModelStoreOwner
        this.lifeCycleOwner = lifeCycleOwner
    }

    /**
     * Shows an info dialog with the video's information and tracks the info button click.
     * @param model the video to show
     */
    fun showInfoDialog(model: ListVideoModel) {
        (getActivity(this) as? AppCompatActivity)?.supportFragmentManager
            ?.let {
                // Runs only when the view's activity is an AppCompatActivity; otherwise no dialog
                // is shown and no event is tracked.
                ItemInfoDialog.Builder()
                    .setContent(context, model)
                    .setCta(
                        actionText = if (model.isPlaying) {
                            // A playing video gets the NOW_PLAYING action, and any other video
                            // gets WATCH_NOW.
                            ItemInfoDialog.Builder.ItemInfoCtaType.NOW_PLAYING
                        } else {
                            ItemInfoDialog.Builder.ItemInfoCtaType.WATCH_NOW
                        },
                        ctaRoute = model.routeUrl,
                        videoId = model.id,
                    )
                    .setShowAddToWatchlist(showAddToWatchlist = true)
                    .setShowUrl(showUrl = model.show?.url)
                    .build()
                    .show(it, ItemInfoDialog.TAG)

                // Only episodes report a universal id; every other type sends an empty string.
                val universalId = if (model.type == VideoType.Episode) model.universalId else ""
                // This is the first read of trackedViewModel, so an unattached view or an
                // unsupported owner fails here, after the dialog has already been shown.
                trackedViewModel.collectionItemClickEvent(
                    elementType = ElementType.INFOBUTTON.value,
                    elementId = model.id,
                    universalId = universalId,
                    ranking = 0,
                    pageType = PageType.EPISODELIST.value,
                )
            }
    }
}
