/*
 * Renders one standard content-grid card from a list item. bindData first clears every overlay
 * through hideOverlays, then binds the content rating if owners are set, then picks a layout by
 * model kind. Videos go through setVideo, which sets the label, title, network logo, badges, kebab
 * icon and availability badge. The rating and the analytics lookup both rely on owners stored by
 * setLifecycleOwners, so a host should call it before binding. The kebab icon opens a
 * resume/remove info dialog and records a click through an analytics view model resolved from the
 * stored owner.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.luna.core.models.data.ModelType
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.common.ui.loadImageUrl
import com.veltavo.plus.databinding.StandardItemBinding
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.ui.components.models.ContentRatingModel
import com.veltavo.plus.ui.components.models.extensions.buildDetailText
import com.veltavo.plus.ui.components.models.extensions.isClip
import com.veltavo.plus.ui.components.utils.formatSeasonAndTitleWithContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class StandardCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBindingView<StandardItemBinding>(context, attrs, defStyleAttr) {
    /**
     * Set only by setLifecycleOwners. While null, bindData skips the rating and showInfoDialog
     * cannot record its click.
     */
    private var viewModelStoreOwner: ViewModelStoreOwner? = null
    private var lifeCycleOwner: LifecycleOwner? = null

    override val binding = StandardItemBinding.inflate(inflater, this, true)

    /**
     * Copy of the network icon's inflated layout params, taken once at construction. setVideo
     * edits the live params for removable videos, so this copy is what restores the original
     * anchoring when a later non-removable item is bound to the same view.
     */
    private val defaultNetworkIconParams =
        ConstraintLayout.LayoutParams(binding.networkIcon.layoutParams as ConstraintLayout.LayoutParams)

    override fun bindData(model: ListChannelItem) {
        binding.imageContainer.loadImage(model.image, model.title)
        // Clear label, progress, network and kebab icons and badges first, so only the branches
        // below can turn them back on for this model.
        hideOverlays()
        // The rating is bound only when both owners are present, and the rating view is given both
        // owners before its rating is set.
        viewModelStoreOwner?.let { owner ->
            lifeCycleOwner?.let { lifecycle ->
                binding.contentRating.bindOwners(owner, lifecycle)
                binding.contentRating.setRating(
                    ContentRatingModel(
                        Pair(model.ratingsDataV1, model.ratingsDataV2),
                        model.type,
                        true,
                        false
                    )
                )
                // Accessibility text comes from the first V1 content rating code, or is null when
                // there is none.
                binding.contentRating.contentDescription = model.ratingsDataV1?.contentRatings?.firstOrNull()?.code
            }
        }
        // Videos get the full overlay set, channels hide the title, and any other item shows just
        // its title, leaving the overlays cleared above.
        when (model) {
            is ListVideoModel -> {
                setVideo(model)
            }
            is ListChannelModel -> {
                binding.title.visibility = View.GONE
            }
            else -> {
                with(binding.title) {
                    setText(model.title)
                    visibility = View.VISIBLE
                }
            }
        }
    }

    fun setLifecycleOwners(viewModelStoreOwner: ViewModelStoreOwner, lifeCycleOwner: LifecycleOwner) {
        this.viewModelStoreOwner = viewModelStoreOwner
        this.lifeCycleOwner = lifeCycleOwner
    }

    private fun setVideo(video: ListVideoModel) {
        // Clips show their detail text as the label and their own title. Other videos show
        // season-and-title text as the label and the show name as the title.
        if (video.isClip()) {
            binding.label.setText(video.buildDetailText(context))
            binding.title.text = video.title
        } else {
            binding.label.setText(formatSeasonAndTitleWithContext(video, context))
            binding.title.text = video.showName
        }
        binding.label.visibility = View.VISIBLE
        binding.title.visibility = View.VISIBLE

        val hasNetwork = video.networkLogo?.isNotEmpty() ?: true.not()
        binding.networkIcon.visibility = if (hasNetwork) View.VISIBLE else View.GONE
        binding.networkIcon.contentDescription = video.show?.primaryChannel?.name ?: ""
        binding.kebabIcon.visibility =  if (video.isAllowRemoval) View.VISIBLE else View.GONE
        // For removable videos the live layout params are edited in place and reassigned so the
        // change takes effect. Otherwise a fresh copy of the saved defaults replaces them, undoing
        // any earlier edit.
        if (video.isAllowRemoval) {
            // Re-anchor the network icon to the image container when the kebab icon is shown
            binding.networkIcon.layoutParams = (binding.networkIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
                l = binding.imageContainer.id
                j = ConstraintLayout.LayoutParams.UNSET
                bottomMargin = 30
                marginEnd = 20
            }
        } else {
            binding.networkIcon.layoutParams = ConstraintLayout.LayoutParams(defaultNetworkIconParams)
        }
        // This sets the final network icon visibility: shown only for a non-empty logo, hidden for
        // a null or empty one.
        var showNetwork = video.networkLogo?.isNotEmpty() ?: false
        binding.networkIcon.visibility = if (showNetwork) View.VISIBLE else View.GONE
        binding.kebabIcon.visibility = if (video.isAllowRemoval) View.VISIBLE else View.GONE
        // The listener is replaced on each bind, so the dialog opens for the most recently bound
        // video.
        binding.kebabIcon.setOnClickListener { view -> this.showInfoDialog(video) }
        updateBadges(video)
        binding.imageContainer.setVideoModel(video, false)
        binding.networkIcon.loadImageUrl(video.networkLogo)
        binding.packageAvailabilityBadge.setAvailability(video.packageAvailabilityBadge)
    }

    /**
     * The live badge follows isLive. The tile badge shows the first badge name and stays visible
     * when the video is live even if that name is empty; for example, a live video with no badges
     * gives a visible, empty tile badge.
     */
    fun updateBadges(video: ListVideoModel) {
        with(binding) {
            liveBadge.visibility = if (video.isLive) View.VISIBLE else View.GONE
            with(tileBadge) {
                val tileBadgeText: String = video.badges?.firstOrNull()?.name ?: ""
                setText(tileBadgeText)
                visibility = if (tileBadgeText.isNotEmpty() || video.isLive) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Resets the label, progress indicator, icons and badges so a reused card does not keep the
     * previous item's state. The rating view is not touched here.
     */
    fun hideOverlays() {
        binding.label.visibility = View.GONE
        binding.imageContainer.setProgressVisible(View.GONE == View.VISIBLE)
        binding.networkIcon.visibility = View.GONE
        binding.kebabIcon.visibility = View.GONE
        binding.liveBadge.visibility = View.GONE
        binding.tileBadge.visibility = View.GONE
    }

    fun showInfoDialog(video: ListVideoModel) {
        val activity = getActivity() as? AppCompatActivity
        // Nothing happens, neither dialog nor analytics, unless the hosting activity is an
        // AppCompatActivity.
        activity?.supportFragmentManager?.also {
            ItemInfoDialog.Builder()
                .setup(context, video)
                .setPrimaryCta(ItemInfoDialog.Builder.ItemInfoCtaType.RESUME, video.routeUrl, video.id)
                .setAllowDismiss(true)
                .setSecondaryCta(ItemInfoDialog.Builder.ItemInfoCtaType.REMOVE)
                .setDeleteUrl(video.deleteUrl)
                .build().show(it, ItemInfoDialog.tag())
            // The analytics view model is resolved from the stored owner's scope. An owner that is
            // neither an activity nor a fragment throws IllegalArgumentException.
            val analyticsViewModel =
                this.viewModelStoreOwner?.let { owner ->
                    when (owner) {
                        is ComponentActivity -> owner.viewModel<AnalyticsViewModel>()
                        is Fragment -> owner.viewModel<AnalyticsViewModel>()
                        else -> throw IllegalArgumentException()
                    }
                }
            // Requires setLifecycleOwners to have run. With no stored owner, the non-null
            // assertion throws after the dialog has already been shown.
            analyticsViewModel!!.value.trackClick(
                elementType = ElementType.INFOBUTTON.value,
                displayTitle = video.title,
                universalId = if (video.type == ModelType.Episode) {
                    video.universalId
                } else {
                    ""
                },
                contentPosition = 0,
                pageType = PageType.EPISODELIST.value
            )
        }
    }

    companion object
}
