/*
 * Drives one hero banner on a TV page by writing into the view binding taken from a HeroViewHost,
 * and implements the HeroView callbacks. showHero draws a full HeroModel taken from the host's
 * view model, and showPromo draws a smaller tile for a ListChannelItem. showItems and showBadge
 * take one branch when heroCallbacks reports playback (isPlaying) and another when it does not; in
 * the second case they fall back to clearHero, which redraws the stored HeroModel. Every method
 * mutates the same shared views, so each binder sets visibility for both outcomes rather than only
 * switching views on. Logo loading finishes asynchronously and then hands the item to
 * heroBanner.recyclable.bind on the view's message queue.
 */
package com.veltavo.plus.ui.components.views.component.hero

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import arrow.core.Some
import com.bumptech.glide.Priority
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionType.Show as Series
import com.veltavo.luna.core.models.data.CollectionType.Video as Standalone
import com.veltavo.luna.utils.findViewOfType
import com.veltavo.luna.utils.hasText
import com.veltavo.plus.common.ui.clearImage
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.databinding.HeroBannerItemBinding
import com.veltavo.plus.presentation.badges.models.Badge.UhdBadge
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge.PlainVideoCardBadge
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.items.models.HeroAvailabilityMessage
import com.veltavo.plus.presentation.items.models.PresentationItem
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.model.CallToAction
import com.veltavo.plus.presentation.viewmodel.player.LiveLabelFormatter
import com.veltavo.plus.ui.components.models.ContentRatingModel
import com.veltavo.plus.ui.components.models.ImageAtomModel
import com.veltavo.plus.ui.components.models.TextAtomModel
import com.veltavo.plus.ui.components.models.extensions.buildTitle
import com.veltavo.plus.ui.components.models.extensions.hasSpecialType
import com.veltavo.plus.ui.components.utils.setRightPaddingIfTextPresent
import com.veltavo.plus.ui.components.utils.setStartDrawable
import com.veltavo.plus.ui.components.views.ContentRatingView
import com.veltavo.plus.ui.components.views.atom.AtomText
import com.veltavo.plus.ui.components.views.atom.AtomWithAlphaImage
import com.veltavo.plus.ui.components.views.component.category.CategoriesWidget
import com.veltavo.plus.ui.components.views.component.hero.badges.BadgeRenderer
import com.veltavo.plus.ui.components.views.component.hero.models.UhdBadgeModel
import timber.log.Timber

/**
 * The constructor's playerEventDetailOverlayHelper is a plain parameter, not a property, so none
 * of the methods below read it; every other dependency is kept as a private val.
 */
