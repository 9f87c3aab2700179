package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.luna.core.models.data.Image
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.list.models.ListTaxonomyModel
import com.veltavo.plus.ui.components.models.ChannelItemModel
import com.veltavo.plus.ui.components.models.ItemDetailHeroModel
import com.veltavo.plus.ui.components.models.PlayerHeroModel

/**
 * Holds the hero an item's detail page shows; it starts empty (written from its callers,
 * HeroPageViewHolder and PresentationModules; the item-detail hero views keep the model they last
 * bound and the banner's state: the hero of each kind, whether it is expanded, its badge text and
 * which metadata rows show; the season row whether its selected season is available).
 */
class ItemDetailHeroViewModel : ViewModel() {
    var heroItem: HeroModel? = null
    var model: Any? = null
    var seasonRowAvailable = false
        private set

    val channelHero: LiveData<ChannelItemModel> = MutableLiveData()
    val playerHero: LiveData<PlayerHeroModel> = MutableLiveData()
    val listHero: LiveData<ListTaxonomyModel> = MutableLiveData()
    val heroDetails: LiveData<ItemDetailHeroModel> = MutableLiveData()
    val playlistHero: LiveData<Image> = MutableLiveData()
    val videoMetadataState: LiveData<Boolean> = MutableLiveData()
    val showMetadataState: LiveData<Boolean> = MutableLiveData()
    val heroExpandedState = MutableLiveData(false)
    val heroBadgeText = MutableLiveData<String?>()
    val genresVisibility = MutableLiveData<Boolean>()
    val episodeInfoVisibility = MutableLiveData<Boolean>()

    fun setSeasonAvailable(available: Boolean) {
        seasonRowAvailable = available
    }

    fun setSeasonUnavailable(unavailable: Boolean) {
        seasonRowAvailable = !unavailable
    }

    fun initializeViewModel() {
        heroExpandedState.value = false
    }

    /** The hero is expanded, its details and play button showing, while it is ready for play. */
    fun setHeroReadyForPlay(ready: Boolean) {
        heroExpandedState.value = ready
    }

    fun setHeroBadgeText(text: String?) {
        heroBadgeText.value = text
    }

    fun shouldShowUhdBadge(visible: Boolean): Boolean = visible && !heroBadgeText.value.isNullOrEmpty()

    /** Genres show on an expanded hero that has them and no content availability text. */
    fun setHeroMetadata(genres: String?, isContentAvailabilityEmpty: Boolean, isExpanded: Boolean) {
        genresVisibility.value = isExpanded && isContentAvailabilityEmpty && !genres.isNullOrEmpty()
    }

    fun setHeroEpisodeSubTitle(episodeInfo: String?, isExpanded: Boolean) {
        episodeInfoVisibility.value = isExpanded && !episodeInfo.isNullOrEmpty()
    }
}
