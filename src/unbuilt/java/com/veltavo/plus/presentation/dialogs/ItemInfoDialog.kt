/*
 * Shows a bottom-sheet dialog with details for one catalog item, either a show or a video, plus a
 * primary call-to-action, an optional secondary action and a My List button for shows. The nested
 * Builder turns a CollectionItemModel or VideoItem into an ItemInfoModel, and create() hands that
 * model to a new dialog. onCreateView saves the model into ItemInfoViewModel, and onViewCreated
 * reads it back when the field is null, then fills either a Compose layout or the view-based
 * layout. Button clicks go to the view model, and several paths close the sheet: the CTA, the
 * close button, the continue-watching removal hook, and collapsing or hiding the sheet.
 */
package com.veltavo.plus.presentation.dialogs

import accessibility.formatForAccessibility
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.ConfigurationCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import catalog.CollectionItemModel
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.core.models.data.FavoriteType
import com.veltavo.plus.ui.components.views.MyListButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import connectivity.ConnectivityMonitor
import ct0.o2_2
import databinding.DialogItemInfoBinding
import device.isLargeScreen
import helpers.formatMetadata
import helpers.formatMetadataDescription
import helpers.formatSecondaryMetadata
import helpers.setupContinueWatchingRemoval
import images.loadImage
import java.text.DateFormat
import kotlinx.coroutines.delay
import media.ImageSource
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import rating.ContentRatingData
import strings.hasText
import theme.AppTheme
import videos.VideoItem
import viewmodels.ContinueWatchingViewModel
import viewmodels.FavoriteViewModel
import viewmodels.ItemInfoViewModel

class ItemInfoDialog : BottomSheetDialogFragment() {
    companion object {
        val TAG: String = ItemInfoDialog::class.java.simpleName
        /**
         * Shared by all instances: it is set when show() displays a dialog and cleared in
         * onDismiss, so a second show() while any ItemInfoDialog is up does nothing.
         */
        var isShown: Boolean = false
    }

    /**
     * Holds the inflated views only between onCreateView and onDestroyView; it is null outside
     * that window, so the !! accesses are valid only inside it.
     */
    var binding: DialogItemInfoBinding? = null
    /**
     * Set by Builder.create() before the dialog is shown; a dialog rebuilt by the system starts
     * with it null and gets it back from the view model.
     */
    var itemInfo: ItemInfoModel? = null
    /**
     * Handle returned by setupContinueWatchingRemoval; it is cancelled in onStop and replaced in
     * onStart or onViewCreated.
     */
    lateinit var removeFromContinueWatching: o2_2
    /**
     * True after onStop has cancelled the hook, so onStart knows it must build a new one;
     * onViewCreated resets it to false after building the first hook.
     */
    private var removalHookCancelled = false

    val viewModel: ItemInfoViewModel by viewModel()
    val favoriteViewModel: FavoriteViewModel by viewModel()
    val continueWatchingViewModel: ContinueWatchingViewModel by viewModel()

    val connectivityMonitor: ConnectivityMonitor by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val parent = LayoutInflater.from(context)
        binding = DialogItemInfoBinding.inflate(parent, container, false)
        val params = binding!!.callToActionButton.layoutParams as ConstraintLayout.LayoutParams
        // For example, with isFullWidthCta true on a phone-sized screen the width becomes
        // MATCH_CONSTRAINT and the button stretches between its constraints; on a large screen, or
        // with no itemInfo, it wraps its label.
        val layoutWidth = if (itemInfo != null && itemInfo!!.isFullWidthCta && !requireContext().isLargeScreen()) {
            // When the CTA is full width.
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }

        params.width = layoutWidth
        binding!!.callToActionButton.layoutParams = params