class HeroBannerPresenter(
    private val heroBanner: HeroViewHost,
    private val uhdHeroBadgeDelegate: BadgeRenderer,
    private val primaryHeroCtaClickHandler: HeroRenderer,
    playerEventDetailOverlayHelper: LiveLabelFormatter,
    private val resourceProvider: ResourceProvider
) : HeroView {

    /**
     * The binding is read once at construction, so every method writes into the same view
     * instances for the lifetime of this presenter.
     */
    private val binding = heroBanner.binding

    /**
     * One listener instance is shared by both CTA buttons, so bindFocusListeners can reassign it
     * on every showHero without piling up listeners.
     */
    private val focusChangeListener: View.OnFocusChangeListener =
        View.OnFocusChangeListener { view, hasFocus ->
            onFocusChanged(view, hasFocus)
        }

    /**
     * The lookup runs once, on first access, and its result is cached, including null if rootView
     * was not available at that moment.
     */
    private val pageRecyclerLazy = lazy { heroBanner.rootView?.findViewById<RecyclerView>(R.id.pageRecycler) }
    private val pageRecycler by pageRecyclerLazy
    /**
     * Unlike pageRecycler, this getter searches the hierarchy again on every access.
     */
    private val stickyTopLayout
        get() = heroBanner.rootView?.findViewById<ViewGroup>(R.id.stickyTopLayout)

    /**
     * Read fresh from the view model on every access, so clearHero and setLoading always see the
     * latest stored model or null.
     */
    private val heroData: HeroModel? get() = heroBanner.heroViewModel.getHeroData()

    /**
     * The handler receives the button's current label, so it sees whatever text showHeader last
     * wrote.
     */
    private fun onPrimaryButtonClick(
        data: HeroModel,
        bindingListView: HeroBannerItemBinding,
        view: View
    ) {
        primaryHeroCtaClickHandler.render(
            heroBanner.context,
            data,
            bindingListView.btnHeroAction.text.toString()
        )
    }

    /**
     * As with the primary button, the handler receives the My List button's current label as a
     * string.
     */
    private fun onMyListButtonClick(
        data: HeroModel,
        bindingListView: HeroBannerItemBinding,
        view: View
    ) {
        primaryHeroCtaClickHandler.renderTitle(
            data,
            bindingListView.btnMyList.text.toString(),
        )
    }

    /**
     * Both callbacks post to the image view's queue before calling recyclable.bind, so the item is
     * handed on only after the load settles, whichever way it goes. On failure the text title is
     * also made visible, because bindLogo hid it when it chose the image path. A failed load shows
     * a transparent drawable rather than a broken image.
     */
    private fun loadLogo(imageView: AtomWithAlphaImage, imageUrl: String, title: String?, data: Any) {
        imageView.bindData(
            ImageAtomModel(
                imageUrl = imageUrl,
                contentDescription = title,
                errorDrawable = R.drawable.transparent_background,
                onImageLoadFail = {
                    imageView.post {
                        binding.textHeroTitle.isVisible = true
                        heroBanner.recyclable.bind(data)
                    }
                },
                onImageLoadSuccess = {
                    imageView.post {
                        heroBanner.recyclable.bind(data)
                    }
                },
                priority = Priority.IMMEDIATE
            )
        )
    }

    /**
     * Used by bindLogo's no-logo path, which has no load callback to trigger the bind.
     */
    private fun dispatchHeroData(data: Any) {
        heroBanner.recyclable.bind(data)
    }

    /**
     * Only gaining focus pauses the hero callbacks; losing focus does nothing.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) heroBanner.heroCallbacks.pause()
    }

    /**
     * Returns true only when the main nav menu, the profile image and the profile fallback text
     * are all found and none of them has focus. If any of them cannot be found the result is
     * false, so restoreFocus leaves focus alone. The search starts at the top of the hierarchy
     * (rootView.rootView).
     */
    fun isNavFocusClear(): Boolean {
        val rootView = heroBanner.rootView?.rootView
        val mainNav = rootView?.findViewWithTag(
            rootView.resources?.getString(R.string.main_nav_menu)
        ) as ViewGroup?
        val navRailProfileLogo = rootView?.findViewById<AppCompatImageView>(R.id.profileImage)
        val navRailProfileInitials = rootView?.findViewById<AtomText>(R.id.profileImageFallBackText)

        return mainNav != null &&
            !mainNav.hasFocus() &&
            navRailProfileLogo != null &&
            !navRailProfileLogo.hasFocus() &&
            navRailProfileInitials != null &&
            !navRailProfileInitials.hasFocus()
    }

    /**
     * The buttons are collapsed to zero height instead of being hidden, and clicks are disabled.
     * Layout params changed in place need a layout pass, which is requested through
     * episodeMetaDataContainer.
     */
    fun hideCtaButtons() {
        binding.btnHeroAction.layoutParams.height = 0
        binding.btnMyList.layoutParams.height = 0
        binding.episodeMetaDataContainer.requestLayout()
        binding.btnHeroAction.isClickable = false
        binding.btnMyList.isClickable = false
    }

    /**
     * Returns null when the sticky layout or its CategoriesWidget is missing; restoreFocus
     * compares with == false, so null does not count as unfocused.
     */
    fun isStickyTopLayoutFocused(): Boolean? {
        return stickyTopLayout?.findViewOfType(CategoriesWidget::class.java)?.hasFocus()
    }

    /**
     * This flag picks the interactive branches in bindAvailability, showItems and showBadge, and
     * is passed into every UhdBadgeModel.
     */
    private fun isPlayerAttached(): Boolean {
        return heroBanner.heroCallbacks.isPlaying()
    }

    /**
     * True only for a ListVideoModel whose isSports flag is set; any other type, including null,
     * gives false.
     */
    private fun isVideo(data: Any?): Boolean {
        return data is ListVideoModel && data.isSports
    }

    /**
     * A null message hides both the text and the icon and shows the secondary title. A message
     * whose text is "" still shows both views, with empty text, and the secondary title stays
     * visible because its rule only checks for empty text.
     */
    private fun bindContentAvailability(data: HeroAvailabilityMessage?) {
        binding.tvContentAvailability.text = data?.text.orEmpty()
        binding.tvContentAvailability.contentDescription = data?.text.orEmpty()

        binding.tvContentAvailabilityIcon.loadImage(data?.iconUrl.orEmpty())
        binding.tvContentAvailability.isVisible = data != null
        binding.tvContentAvailabilityIcon.isVisible = data != null

        // This overrides any earlier secondary-title visibility, so it must run after
        // bindHeroMetadata for its result to stand.
        binding.textSecondaryTitle.isVisible = data?.text.isNullOrEmpty()
    }

    /**
     * Metadata is applied first. Only Standalone then replaces the secondary title and description
     * and hides My List; other types keep just the metadata. Padding is set last, once the title
     * text is final.
     */
    private fun ListVideoModel.bindVideoCard() {
        bindVideoMetadata(this)
        when (type) {
            Standalone -> {
                setTitle(secondaryTitle)
                setDescription(description)
                binding.btnMyList.isVisible = false
            }
            else -> Unit
        }

        binding.textSecondaryTitle.setRightPaddingIfTextPresent()
    }

    /**
     * Ratings are cleared and all three rating views hidden, together with both resume UHD badges.
     * The timestamp shows only for non-blank schedule text. The live badge content is set only
     * while broadcasting, after its visibility has been set from the same flag.
     */
    private fun bindVideoMetadata(videoModel: ListVideoModel) {
        hideRatingBadges()

        binding.packageAvailabilityBadge.isVisible = videoModel.showPackageAvailability
        binding.packageAvailabilityBadge.setBadge(videoModel.packageAvailabilityBadge)
        binding.timestamp.text = videoModel.eventScheduleData
        binding.timestamp.isVisible = videoModel.eventScheduleData.isNotBlank()
        binding.clockIcon.isVisible = videoModel.isLive
        binding.liveBadge.isVisible = videoModel.isBroadcastingLive
        binding.tvRating.isVisible = false
        binding.tvRatingInteractiveHero.isVisible = false
        binding.episodeTvRating.isVisible = false

        binding.uhdResumeBadge.isVisible = false
        binding.uhdResumeBadgeFallback.isVisible = false

        if (videoModel.isBroadcastingLive) binding.liveBadge.setBadge(Some(PlainVideoCardBadge))

        binding.contentDescriptorView.setIcons(videoModel.icons)
    }

    /**
     * Unlike bindVideoMetadata, this clears ratings without hiding the rating views, always shows
     * the timestamp even when its text is blank, and forces episodeMetaDataContainer visible.
     */
    private fun HeroModel.bindEpisodeMetadata() {
        hideRatingBadges()

        val packageAvailability = packageAvailabilityBadgeInfo
        binding.packageAvailabilityBadge.isVisible = packageAvailability.showPackageAvailability
        binding.packageAvailabilityBadge.setBadge(packageAvailability.badge)

        binding.episodeMetaDataContainer.isVisible = true

        binding.timestamp.text = eventScheduleData
        binding.timestamp.isVisible = true
        binding.clockIcon.isVisible = isLiveVideo
        binding.liveBadge.isVisible = isBroadcastingLive
        if (isBroadcastingLive) binding.liveBadge.setBadge(Some(PlainVideoCardBadge))

        binding.contentDescriptorView.setIcons(icons)
    }

    /**
     * Only the rating content is cleared; each caller decides the views' visibility itself.
     */
    private fun hideRatingBadges() {
        binding.tvRating.clearRatings()
        binding.tvRatingInteractiveHero.clearRatings()
        binding.episodeTvRating.clearRatings()
    }

    /**
     * The subtitle is trimmed, so whitespace counts as empty. Example: playing with availability
     * text "Available now" and subtitle "S1 E2" gives false, because availability text is present;
     * not playing with the same data gives true; subtitle "  " gives false in both cases.
     */
    private fun bindHeroMetadata(heroData: HeroModel) {
        val heroAvailability = heroData.heroAvailabilityMessage?.text
        val heroBannerVideoInfo = heroData.heroInfo.subtitle.trim()
        val isHeroAvailabilityVisible = if (isPlayerAttached()) {
            heroAvailability.isNullOrBlank() && heroBannerVideoInfo.isNotEmpty()
        } else {
            heroBannerVideoInfo.isNotEmpty()
        }

        // Sports episode metadata applies only to sports-taxonomy items that are also standalone
        // or live.
        if (heroData.isSportsTaxonomyCategory && (heroData.isStandaloneVideo || heroData.isLiveVideo)) {
            heroData.bindEpisodeMetadata()
        }

        when (heroData.type) {
            // When the subtitle is empty, the secondary title is left as an earlier call set it.
            // setError then shows the check icon on My List when isFavorite is true and the add
            // icon otherwise.
            Series -> {
                binding.textSecondaryTitle.run {
                    if (heroBannerVideoInfo.isNotEmpty()) {
                        text = heroData.tuneInInfo
                        contentDescription = heroData.tuneInInfo
                        isVisible = isHeroAvailabilityVisible
                    }
                }
                setError(heroData.isFavorite)
            }

            // The secondary title takes the trimmed subtitle, and the description is replaced by
            // buildTitle, shown only when hasSpecialType holds; My List is hidden here, but
            // showHero sets it again from the state holder afterwards.
            Standalone -> {
                binding.textSecondaryTitle.run {
                    isVisible = isHeroAvailabilityVisible
                    bindData(TextAtomModel(heroBannerVideoInfo))
                }
                binding.textHeroDescription.run {
                    text = heroData.buildTitle(context)
                    isVisible = heroData.hasSpecialType()
                }
                binding.btnMyList.isVisible = false
            }

            else -> {
                // setTitle with "" both clears and hides the secondary title.
                setTitle("")
            }
        }

        binding.textSecondaryTitle.setRightPaddingIfTextPresent()
    }

    /**
     * Text is always assigned, but a null or whitespace-only description hides the view.
     */
    private fun setDescription(description: String?) {
        binding.textHeroDescription.run {
            text = description
            isVisible = !description?.trim().isNullOrEmpty()
        }
    }

    /**
     * Does nothing while playing or for a sports video. Otherwise it binds the rating into the
     * episode rating view, hides the plain UHD badges, and renders UHD into the resume badge
     * views. The UHD data comes from the view model's stored hero rather than from data.
     */
    private fun bindEpisodeRating(data: PresentationItem) {
        if (!isPlayerAttached() && !isVideo(data)) {
            binding.episodeTvRating.bindRating(data)
            binding.episodeMetaDataContainer.isVisible = true
            binding.uhdBadge.isVisible = false
            binding.uhdBadgeFallback.isVisible = false
            uhdHeroBadgeDelegate.renderBadge(
                UhdBadgeModel(
                    binding.uhdResumeBadge,
                    binding.uhdBadgeInteractiveHero,
                    binding.uhdResumeBadgeFallback,
                    binding.uhdBadgeFallbackInteractiveHero,
                    heroData?.uhdLabelImages,
                    heroData?.uhdBadgeState is UhdBadge,
                    isPlayerAttached()
                )
            )
        }
    }

    /**
     * The lambdas capture this heroData instance, so clicks act on the model from the latest
     * showHero, not on whatever the view model holds at click time.
     */
    private fun bindClickListeners(heroData: HeroModel) {
        binding.btnHeroAction.setOnClickListener {
            onPrimaryButtonClick(data = heroData, bindingListView = binding, view = it)
        }
        binding.btnMyList.contentDescription =
            "${binding.btnMyList.resources?.getString(R.string.add_to_my_list)} ${heroData.heroInfo.title}"
        binding.btnMyList.setOnClickListener {
            onMyListButtonClick(data = heroData, bindingListView = binding, view = it)
        }
    }

    /**
     * Owners must be set before bindModel. Ratings and content type come from
     * heroBanner.presenter, and both rating and descriptors are always requested.
     */
    fun ContentRatingView.bindRating(data: PresentationItem) {
        setOwners(heroBanner.getViewModelStore(), heroBanner.getLifecycleOwner())
        bindModel(
            ContentRatingModel(
                ratingsData = heroBanner.presenter.getRatings(data),
                type = heroBanner.presenter.getContentType(data),
                showRating = true,
                showDescriptors = true
            )
        )
    }

    /**
     * A null or empty title hides the secondary title; whitespace still counts as text here.
     */
    private fun setTitle(title: String?) {
        binding.textSecondaryTitle.run {
            text = title
            isVisible = !title.isNullOrEmpty()
        }
    }

    /**
     * The non-playing, non-availability path. It hides episode metadata and the interactive UHD
     * views, shows tvRating, anchors the availability text below ratingBarrier, and renders UHD
     * into the standard badge views.
     */
    private fun bindTileRating(data: PresentationItem) {
        binding.episodeMetaDataContainer.isVisible = false
        binding.uhdBadgeInteractiveHero.isVisible = false
        binding.uhdBadgeFallbackInteractiveHero.isVisible = false
        binding.tvRating.run {
            isVisible = true
            bindRating(data)
        }
        alignContentAvailability(binding.ratingBarrier)
        uhdHeroBadgeDelegate.renderBadge(
            UhdBadgeModel(
                binding.uhdBadge,
                binding.uhdBadgeInteractiveHero,
                binding.uhdBadgeFallback,
                binding.uhdBadgeFallbackInteractiveHero,
                heroBanner.heroViewModel.getHeroData()?.uhdLabelImages,
                heroBanner.heroViewModel.getHeroData()?.uhdBadgeState is UhdBadge,
                isPlayerAttached()
            )
        )
    }

    /**
     * The playing path anchors the availability text below the description and hides all four UHD
     * views. Only a ListShowModel of Series type gets a badge re-rendered; any other item ends
     * with UHD hidden.
     */
    private fun bindInteractiveRating(data: PresentationItem) {
        binding.tvRating.isVisible = false
        binding.tvRatingInteractiveHero.bindRating(data)
        alignContentAvailability(binding.textHeroDescription)
        binding.uhdBadge.isVisible = false
        binding.uhdBadgeFallback.isVisible = false
        binding.uhdBadgeInteractiveHero.isVisible = false
        binding.uhdBadgeFallbackInteractiveHero.isVisible = false

        if (data !is ListShowModel) return

        when (data.type) {
            is Series -> uhdHeroBadgeDelegate.renderBadge(
                UhdBadgeModel(
                    binding.uhdBadge,
                    binding.uhdBadgeInteractiveHero,
                    binding.uhdBadgeFallback,
                    binding.uhdBadgeFallbackInteractiveHero,
                    data.uhdLabelImages,
                    data.uhdBadgeState is UhdBadge,
                    isPlayerAttached()
                )
            )

            else -> {
                // no-op
            }
        }
    }

    /**
     * The hero container is hidden first. Both paths end with recyclable.bind(data): the logo path
     * does it through loadLogo's callbacks, the text path through a post. Example: logoUrl "" or a
     * sports video with a URL takes the text path, clearing the image and showing textHeroTitle.
     * The load itself is posted, so it starts after this method's visibility changes.
     */
    private fun bindLogo(data: Any, title: String?, logoUrl: String?) {
        val loadLogo = !logoUrl.isNullOrEmpty() && !isVideo(data)
        binding.containerHero.visibility = View.INVISIBLE
        if (loadLogo) {
            logoUrl?.let { url ->
                binding.imageShowLogo.post {
                    loadLogo(binding.imageShowLogo, url, title, data)
                }
            }
        } else {
            binding.imageShowLogo.clearImage()
            binding.containerHero.post {
                dispatchHeroData(data)
            }
        }
        binding.imageShowLogo.isVisible = loadLogo
        binding.imageShowLogo.contentDescription = title
        binding.textHeroTitle.run {
            isVisible = !loadLogo
            text = title
        }
    }

    /**
     * The interactive and episode rating views are reset first. Being in playback takes precedence
     * over shouldShowAvailability. episodeMetaDataContainer starts visible only for sports videos,
     * and the chosen branch may change that: the episode path shows it, the tile path hides it.
     */
    private fun bindAvailability(data: PresentationItem, shouldShowAvailability: Boolean) {
        binding.episodeMetaDataContainer.isVisible = isVideo(data)
        binding.tvRatingInteractiveHero.isVisible = false
        binding.episodeTvRating.isVisible = false
        when {
            isPlayerAttached() -> bindInteractiveRating(data)
            shouldShowAvailability -> bindEpisodeRating(data)
            else -> bindTileRating(data)
        }
    }

    /**
     * tvContentAvailability must sit in a ConstraintLayout, since the cast throws otherwise.
     * Reassigning layoutParams and requesting layout applies the new anchor.
     */
    private fun alignContentAvailability(view: View) {
        binding.tvContentAvailability.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = view.id
            layoutParams = params
        }
        binding.tvContentAvailability.requestLayout()
    }

    /**
     * Returns at once when the recycler is missing. It focuses the first child that is not a
     * CategoriesWidget; an empty list, or one holding only such widgets, focuses nothing.
     */
    private fun focusFirstChild() {
        for (i in 0 until (pageRecycler?.childCount ?: return)) {
            val child = pageRecycler?.getChildAt(i)

            if (child !is CategoriesWidget) {
                child?.requestFocus()
                break
            }
        }
    }

    /**
     * The sticky layout is moved back to y = 0 first. The hero action button takes focus only when
     * the sticky widget exists and is unfocused and the nav is clear.
     */
    private fun restoreFocus() {
        stickyTopLayout?.let {
            it.y = 0f
        }
        if (isStickyTopLayoutFocused() == false && isNavFocusClear()) {
            binding.btnHeroAction.requestFocus()
        }
    }

    /**
     * Only show and video models carry a network logo; any other item gives an empty string.
     */
    private fun getImageUrl(item: ListChannelItem): String {
        return when (item) {
            is ListShowModel -> item.networkLogo
            is ListVideoModel -> item.networkLogo
            else -> null
        }.orEmpty()
    }

    /**
     * The show title logo is used as the logo URL in showItems; other item types give an empty
     * string, which sends bindLogo down the text path.
     */
    private fun getLogoTitle(item: ListChannelItem): String {
        return when (item) {
            is ListShowModel -> item.showTitleLogo
            is ListVideoModel -> item.showTitleLogo
            else -> null
        }.orEmpty()
    }

    /**
     * Full redraw from a HeroModel. clearHero reuses it, so it also serves as the reset path.
     */
    override fun showHero(heroData: HeroModel) {
        binding.imageHeroBanner.bindData(
            ImageAtomModel(
                imageUrl = heroData.tvImage,
                contentDescription = heroData.heroInfo.title,
                errorDrawable = R.drawable.transparent_background,
            )
        )

        uhdHeroBadgeDelegate.renderBadge(
            UhdBadgeModel(
                binding.uhdBadge,
                binding.uhdBadgeInteractiveHero,
                binding.uhdBadgeFallback,
                binding.uhdBadgeFallbackInteractiveHero,
                heroData.uhdLabelImages,
                heroData.uhdBadgeState is UhdBadge,
                isPlayerAttached()
            )
        )
        binding.textHeroDescription.isVisible = heroData.heroInfo.subtitle.trim().isNotEmpty()
        val heroTitle = heroData.heroInfo.subtitle
        binding.textHeroDescription.bindData(TextAtomModel(heroTitle))
        binding.textHeroDescription.contentDescription = heroTitle
        // Only Standalone heroes take the episode-rating path, and only when not playing.
        val shouldShowAvailability = heroData.type is Standalone
        bindAvailability(data = heroData, shouldShowAvailability = shouldShowAvailability)
        binding.imageHeroBanner.isInvisible = true
        // Hides the hero container until the logo load or the posted bind completes.
        bindLogo(
            data = heroData,
            title = heroData.heroInfo.title,
            logoUrl = heroData.heroInfo.titleLogo
        )
        binding.networkLogo.isVisible = heroData.isNetworkLogoVisible
        heroData.networkLogo?.let {
            binding.networkLogo.contentDescription = heroData.networkLogoName
            binding.networkLogo.bindData(
                ImageAtomModel(
                    imageUrl = it,
                    contentDescription = heroData.networkLogoName
                )
            )
        }
        // Runs after bindAvailability and bindLogo and can replace the secondary title,
        // description and My List state they left behind.
        bindHeroMetadata(heroData)
        binding.ctaButtonContainer.isVisible = true
        // Set after bindHeroMetadata, so the state holder has the final say over My List, even for
        // Standalone heroes where bindHeroMetadata hid it.
        binding.btnMyList.isVisible = heroBanner.stateHolder.isFreeEligible(heroData.type, true)
        binding.btnMyList.nextFocusRightId = R.id.networkIcon
        bindClickListeners(heroData)
        heroData.bindProgress()
        bindFocusListeners()
        setLogoLayout(
            containerMarginBottom = R.dimen.margin_bottom_line_indicator,
            titleMaxWidth = R.dimen.min_width_title
        )
        setNetworkLogoTopMargin(heroBanner.resources.getDimensionPixelSize(R.dimen.hero_expand_network_logo_margin_top))
        // This call also makes networkLogo invisible, which is why its visibility is applied again
        // on the next line; moving that line above would leave the logo hidden.
        setGradientVisibility(isNormalVisible = true)
        binding.networkLogo.isVisible = heroData.isNetworkLogoVisible
        // Both rating views get a right padding of grid_8 while keeping their other paddings.
        binding.tvRating.setPadding(
            binding.tvRating.paddingLeft,
            binding.tvRating.paddingTop,
            heroBanner.resources.getDimensionPixelSize(R.dimen.grid_8),
            binding.tvRating.paddingBottom
        )
        binding.tvRatingInteractiveHero.setPadding(
            binding.tvRatingInteractiveHero.paddingLeft,
            binding.tvRatingInteractiveHero.paddingTop,
            heroBanner.resources.getDimensionPixelSize(R.dimen.grid_8),
            binding.tvRatingInteractiveHero.paddingBottom
        )
        // Runs near the end because it rewrites the secondary title's visibility from the
        // availability message.
        bindContentAvailability(heroData.heroAvailabilityMessage)
        heroBanner.stateHolder.onHeroModelChanged(heroData)
        // Last, so focus is requested only after every view has its final visibility.
        restoreFocus()
    }

    /**
     * Both CTA buttons share the same listener, so focusing either one pauses the hero callbacks.
     */
    private fun bindFocusListeners() {
        binding.btnHeroAction.onFocusChangeListener = focusChangeListener
        binding.btnMyList.onFocusChangeListener = focusChangeListener
    }

    /**
     * Whatever the flag, the tile gradient, the tile image and the network logo become invisible,
     * so callers that need them must restore them afterwards.
     */
    private fun setGradientVisibility(isNormalVisible: Boolean) {
        binding.heroGradientView.isVisible = isNormalVisible
        binding.tileHeroGradientView.isInvisible = true
        binding.imageTileHeroBanner.isInvisible = true
        binding.networkLogo.isInvisible = true
    }

    /**
     * Draws a compact tile for a list item, with the hero container hidden and a collapsed logo
     * layout.
     */
    override fun showPromo(data: ListChannelItem) {
        binding.containerHero.visibility = View.INVISIBLE
        binding.imageTileHeroBanner.bindData(
            ImageAtomModel(
                imageUrl = data.heroImage,
                contentDescription = data.title,
                errorDrawable = R.drawable.transparent_background,
            )
        )
        setNetworkLogoTopMargin(heroBanner.resources.getDimensionPixelSize(R.dimen.hero_network_logo_margin_top))

        // The availability views show only for Series; the Series branch below then rebinds them
        // from the show's message.
        binding.tvContentAvailability.isVisible = data.type == Series
        binding.tvContentAvailabilityIcon.isVisible = data.type == Series
        setDescription(data.description)
        val shouldShowAvailability = data.type is Standalone
        bindAvailability(data = data, shouldShowAvailability = shouldShowAvailability)
        // The subtitle wins over the display title; when it is null, the display title is used as
        // the secondary title.
        val shouldShowSubHeader = heroBanner.presenter.getSubtitle(data, true)
        val tuneInInfo = heroBanner.presenter.getDisplayTitle(data, resourceProvider)
        setTitle(shouldShowSubHeader ?: tuneInInfo)
        binding.heroBannerLayout.isVisible = true
        // Default logo margins, overridden only for sports videos.
        var logoTopMarginRes = R.dimen.grid_64
        var logoBottomMarginRes = R.dimen.margin_bottom_collapsed
        when (data.type) {
            is Series -> {
                // A Series item must be a ListShowModel, since the cast throws otherwise.
                val showModel = data as ListShowModel
                bindContentAvailability(showModel.heroAvailabilityMessage)
                // Overrides the visibility just set by setTitle and bindContentAvailability.
                binding.textSecondaryTitle.isVisible = showModel.showGenre
            }

            is Standalone -> {
                if (data is ListVideoModel) {
                    binding.uhdBadge.isVisible = false
                    binding.uhdBadgeFallback.isVisible = false
                    // When a subheader is shown, the description is replaced by the display title.
                    if (shouldShowSubHeader.hasText()) setDescription(tuneInInfo)
                    // Sports videos get the tile image and a zero top margin. Other videos with a
                    // non-blank display title rerun bindAvailability with true, taking the
                    // episode-rating path unless playing.
                    when {
                        isVideo(data) -> {
                            binding.imageTileHeroBanner.isVisible = true
                            logoTopMarginRes = R.dimen.grid_0
                            logoBottomMarginRes = R.dimen.margin_bottom_collapsed_sports_video
                        }

                        tuneInInfo.isNotBlank() -> {
                            bindAvailability(data = data, shouldShowAvailability = true)
                        }
                    }
                }
            }

            else -> {
                Timber.d("Unsupported type ${data.type}")
            }
        }

        // This hides the tile image again, so the next line restores it for sports videos.
        setGradientVisibility(isNormalVisible = false)
        if (data.type is Standalone && isVideo(data)) binding.imageTileHeroBanner.isVisible = true
        setLogoLayout(
            containerMarginBottom = logoBottomMarginRes,
            titleMaxWidth = R.dimen.width_logo_collapsed,
            titleHeight = R.dimen.height_show_title_image_min,
            containerMarginTop = logoTopMarginRes
        )
    }

    /**
     * Only during playback does the list item drive the hero. Sports videos also rebind the banner
     * image and the video card. Otherwise the recyclable is reset and the stored hero redrawn.
     */
    override fun showItems(listModel: ListChannelItem) {
        if (isPlayerAttached()) {
            if (isVideo(listModel)) {
                binding.imageHeroBanner.bindData(
                    ImageAtomModel(
                        imageUrl = listModel.heroImage,
                        contentDescription = listModel.title,
                        errorDrawable = R.drawable.transparent_background,
                    )
                )
                (listModel as ListVideoModel).bindVideoCard()
            }
            // bindLogo decides the logo's final visibility; until then it stays invisible.
            binding.imageShowLogo.isInvisible = true
            bindLogo(
                data = listModel,
                title = listModel.title, logoUrl = getLogoTitle(listModel)
            )
            // The network logo is loaded but kept invisible.
            binding.networkLogo.isInvisible = true
            binding.networkLogo.bindData(
                ImageAtomModel(
                    imageUrl = getImageUrl(listModel),
                    contentDescription = listModel.title,
                    errorDrawable = R.drawable.transparent_background,
                )
            )
        } else {
            heroBanner.recyclable.reset()
            clearHero()
        }
    }

    /**
     * DefaultCta collapses both buttons. Any other state sets the label from its resource and
     * appends its accessibility text to the content description.
     */
    override fun showHeader(ctaState: CallToAction) {
        when (ctaState) {
            CallToAction.DefaultCta -> hideCtaButtons()
            else -> {
                val ctaText = heroBanner.context.getString(ctaState.textResId)
                binding.btnHeroAction.text = ctaText
                binding.btnHeroAction.contentDescription = "$ctaText ${ctaState.accessibilityText}"
            }
        }
    }

    /**
     * Only My List clickability changes; focusability and the primary button are untouched.
     */
    override fun setFocusable(focusable: Boolean) {
        binding.btnMyList.isClickable = focusable
    }

    /**
     * Redraws the stored hero when one exists; the progress is reset to 0 in either case.
     */
    override fun clearHero() {
        heroData?.let { showHero(it) }
        heroBanner.heroCallbacks.setProgress(0)
    }

    /**
     * With an empty URL bindLogo takes the text path and makes textHeroTitle visible again, so
     * after this branch only imageShowLogo and networkLogo stay hidden.
     */
    override fun showBadge(listModel: ListChannelItem) {
        if (isPlayerAttached()) {
            binding.imageShowLogo.isVisible = false
            binding.textHeroTitle.isVisible = false
            binding.networkLogo.isVisible = false
            bindLogo(
                data = listModel,
                title = listModel.title, logoUrl = ""
            )
        } else {
            clearHero()
        }
    }

    /**
     * Visibility of the CTA container and primary button follows the flag. With no stored hero the
     * My List check uses Standalone. Progress is reset only when the flag is true.
     */
    override fun setLoading(isLoading: Boolean) {
        binding.ctaButtonContainer.isVisible = isLoading
        binding.btnHeroAction.isVisible = isLoading
        binding.btnMyList.isVisible =
            heroBanner.stateHolder.isFreeEligible(heroData?.type ?: Standalone, isLoading)
        if (isLoading) {
            heroBanner.heroCallbacks.setProgress(0)
        }
    }

    /**
     * Resource ids are converted to pixels here. Container margins change only when its params are
     * ConstraintLayout params; the logo width and max height are always set.
     */
    private fun setLogoLayout(
        containerMarginBottom: Int,
        titleMaxWidth: Int,
        titleHeight: Int = R.dimen.height_show_title_image,
        containerMarginTop: Int = R.dimen.grid_64
    ) {
        val logoContainerLayoutParams = binding.containerHero.layoutParams
        if (logoContainerLayoutParams is ConstraintLayout.LayoutParams) {
            val marginTop = heroBanner.resources.getDimensionPixelSize(containerMarginTop)
            val bottomMargin =
                heroBanner.resources.getDimensionPixelSize(containerMarginBottom)
            logoContainerLayoutParams.setMargins(
                logoContainerLayoutParams.leftMargin,
                marginTop,
                logoContainerLayoutParams.rightMargin,
                bottomMargin
            )
        }
        val logoLayoutParams = binding.imageShowLogo.layoutParams
        logoLayoutParams?.width = heroBanner.resources.getDimensionPixelSize(titleMaxWidth)
        binding.imageShowLogo.maxHeight = heroBanner.resources.getDimensionPixelSize(titleHeight)
    }

    /**
     * A true flag shows the check icon on My List, a false flag the add icon.
     */
    override fun setError(hasError: Boolean) {
        binding.btnMyList.setStartDrawable(
            if (hasError) R.drawable.ic_check_white else R.drawable.ic_add_white,
            R.dimen.min_width
        )
    }

    /**
     * Hides the hero container and network logo, turns loading off, sets the progress to the
     * recyclerview_top_margin dimension in pixels, and then moves focus to the first list child.
     */
    override fun hideProgress() {
        binding.containerHero.isInvisible = true
        setLoading(false)
        binding.networkLogo.isInvisible = true
        heroBanner.heroCallbacks.setProgress(
            heroBanner.resources.getDimensionPixelSize(R.dimen.recyclerview_top_margin)
        )

        focusFirstChild()
    }

    /**
     * Expects a pixel value, as both callers pass one already converted; nothing changes when the
     * params are not ConstraintLayout params.
     */
    private fun setNetworkLogoTopMargin(marginTopRes: Int) {
        (binding.networkLogo.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.setMargins(it.leftMargin, marginTopRes, it.rightMargin, it.bottomMargin)
        }
    }

    /**
     * Notifies the state holder first. With the arrow icon, the button gets the play drawable, and
     * both the button and the progress bar get a left padding of grid_4; the bar shows only for a
     * watched Standalone item. Without it, drawables are cleared, the bar is hidden and the left
     * padding becomes grid_16.
     */
    private fun HeroModel.bindProgress() {
        heroBanner.stateHolder.onHeroModelChanged(this)
        val button = binding.btnHeroAction
        if (ctaHasArrowIcon) {
            button.setStartDrawable(
                R.drawable.ic_play_icon_white,
                R.dimen.min_width
            )
            button.setPadding(
                button.resources.getDimensionPixelSize(R.dimen.grid_4),
                button.paddingTop,
                button.paddingRight,
                button.paddingBottom
            )
            binding.progressHomeVideo.apply {
                setPadding(
                    button.resources.getDimensionPixelSize(R.dimen.grid_4),
                    paddingTop,
                    paddingRight,
                    paddingBottom
                )
                setProgress(videoViewedPercent)
                isVisible = isEpisodeWatched && type == Standalone
            }
        } else {
            binding.progressHomeVideo.isVisible = false
            button.setCompoundDrawables(null, null, null, null)
            button.setPadding(
                button.resources.getDimensionPixelSize(R.dimen.grid_16),
                button.paddingTop,
                button.paddingRight,
                button.paddingBottom
            )
        }
    }
}
