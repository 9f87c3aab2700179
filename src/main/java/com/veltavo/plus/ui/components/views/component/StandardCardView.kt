/*
 * Renders one item of a content row as a card and lets the viewer remove continue-watching entries
 * by long-press. createChildView inflates one of three layouts, chosen by isHome and then by the
 * template id, and stores its binding. bind later casts that binding back and fills it through the
 * matching bind*Card method, then installs the long-press menu and loads the card image. A
 * long-press starts a collector on the continue-watching view model's page items, shows a
 * confirmation dialog and binds the view model to the item. That view model shares one subject
 * with both dialogs, and an Empty result shows a toast while a Failure shows an error dialog.
 */
package com.veltavo.plus.ui.components.views.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import arrow.core.None
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.databinding.CardImageBinding
import com.veltavo.plus.databinding.ItemStandardBinding
import com.veltavo.plus.databinding.ItemStandardHomeBinding
import com.veltavo.plus.databinding.ItemStandardSecondaryBinding
import com.veltavo.plus.databinding.ToastMessageBinding
import com.veltavo.plus.extensions.makeToast
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.presentation.viewmodel.model.LoadResult
import com.veltavo.plus.ui.components.factories.contentgrid.CardTemplate
import com.veltavo.plus.ui.components.models.ContentRatingModel
import com.veltavo.plus.ui.components.models.extensions.buildSubtitleText
import com.veltavo.plus.ui.components.utils.formatSeasonAndEpisode
import com.veltavo.plus.ui.components.utils.launchInLifecycle
import com.veltavo.plus.ui.components.utils.loadImageWithDescription
import com.veltavo.plus.ui.components.utils.loadRoundedImage
import com.veltavo.plus.ui.components.viewmodels.ContinueWatchingViewModel
import com.veltavo.plus.ui.components.views.ViewHostBase
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The owners have no defaults, so every caller supplies them. viewModelStoreOwner must be an
 * activity or fragment for the view model delegates below, and lifecycleOwner goes only to the
 * rating widget.
 */
class StandardCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val templateId: String? = null,
    private val isHome: Boolean = false,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
) :
    ViewHostBase<ListChannelItem>(context, attrs, defStyleAttr, isHome, templateId) {

    /**
     * Holds whichever of the three layout bindings createChildView inflated. bind and the
     * bind*Card methods cast it back with as?, and it must be set before bind runs.
     */
    private lateinit var binding: ViewBinding
    private val roundedImage: CardImageBinding = CardImageBinding.bind(binding.root)

    /**
     * The when runs while the view is constructed, so an owner that is neither a ComponentActivity
     * nor a Fragment throws IllegalArgumentException then. Koin's viewModel returns a Lazy, so the
     * view model itself is fetched from that owner's store on first use.
     */
    private val trackedViewModel: AnalyticsViewModel by when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<AnalyticsViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<AnalyticsViewModel>()
        else -> throw IllegalArgumentException()
    }

    /**
     * Resolved the same way as the analytics view model. Its pageItems feed observePageItems, and
     * its bind receives the item to remove together with resultSubject.
     */
    private val standartCardViewModel: ContinueWatchingViewModel by when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<ContinueWatchingViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<ContinueWatchingViewModel>()
        else -> throw IllegalArgumentException()
    }

    /**
     * Yields the name of the show's first badge. It is an empty string when the show, its badge
     * list or that name is missing, or when the list is empty; callers hide the badge label on
     * empty.
     */
    private fun getFirstBadgeName(visualModel: ListVideoModel) =
        visualModel.show?.badges?.firstOrNull()?.name.orEmpty()

    /**
     * A clip takes its subtitle text alone when that text is non-empty, and every other case ends
     * with the title. For a non-clip whose season text is "S1 E2" and title "Pilot", the result is
     * "S1 E2    Pilot" with four spaces. A clip with empty subtitle text, or an episode without
     * season text, shows just the title, which may itself be null.
     */
    private fun buildDisplayText(visualModel: ListVideoModel): String? {
        var displayText: String? = when (visualModel.videoType) {
            VideoType.CLIP.code -> visualModel.buildSubtitleText(context)
            else -> visualModel.formatSeasonAndEpisode(context)
        }

        if (displayText.isNullOrEmpty() || visualModel.videoType != VideoType.CLIP.code) {
            displayText = if (displayText.isNullOrEmpty()) {
                visualModel.title
            } else {
                "$displayText    ${visualModel.title}"
            }
        }
        return displayText
    }

    /**
     * One subject per card, handed to the confirmation dialog, the error dialog and the view
     * model's bind, so their results meet on the same stream.
     */
    private val resultSubject = PublishSubject.create<ConfirmationDialogFragment.ActionResult>()

    private companion object {
        /**
         * The collector started by the last long-press on any card; the next long-press, on this
         * card or another, cancels it (the view model they share is bound to that card alone).
         */
        var pageItemsJob: Job? = null
    }

    /**
     * Each long-press calls this again; it first cancels the collector the previous one started,
     * so a state reaches only one collector of all the cards.
     */
    private fun observePageItems() {
        pageItemsJob?.cancel()
        // The collector is launched through the hosting activity cast to LifecycleOwner, not
        // through the lifecycleOwner passed to the constructor. The returned Job is kept so the
        // next long-press can cancel it.
        pageItemsJob = (getActivity() as LifecycleOwner).launchInLifecycle {
            // Only Empty and Failure states act here: Empty shows the removal toast, and Failure
            // opens the error dialog with the state's error code. Every other state is ignored.
            standartCardViewModel.pageItems.collect { state ->
                when (state) {
                    is LoadResult.Empty -> {
                        createRemovedToast()
                    }
                    is LoadResult.Failure -> {
                        showErrorDialog(state.errorCode, resultSubject)
                    }
                    else -> { }
                }
            }
        }
    }

    /**
     * Inflates the toast layout without a parent, sets the removal message and passes its root to
     * makeToast on the application context. observePageItems does not use the binding it returns.
     */
    private fun createRemovedToast(): ToastMessageBinding {
        val layoutInflater = LayoutInflater.from(context)
        return ToastMessageBinding.inflate(layoutInflater, null, false).apply {
            message.setText(R.string.show_removed_from_row)
            context.applicationContext.makeToast(root)
        }
    }

    /**
     * Picks the layout in the same order bind uses: isHome wins, then the secondary template, else
     * the standard one. A null template id becomes an empty string before the lookup. The view is
     * inflated with this as parent but not attached, and the binding is stored so bind can fill
     * it.
     */
    override fun createChildView(isHome: Boolean, templateId: String?): View {
        val layoutInflater = LayoutInflater.from(context)
        binding = when {
            isHome -> ItemStandardHomeBinding.inflate(layoutInflater, this, false)
            CardTemplate.fromId(templateId.orEmpty()) == CardTemplate.STANDARD_SECONDARY -> ItemStandardSecondaryBinding.inflate(
                layoutInflater,
                this,
                false
            )
            else -> ItemStandardBinding.inflate(layoutInflater, this, false)
        }
        return binding.root
    }

    override fun bind(model: ListChannelItem) {
        // isHome is checked first, as in createChildView, so a home card with the secondary
        // template binds as a home card.
        when {
            // The as? casts pass null when binding holds a different layout type, and each
            // bind*Card method then leaves the views as they are.
            isHome -> bindHomeCard(model, binding as? ItemStandardHomeBinding)
            CardTemplate.fromId(templateId.orEmpty()) == CardTemplate.STANDARD_SECONDARY ->
                bindSecondaryCard(model, binding as? ItemStandardSecondaryBinding)
            else -> bindStandardCard(model, binding as? ItemStandardBinding)
        }

        // A recycled card drops the long-press removal menu of the item it showed before.
        setOnLongClickListener(null)
        when (model) {
            is ListVideoModel -> {
                if (model.isFavorite) {
                }
                // Only video items that allow removal get the long-press menu; other items keep no
                // listener after the reset above.
                if (model.allowRemoval) {
                    setOnLongClickListener {
                        // The collector is started before the view model is bound to the item, so
                        // it is already listening when bind runs.
                        observePageItems()
                        ConfirmationDialogFragment.newInstance(
                            title = context.getString(
                                R.string.remove_from_continue_watching,
                                model.show?.name
                            ),
                            positiveButtonLabel = R.string.remove_from_row,
                            negativeButtonLabel = R.string.cancel,
                            confirmationType = ConfirmationDialogFragment.ConfirmationType.RemoveContinueWatchingConfirmation,
                            resultSubject = resultSubject
                        ).show(
                            (getActivity() as? AppCompatActivity)?.supportFragmentManager!!,
                            "${ConfirmationDialogFragment::class.java.name}-remove-cw"
                        )
                        // Returning true consumes the long-press.
                        standartCardViewModel.bind(model, resultSubject)
                        true
                    }
                }
            }
            is ListChannelModel -> if (model.favorite) {
            }
        }
        // The rounded image is loaded for every item type, with the item's title passed alongside
        // the image.
        roundedImage.cardImage.loadRoundedImage(model.image, model.title)
    }

    /**
     * Shows a single OK dialog with the error code formatted into its description. It shares the
     * card's subject, so its result goes to the same stream the view model was bound with.
     */
    private fun showErrorDialog(
        e: String?,
        actionResultRelay: PublishSubject<ConfirmationDialogFragment.ActionResult>
    ) {
        val dialog = ConfirmationDialogFragment.newInstance(
            title = context.getString(R.string.server_error_message),
            description = context.getString(R.string.profile_error_format, e),
            positiveButtonLabel = R.string.ok,
            resultSubject = actionResultRelay,
            confirmationType = ConfirmationDialogFragment.ConfirmationType.NeedHelpConfirmation
        )
        val fragmentManager = (getActivity() as? AppCompatActivity)?.supportFragmentManager
        dialog.show(fragmentManager!!, "${ConfirmationDialogFragment::class.java.name}-error")
    }

    /**
     * Only video items fill a home card; for other items, or a null binding, the views keep their
     * previous content. The badge text is also the label's content description, and an empty badge
     * hides the label.
     */
    private fun bindHomeCard(item: ListChannelItem, binding: ItemStandardHomeBinding?) {
        val viewingHistoryItem = item as? ListVideoModel

        if (binding != null && viewingHistoryItem != null) {
            val badgeText = getFirstBadgeName(viewingHistoryItem)
            viewingHistoryItem.updateProgressBar(binding.progressBar)

            binding.badgeLabel.text = badgeText
            binding.badgeLabel.contentDescription = badgeText
            binding.badgeLabel.isVisible = badgeText.isNotEmpty()

            binding.packageAvailabilityBadge.setBadge(viewingHistoryItem.packageAvailabilityBadge)
        }
    }

    /**
     * Non-video items clear the title and subtitle and hide the badge, progress bar and network
     * logo. The spacer is hidden only for channel models, so other non-video items keep it.
     */
    private fun bindStandardCard(item: ListChannelItem?, binding: ItemStandardBinding?) {
        val viewingHistoryItem = item as? ListVideoModel
        val isChannel = item is ListChannelModel

        if (binding != null) {
            binding.title.text = viewingHistoryItem?.episodeTitle

            viewingHistoryItem?.let { model ->
                val displayText = buildDisplayText(model)
                val badgeText = getFirstBadgeName(model)
                binding.subtitle.text = displayText
                binding.networkLogo.loadImageWithDescription(
                    model.networkLogo,
                    model.channel?.name.orEmpty()
                )
                model.updateProgressBar(binding.progressBar)
                binding.badgeLabel.text = badgeText
                binding.badgeLabel.isVisible = badgeText.isNotEmpty()
            }
            if (viewingHistoryItem == null) {
                binding.subtitle.text = null
                binding.badgeLabel.isVisible = false
                binding.progressBar.isVisible = false
            }
            binding.networkLogo.isVisible = viewingHistoryItem != null
            binding.spacerText.isVisible = !isChannel

            // The availability badge is set for every item, so a missing badge clears an older one.
            binding.packageAvailabilityBadge.setBadge(viewingHistoryItem?.packageAvailabilityBadge ?: None)
        }
    }

    /**
     * Here only the title is cleared for non-video items; subtitle, logo, badges, progress and
     * rating keep whatever was last bound. For video items the rating widget receives its owners
     * before its model, which carries both ratings versions as a pair and the model type.
     */
    private fun bindSecondaryCard(item: ListChannelItem?, binding: ItemStandardSecondaryBinding?) {
        val viewingHistoryItem = item as? ListVideoModel

        if (binding != null) {
            binding.title.text = viewingHistoryItem?.episodeTitle

            viewingHistoryItem?.let { model ->
                val displayText = buildDisplayText(model)
                val badgeText = getFirstBadgeName(model)
                binding.subtitle.text = displayText
                binding.networkLogo.loadImageWithDescription(
                    model.networkLogo,
                    model.channel?.name.orEmpty()
                )
                model.updateProgressBar(binding.progressBar)
                binding.badgeLabel.text = badgeText
                binding.badgeLabel.isVisible = badgeText.isNotEmpty()
                binding.packageAvailabilityBadge.setBadge(model.packageAvailabilityBadge)
                binding.tvRating.setOwners(viewModelStoreOwner, lifecycleOwner)
                binding.tvRating.bindModel(
                    ContentRatingModel(
                        Pair(model.ratingsDataV1, model.ratingsDataV2),
                        model.type,
                        true,
                        false
                    )
                )
            }


        }
    }

    /**
     * The bar is hidden when viewingHistory is null, so a recycled bar does not show older progress.
     */
    private fun ListVideoModel.updateProgressBar(progressBar: ProgressBar) {
        if (viewingHistory == null) progressBar.isVisible = false
        viewingHistory?.let { history ->
            progressBar.isVisible = history.position > 0 || history.isCompleted
            progressBar.progress = progress ?: 0
            if (history.isCompleted) {
                progressBar.progress = 100
            }
        }
    }
}