        // Stored in the view model so that onViewCreated can still find the item when the itemInfo
        // field is null.
        itemInfo?.let { viewModel.saveItemInfo(it) }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShown = false
    }

    override fun onPause() {
        super.onPause()
        // -1 disables the window animation while paused
        dialog?.window?.setWindowAnimations(-1)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launchWhenResumed {
            // Waits half a second after resume before the sheet's own animation style is put back,
            // after it was set to -1 in onPause; launchWhenResumed holds this step back while the
            // fragment is not resumed.
            delay(500)
            dialog?.window?.setWindowAnimations(R.style.BottomSheetAnimation)
        }
    }

    override fun onStart() {
        super.onStart()
        // The first start follows onViewCreated, which has already built the hook and cleared the
        // flag, so only later starts that follow an onStop build a new one here.
        if (removalHookCancelled) {
            removalHookCancelled = false
            removeFromContinueWatching = requireActivity().setupContinueWatchingRemoval {
                dismiss()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels the continue-watching removal hook on every stop; it is set up again in
        // onStart, or in onViewCreated when the view is rebuilt.
        removeFromContinueWatching.cancel(null)
        removalHookCancelled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Captures the non-null binding once, so the rest of the method uses a local and needs no
        // !!.
        val binding = binding!!
        super.onViewCreated(view, savedInstanceState)
        // Falls back to the copy saved in onCreateView.
        if (itemInfo == null) itemInfo = viewModel.getSavedItemInfo()

        // A Compose item draws its content through ItemInfoContent. Otherwise the network icon,
        // title, description and My List button are made visible, and the icon is shown only when
        // a logo URL has text.
        if (itemInfo?.isComposeContent == true) {
            binding.composeContent.isVisible = true
            binding.composeContent.setContent {
                AppTheme {
                    ItemInfoContent(this@ItemInfoDialog)
                }
            }
        } else {
            binding.networkIcon.isVisible = itemInfo?.networkLogoUrl.hasText()
            itemInfo?.networkName?.let { binding.networkIcon.contentDescription = it }
            binding.title.isVisible = true
            binding.description.isVisible = true
            binding.myListButton.isVisible = true
        }
        // These views are filled in both branches; the series title is shown only when the show
        // name has text.
        binding.title.text = itemInfo?.title
        binding.description.text = itemInfo?.description
        val seriesName = itemInfo?.show?.name
        binding.seriesTitle.text = seriesName
        binding.seriesTitle.isVisible = seriesName.hasText()
        itemInfo?.networkLogoUrl?.let { logoUrl ->
            binding.networkIcon.loadImage(logoUrl)
        }

        // Joins the non-empty metadata fields with a bullet separator; for example, metadata "S1
        // E2" and release date "1/2/24" give "S1 E2  •  1/2/24".
        val description =
            itemInfo?.run {
                listOfNotNull(
                    metadata.takeIf { it.isNotEmpty() },
                    secondaryMetadata.takeIf { it.isNotEmpty() },
                    releaseDate.takeIf { it.isNotEmpty() },
                    "".takeIf { rating?.system != null || rating?.value != null }
                ).joinToString("  \u2022  ")
            }

        binding.subTitle.apply {
            text = description
        }

        val context = requireContext()
        // Spoken text for the subtitle: it uses metadataDescription instead of metadata and runs
        // secondaryMetadata through formatForAccessibility, and it becomes "" when itemInfo is
        // null.
        val descriptionContentDescription =
            itemInfo?.run {
                val accessibilityDescription = listOfNotNull(
                    metadataDescription.takeIf { it.isNotEmpty() },
                    secondaryMetadata.takeIf { it.isNotEmpty() }?.let { formatForAccessibility(context, it, null) },
                    releaseDate.takeIf { it.isNotEmpty() },
                    "".takeIf { rating?.system != null || rating?.value != null }
                ).joinToString("  \u2022  ")
                accessibilityDescription
            }.orEmpty()

        binding.subTitle.apply {
            contentDescription = descriptionContentDescription
            // The subtitle stays hidden when the visible text is null or has no text, whatever the
            // spoken text holds.
            isVisible = description.hasText()
        }

        // The rating view is shown only when the item has both a rating object and a collection
        // type.
        itemInfo?.rating?.run {
            itemInfo?.collectionType?.let {
                with(binding.contentRating) {
                    show(this@ItemInfoDialog, viewLifecycleOwner)
                    update(ContentRatingData(system to value, it, true, false))
                }
            }
        }

        val showCollectionType = itemInfo?.collectionType == CollectionType.Show
        binding.myListButton.run {
            // Only shows get a My List button; its ids are the item id, the alternate id and
            // myListTitle, which becomes "" when null. Wiring it also removes the CTA's icon.
            if (showCollectionType) {
                itemInfo?.let {
                    val contentId = it.myListTitle.orEmpty()
                    val myListButtonData = MyListButton.Ids(it.id, it.alternateId, contentId)

                    setUpMyListState(
                        MyListButton.Data(
                            this@ItemInfoDialog,
                            myListButtonData,
                            it.isFavorite,
                            FavoriteType.SHOW,
                            MyListButton.Options(it.isMyListEnabled, true)
                        )
                    )
                    binding.callToActionButton.icon = null
                }
            } else {
                isVisible = false
            }
        }

        // secondary action:
        itemInfo?.let { viewModelItem ->
            binding.secondaryActionButton.isVisible = viewModelItem.hasSecondaryAction
            binding.close?.setOnClickListener { dismiss() }

            binding.secondaryActionButton.setOnClickListener {
                viewModel.onSecondaryActionClicked(viewModelItem)
            }

            // The secondary label changes only when a secondary CTA type is set; otherwise the
            // layout's own text stays.
            viewModelItem.secondaryCtaType?.let { binding.secondaryActionButton.text = getString(it.labelRes) }

            // The CTA label comes from the enum's string resource, or is empty when no ctaType is
            // set; ctaLabel from the Builder is not read here.
            val callToActionString = viewModelItem.run { ctaType?.labelRes?.let { getString(it) } }.orEmpty()
            binding.callToActionButton.run {
                text = callToActionString

                // Only GO_TO_SHOW is hidden while offline; the other types stay visible and are
                // only disabled when isCtaDisabled is set.
                if (viewModelItem.ctaType == Builder.CallToActionType.GO_TO_SHOW && !connectivityMonitor.isConnected()) { // hidden while offline
                    isVisible = false
                }

                isEnabled = !viewModelItem.isCtaDisabled

                setOnClickListener {
                    viewModel.onCallToActionClicked(viewModelItem)
                    // The dialog closes right after the view model is told about the click.
                    dismiss()
                }
            }
        }

        // Builds the first removal hook for this view; the callback closes the dialog.
        removeFromContinueWatching = requireActivity().setupContinueWatchingRemoval {
            dismiss()
        }
        removalHookCancelled = false

        (dialog as BottomSheetDialog).behavior.run {
            setPeekHeight(resources.getDimension(R.dimen.bottom_sheet_default_peek).toInt())
            // Opens fully expanded; the peek height from the dimension resource is the collapsed
            // height.
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dragging the sheet down to the collapsed or hidden state closes the dialog
                    // instead of leaving it partly open.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            })
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Guards against showing two of these dialogs at once; the flag is reset in onDismiss.
        if (!isShown) {
            super.show(manager, tag)
            isShown = true
        }
    }

    /**
     * Each bind call replaces itemInfo with a new model, and the two set methods then change that
     * model, so a bind must come before them; with itemInfo still null those calls do nothing.
     */
    class Builder {
        var itemInfo: ItemInfoModel? = null

        /**
         * Passes the same ItemInfoModel instance to the dialog and applies the SheetDialog style.
         */
        fun create(): ItemInfoDialog = ItemInfoDialog().apply {
            this.itemInfo = this@Builder.itemInfo
            setStyle(DialogFragment.STYLE_NORMAL, R.style.SheetDialog)
        }

        fun setCallToAction(ctaType: CallToActionType, playbackId: String?, labelText: String?) {
            itemInfo?.ctaType = ctaType
            itemInfo?.ctaLabel = labelText
            // A null playback id is stored as "".
            itemInfo?.playbackId = playbackId.orEmpty()
        }

        fun setSecondaryAction(secondaryActionText: String?) {
            itemInfo?.secondaryActionText = secondaryActionText.orEmpty()
            // Any call makes the secondary button visible, even with null text, which is stored as
            // "".
            itemInfo?.hasSecondaryAction = true
        }

        fun bindShow(context: Context, model: CollectionItemModel) {
            // Non-show items get an empty title.
            val title = if (model.collectionType == CollectionType.Show) model.showTitle else ""
            val metadata = formatMetadata(context, model)
            val metadataDescription = formatMetadataDescription(context, model)
            // Formats publishDate with the short date style of the system's first locale; a
            // missing date gives "".
            val releaseDate = (model.publishDate?.let {
                DateFormat.getDateInstance(
                    DateFormat.SHORT, ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
                ).format(it)
            }) ?: ""
            val secondaryMetadata = formatSecondaryMetadata(context, model)
            // Arguments are positional in the ItemInfoModel constructor's order; the rating pairs
            // the model's rating system and value, and a null secondaryId becomes "".
            itemInfo = ItemInfoModel(
                model.id,
                model.secondaryId ?: "",
                model.collectionType,
                metadata,
                metadataDescription,
                model.name,
                secondaryMetadata,
                releaseDate,
                model.secondaryTitle,
                model.description,
                model.isFavorite,
                null,
                null,
                model.imageUrl,
                model.alternateId,
                model.link,
                model.isDisabled,
                model.show,
                ItemInfoModel.Rating(model.ratingSystem, model.ratingValue),
                false,
                null,
                model.channel?.name,
                title
            )
        }

        /**
         * Builds the model for a video with collection type Video and no metadata, release date or
         * rating.
         */
        fun bindVideo(model: VideoItem) {
            itemInfo = ItemInfoModel(
                model.id,
                null,
                CollectionType.Video,
                null,
                null,
                model.details.name,
                null,
                null,
                model.details.secondaryTitle,
                model.details.description.let {
                    // When the description has no text, the secondary title is used as the
                    // description.
                    if (!it.hasText()) {
                        model.details.secondaryTitle
                    } else {
                        it
                    }
                },
                false,
                null,
                null,
                when (val image = model.details.image) {
                    is ImageSource.Url -> image.url
                    else -> ""
                },
                model.alternateId,
                null,
                false,
                null,
                null,
                true,
                model,
                null,
                model.showTitle
            )
        }

        /**
         * Each action type carries the string resource used as the CTA or secondary button label.
         */
        enum class CallToActionType(val labelRes: Int) {
            GO_TO_SHOW(R.string.go_to_show_button),
            WATCH_NOW(R.string.watch_now_button),
            NOW_PLAYING(R.string.now_playing),
            RESUME(R.string.resume),
            REMOVE(R.string.remove_from_row)
        }
    }
}
