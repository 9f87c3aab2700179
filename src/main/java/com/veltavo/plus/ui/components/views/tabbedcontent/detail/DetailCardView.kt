/*
 * Renders one list entry as a detail card with one of two layouts, chosen by useAltLayout.
 * createChildView inflates that layout and stores its binding, and bind casts the item to
 * ListVideoModel before filling the matching layout. The full layout shows title, description,
 * date or network logo, content rating, a UHD badge, network label, progress and package
 * availability; the compact layout shows only the last three. The content rating is bound only
 * after initViewModel has stored a ViewModelStoreOwner and lifecycleOwner is set, so both must be
 * in place before bind for ratings to appear.
 */
package com.veltavo.plus.ui.components.views.tabbedcontent.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.databinding.CardImageBinding
import com.veltavo.plus.databinding.ItemDetailBinding
import com.veltavo.plus.databinding.ItemDetailHomeBinding
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.ui.components.models.ContentRatingModel
import com.veltavo.plus.ui.components.models.extensions.buildSubtitleText
import com.veltavo.plus.ui.components.utils.ComponentUtils as DateFormatUtils
import com.veltavo.plus.ui.components.utils.findLogoGrayscale
import com.veltavo.plus.ui.components.utils.formatAirDate
import com.veltavo.plus.ui.components.utils.getProgressPercent
import com.veltavo.plus.ui.components.utils.loadImageWithDescription
import com.veltavo.plus.ui.components.utils.loadRoundedImage
import com.veltavo.plus.ui.components.views.ContentRatingView
import com.veltavo.plus.ui.components.views.ViewHostBase
import com.veltavo.plus.ui.components.views.component.hero.badges.BadgeRenderer
import com.veltavo.plus.ui.components.views.component.hero.models.UhdBadgeModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A card view that displays the details of a [ListChannelItem]. Items that are a [ListVideoModel]
 * also get episode, rating, badge and progress details.
 *
 * @property lifecycleOwner the lifecycle owner used to bind the content rating.
 */
class DetailCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var lifecycleOwner: LifecycleOwner? = null,
    private val useAltLayout: Boolean = false,
    private var playlistPage: Boolean = false,
) : ViewHostBase<ListChannelItem>(
    context,
    attrs,
    defStyleAttr,
    useAltLayout
),
    KoinComponent {

    /**
     * Holds whichever binding createChildView inflated; bind casts it back to the concrete type
     * that matches useAltLayout.
     */
    private lateinit var binding: ViewBinding

    /**
     * Set only by initViewModel; while it is null, bindContentRating leaves the rating view
     * untouched.
     */
    private var viewModelStoreOwner: ViewModelStoreOwner? = null

    private val roundedImage: CardImageBinding = CardImageBinding.bind(binding.root)

    private val uhdHeroBadgeDelegate: BadgeRenderer by inject()

    /**
     * The binding is saved as a side effect of inflation, so later casts in bind depend on this
     * being the inflated layout.
     */
    override fun createChildView(useAltLayout: Boolean, name: String?): View {
        return if (useAltLayout) {
            ItemDetailHomeBinding.inflate(LayoutInflater.from(context), this, false).also { binding =
                    it
            }.root
        } else {
            ItemDetailBinding.inflate(
                LayoutInflater.from(context),
                this,
                false,
            ).also { binding = it }.root
        }
    }

    /**
     * Items that are not ListVideoModel still get their image, while the layout binders receive
     * null and fall back to empty text and hidden badges.
     */
    override fun bind(model: ListChannelItem) {
        val listVideoModel = model as? ListVideoModel
        listVideoModel?.isFavorite
        roundedImage.cardImage.loadRoundedImage(model.image, model.title)
        if (useAltLayout) {
            bindCompactLayout(listVideoModel, binding as? ItemDetailHomeBinding)
        } else {
            bindEpisodeLayout(listVideoModel, binding as? ItemDetailBinding)
        }
    }

    /**
     * Stores the owner used for the content rating and resolves the [AnalyticsViewModel] for it.
     */
    fun initViewModel(viewModelStoreOwner: ViewModelStoreOwner) {
        this.viewModelStoreOwner = viewModelStoreOwner
        // Only activities and fragments are accepted; any other owner throws
        // IllegalArgumentException after the owner has already been stored.
        val viewModelLazy: Lazy<AnalyticsViewModel> = when (viewModelStoreOwner) {
            is ComponentActivity -> viewModelStoreOwner.viewModel<AnalyticsViewModel>()
            is Fragment -> viewModelStoreOwner.viewModel<AnalyticsViewModel>()
            else -> throw IllegalArgumentException()
        }
        // Reading the value forces the view model to be created now instead of on first use.
        viewModelLazy.value
    }

    fun setPlaylistPage(playlistPage: Boolean) {
        this.playlistPage = playlistPage
    }

    /**
     * Metadata always comes first, and the air date is added only off the playlist page.
     */
    fun buildInfoString(item: ListVideoModel?): String {
        val infoString = StringBuilder()
        appendMetadata(item, infoString)
        if (!playlistPage) {
            appendAirDate(item, infoString)
        }
        return infoString.toString()
    }

    /**
     * Each part ends with six spaces, and a non-empty result loses its last two characters. For
     * example, metadata "X" and date "Y" become "X      Y    ". On the playlist page this method
     * is skipped, so the six trailing spaces after the metadata remain.
     */
    fun appendAirDate(item: ListVideoModel?, infoString: StringBuilder) {
        item?.let {
            it.airDate?.let { date -> infoString.append("${DateFormatUtils.formatDate(date)}      ") }
        }
        if (infoString.length > 0) {
            infoString.delete(infoString.length - 2, infoString.length)
        }
    }

    fun appendMetadata(item: ListVideoModel?, infoString: StringBuilder) {
        item?.let { infoString.append("${it.formatAirDate(context)}      ") }
    }

    /**
     * Uses the first show badge's name, or an empty string when the item, show, badges or first
     * badge is missing.
     */
    fun getNetworkName(video: ListVideoModel?): String {
        return video?.show?.badges?.firstOrNull()?.name ?: ""
    }

    fun bindEpisodeLayout(listChannelItem: ListChannelItem?, binding: ItemDetailBinding?) {
        val item = listChannelItem as? ListVideoModel
        val episodeText = getEpisodeTitle(item)
        val descriptionText = getDescriptionText(item)
        if (binding != null) {
            binding.episodeTitle.text = episodeText
            binding.episodeTitle.isGone = episodeText.isEmpty()
            binding.episodeDescription.text = descriptionText
            binding.episodeDescription.isGone = descriptionText.isEmpty()
            // Falls back to an empty source when no grayscale channel logo is found.
            val clipImage = item?.channel?.images?.findLogoGrayscale()?.src ?: ""

            // Clips swap the date/duration line and the content rating for the network logo, which
            // uses the episode text as its description; every other video type does the reverse.
            if (item?.videoType == VideoType.CLIP.code) {
                binding.dateDuration.isVisible = false
                binding.contentRating.isVisible = false
                binding.networkLogo.isVisible = true
                binding.networkLogo.loadImageWithDescription(
                    clipImage,
                    episodeText,
                )
            } else {
                binding.networkLogo.isVisible = false
                binding.contentRating.isVisible = true
                binding.dateDuration.text = buildInfoString(item)
                binding.dateDuration.isVisible = true
                bindContentRating(item, binding.contentRating)
            }

            val networkText = getNetworkName(item)
            binding.badgeLabel.text = networkText
            binding.badgeLabel.isGone = networkText.isEmpty()

            // The badge is flagged for display only when the item has a non-empty list of UHD
            // label images.
            uhdHeroBadgeDelegate.renderBadge(
                UhdBadgeModel(
                    binding.uhdBadge,
                    null,
                    binding.uhdBadgeFallback,
                    null,
                    item?.uhdLabelImages,
                    !item?.uhdLabelImages.isNullOrEmpty(),
                    false,
                ),
            )

            // Package availability is bound only when present; the badge is hidden for items
            // without one.
            updateProgress(item, binding.episodeProgress)
            // Package Availability Badge
            binding.packageAvailabilityBadge.isVisible = item?.packageAvailabilityBadge != null
            // setBadge runs only for a non-null badge, which matches the visibility set just
            // above.
            item?.packageAvailabilityBadge?.let { packageAvailabilityBadge ->
                binding.packageAvailabilityBadge.setBadge(packageAvailabilityBadge)
            }
        }
    }

    /**
     * Four cases: on the playlist page both clips and non-clips show the show name. Otherwise
     * clips show the built subtitle and non-clips show the description, and null becomes an empty
     * string.
     */
    fun getDescriptionText(item: ListVideoModel?): String {
        val isClip = item?.videoType == VideoType.CLIP.code
        return if (isClip) {
            if (playlistPage) {
                item?.showName ?: ""
            } else {
                item.buildSubtitleText(context) ?: ""
            }
        } else {
            if (playlistPage) {
                item?.showName ?: ""
            } else {
                item?.description ?: ""
            }
        }
    }

    /**
     * Clips and playlist-page items get the bare title. Only other items get a season/episode
     * prefix.
     */
    fun getEpisodeTitle(item: ListVideoModel?): String {
        return if (item?.videoType == VideoType.CLIP.code) {
            item?.title ?: ""
        } else {
            if (playlistPage) {
                // playlist page: no season and episode prefix
                item?.title ?: ""
            } else {
                // The prefix appears only when seasonNumber is set, and a missing episode number
                // defaults to 1. For example, season 2 with no episode formats with (2, 1) and is
                // followed by four spaces before the title.
                val seasonEpisode = (
                    if (item?.seasonNumber != null) {
                        "${
                            context.getString(
                                R.string.season_episode_format,
                                item.seasonNumber,
                                item.episodeNumber ?: 1,
                            )
                        }    "
                    } else {
                        null
                    }
                    ) ?: ""
                seasonEpisode.plus(item?.title ?: "")
            }
        }
    }

    /**
     * The compact layout shares the network label, progress and package badge logic with the full
     * layout but has no title, description, rating or UHD badge.
     */
    fun bindCompactLayout(item: ListVideoModel?, binding: ItemDetailHomeBinding?) {
        if (binding != null) {
            val networkText = getNetworkName(item)
            binding.badgeLabel.text = networkText
            binding.badgeLabel.isGone = networkText.isEmpty()
            updateProgress(item, binding.episodeProgress)
            binding.packageAvailabilityBadge.isVisible = item?.packageAvailabilityBadge != null
            item?.packageAvailabilityBadge?.let { packageAvailabilityBadge ->
                binding.packageAvailabilityBadge.setBadge(packageAvailabilityBadge)
            }
        }
    }

    fun updateProgress(item: ListVideoModel?, progressBar: ProgressBar) {
        // The bar is reset first so that an item without viewing history shows no bar and no
        // leftover progress.
        progressBar.isVisible = false
        progressBar.progress = 0
        item?.viewingHistory?.let { viewingHistory ->
            val shouldShowProgressBar =
                viewingHistory.position > 0 || viewingHistory.isCompleted
            progressBar.isVisible = shouldShowProgressBar
            if (viewingHistory.isViewed && viewingHistory.position > 0) {
                // A positive position that is not marked viewed leaves the bar visible at 0.
                progressBar.progress = item.getProgressPercent()
            }
            if (viewingHistory.isCompleted) {
                // Completion overrides any computed percentage, so a completed item always shows
                // 100.
                progressBar.progress = 100
            }
        }
    }

    fun bindContentRating(
        item: ListVideoModel?,
        isTabletContentRatingView: ContentRatingView,
    ) {
        // All three values must be present; otherwise the rating view keeps whatever it was last
        // bound with.
        if (viewModelStoreOwner != null && lifecycleOwner != null && item != null) {
            isTabletContentRatingView.setOwners(
                viewModelStoreOwner!!,
                lifecycleOwner!!,
            )
            // Both rating data versions are passed together as a pair, along with the item type.
            isTabletContentRatingView.bindModel(
                ContentRatingModel(
                    item.ratingsDataV1 to item.ratingsDataV2,
                    item.type,
                    true,
                    false,
                ),
            )
        }
    }
}
