/*
 * Renders a TV hero banner in two modes: a full-screen featured item, or a collapsed tile preview
 * of the rail card currently chosen, with a call-to-action button and a My List button.
 * setArgument, setComponentRenderer and setViewModelStoreLifecycleOwner must run before
 * bindHeroData, because binding and the click handlers read what they store. HeroViewModel acts as
 * a hub: this view writes card data and events into its fields, and the observers registered on
 * the lifecycle owner call back into the private setters here. Focus, scroll and a vertical slide
 * animation are coordinated with the nearest enclosing RecyclerView. Favourite toggling goes
 * through ItemFavouritePresenter, which holds this view only while it is attached to a window.
 */
package com.veltavo.plus.ui.components.views.component.hero

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.core.sdk.component.Component
import app.core.sdk.component.ComponentRenderer
import app.core.sdk.data.model.ContentItem
import app.core.sdk.data.model.ItemType
import app.core.sdk.lifecycle.provider.ViewModelStoreLifecycleOwnerProvider
import app.core.tv.databinding.ItemHeroCarouselBinding
import app.core.tv.presentation.favourite.ErrorEventView
import app.core.tv.presentation.favourite.ItemFavouriteView
import app.core.tv.presentation.hero.HeroViewModel
import app.core.tv.presentation.mylist.ItemFavouritePresenter
import app.core.tv.ui.components.interactor.ClickEventInteractorViewModel
import app.core.tv.ui.components.interactor.ErrorEventInteractorViewModel
import app.core.tv.ui.components.model.CardData
import app.core.tv.ui.components.model.ChannelCardData
import app.core.tv.ui.components.model.CollectionCardData
import app.core.tv.ui.components.model.ContentAvailability
import app.core.tv.ui.components.model.HeroData
import app.core.tv.ui.components.model.ImageModel
import app.core.tv.ui.components.model.ShowCardData
import app.core.tv.ui.components.model.TextModel
import app.core.tv.ui.components.model.VideoCardData
import app.core.tv.ui.components.utils.ClickElement
import app.core.tv.ui.components.utils.ErrorEventDataModel
import app.core.tv.ui.components.utils.ViewAnimations
import app.core.tv.ui.components.utils.getVideoDescription
import app.core.tv.ui.components.utils.profile.UserProfileInteractorHelper
import app.core.tv.ui.components.utils.setBottomMargin
import app.core.tv.ui.components.utils.setStartDrawable
import app.core.tv.ui.components.views.component.sticky.StickyComponentView
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.veltavo.discoveryplus.androidtv.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Passes 0 as defStyleAttr; the presenter defaults to a new instance per view unless one is
 * injected.
 */
class HeroBannerView @JvmOverloads constructor(
    context: Context,
    atr: AttributeSet? = null,
    val itemFavouritePresenter: ItemFavouritePresenter = ItemFavouritePresenter()
) : ConstraintLayout(context, atr, 0), KoinComponent, ItemFavouriteView, ErrorEventView {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout during construction.
     */
    var binding: ItemHeroCarouselBinding = ItemHeroCarouselBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned only in setViewModelStoreLifecycleOwner; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Read by setCallToAction, so setComponentRenderer must come before bindHeroData.
     */
    private lateinit var componentRenderer: ComponentRenderer
    /**
     * Read inside click handlers and in onFavouriteUpdated, so setArgument must run before either
     * can fire.
     */
    private lateinit var arguments: Component.Arguments
    /**
     * Becomes true on the first setRecyclerViewTranslateAnimation call; after that, only a changed
     * target value starts a new animation.
     */
    private var recyclerViewAnimating = false
    /**
     * Last requested slide offset in pixels; -1 means no slide was requested yet, and
     * isRecyclerTranslated only reports a slide for values above 0.
     */
    private var translationY = -1
    /**
     * Stays null until setViewModelStoreLifecycleOwner; every helper that pushes into the view
     * model returns early while it is null.
     */
    private var heroViewModel: HeroViewModel? = null
    private lateinit var errorEventInteractorViewModel: ErrorEventInteractorViewModel
    private lateinit var clickEventInteractorViewModel: ClickEventInteractorViewModel
    /**
     * Resolved lazily through Koin on first use.
     */
    private val userProfileInteractorHelper: UserProfileInteractorHelper by inject()
    /**
     * Mirrors the My List state shown on the button; the My List click reports !isFavourite to
     * tracking, because the click is about to flip it.
     */
    private var isFavourite = false
    /**
     * Kept after bindHeroData so setButtonVisibility and setFullScreenHeroVisibility can read the
     * item type and the network logo flag later.
     */
    private var heroData: HeroData? = null
    private var hasFocusCache: Boolean? = false
    /**
     * While true, focusHeroAction leaves focus where it is instead of moving it to the action
     * button.
     */
    private var menuOpened = false

    // Nearest RecyclerView that hosts this banner.
    private val pageRecycler: RecyclerView? by lazy {
        // lazy caches the first result, including null, so the first access must happen after this
        // view sits inside the RecyclerView hierarchy.
        var parentView = parent
        while (parentView != null && parentView !is RecyclerView) {
            parentView = parentView.parent
        }
        parentView as? RecyclerView
    }
    /**
     * Set by DPAD_LEFT on the action button.
     */
    private var menuExpandFromCTA = false
    private val scrollToFocusTask = Runnable { scrollToTopIfNeeded() }
    /**
     * Posted after a positive slide finishes, so focus moves only once the animation has ended.
     */
    private val focusTask = Runnable { requestContentFocus() }

    /**
     * Gives focus to the first child, in child order, that is not a StickyComponentView; does
     * nothing when there is no such child or no recycler.
     */
    private fun requestContentFocus() {
        val pageRecycler = pageRecycler ?: return
        for (i in 0 until pageRecycler.childCount) {
            val child = pageRecycler.getChildAt(i)
            if (child !is StickyComponentView) {
                child.requestFocus()
                return
            }
        }
    }

    /**
     * Runs on collapseEvent. It first marks the view model as collapsed so the next
     * expandHero(true) is not ignored, then restores the grid's selected row and focus. After that
     * it hands focus to the row directly below the HeroCarouselCardView. Example: children
     * [sticky, hero card, rail] put the hero card at index 1, next is 2 and childCount is 3, so
     * the rail gets focus. When the hero card is the last child, focus stays put.
     */
    private fun restoreRailFocus() {
        heroViewModel?.isExpanded = false
        val pageRecycler = pageRecycler ?: return
        val focusedChild = v2.b.k.n.j.J(pageRecycler).firstOrNull { it.hasFocus() }
        // Only a VerticalGridView exposes a selection; with any other RecyclerView the
        // scroll-and-refocus step is skipped.
        val selectedPosition = (pageRecycler as? VerticalGridView)?.selectedPosition
        if (selectedPosition != null) {
            pageRecycler.scrollToPosition(selectedPosition)
            focusedChild?.requestFocus()
        }
        // Move focus to the row right below the hero carousel card.
        for (i in 0 until pageRecycler.childCount) {
            if (pageRecycler.getChildAt(i) is HeroCarouselCardView) {
                val next = i + 1
                if (pageRecycler.childCount > next) {
                    pageRecycler.getChildAt(next).requestFocus()
                    return
                }
            }
        }
    }

    /**
     * Always reports position 0 and rail type AUTO_CAROUSEL; a null railName falls back to the
     * HERO click element value.
     */
    private fun sendClickEvent(item: ContentItem, heroData: HeroData, ctaText: String) {
        clickEventInteractorViewModel.sendClickEvent(
            item, 0, heroData.railName ?: ClickElement.HERO.value, ctaText,
            InteractionBasePayload.RailType.AUTO_CAROUSEL,
            railId = heroData.railId, railPosition = heroData.railPosition
        )
    }

    /**
     * A null sticky focus state counts as not translated, because null == false is false. Example:
     * sticky not focused and translationY 200 gives true; translationY 0 gives false.
     */
    private fun isRecyclerTranslated(): Boolean = isStickyLayoutFocused() == false && translationY > 0

    /**
     * Runs on expandEvent. The action button gets focus only when the sticky layout is known to be
     * unfocused. The scroll check is posted so it runs after the current focus change has been
     * processed.
     */
    private fun focusHeroAction() {
        if (isStickyLayoutFocused() == false && !menuOpened) {
            binding.btnHeroAction.requestFocus()
            menuOpened = false
        }
        pageRecycler?.post { scrollToTopIfNeeded() }
    }

    /**
     * Scrolls only when the selection is past row 1. Example: selected 3 scrolls to 0; selected 0
     * or 1 is left alone.
     */
    private fun scrollToTopIfNeeded() {
        val selectedPosition = (pageRecycler as? VerticalGridView)?.selectedPosition
        if (selectedPosition != null && selectedPosition > 1) {
            pageRecycler?.scrollToPosition(0)
        }
    }

    /**
     * Dispatches on runtime type. HeroData goes to heroDataLoaded and CardData to railDataLoaded;
     * the observers on these two fields reveal the hero container. Any other value, including
     * null, is ignored.
     */
    private fun postHeroData(data: Any?) {
        val viewModel = heroViewModel ?: return
        if (data is HeroData) {
            viewModel.heroDataLoaded.m(null)
        } else if (data is CardData) {
            (viewModel.railDataLoaded as v2.q.s<Any?>).j(data)
        }
    }

    /**
     * ON is sent when the item is being added to My List and OFF when it is being removed.
     */
    private fun trackMyListAction(isAdded: Boolean, id: String) {
        val type = if (isAdded) UserProfilePayloadBase.ActionType.ON else UserProfilePayloadBase.ActionType.OFF
        userProfileInteractorHelper.trackAction(type, id)
    }

    /**
     * Driven by the buttonVisibility observer. My List appears only for shows, and showing the
     * buttons also slides the recycler back to offset 0.
     */
    private fun setButtonVisibility(value: Boolean) {
        binding.ctaButtonContainer.visibility = if (value) View.VISIBLE else View.GONE
        binding.btnHeroAction.visibility = if (value) View.VISIBLE else View.GONE
        binding.btnMyList.visibility = if (value && heroData?.type == ItemType.Show) View.VISIBLE else View.GONE
        if (value) {
            setRecyclerViewTranslateAnimation(0)
        }
    }

    /**
     * The item is captured once at bind time, so clicks report the first renderer item as it was
     * when bound; first() throws when items is empty.
     */
    private fun setCallToAction(heroData: HeroData) {
        setActionButton(heroData)
        val item = componentRenderer.items.first()
        // The click event is sent before the click listener runs, so analytics records the press
        // even if navigation follows.
        binding.btnHeroAction.setOnClickListener {
            sendClickEvent(item, heroData, binding.btnHeroAction.text.toString())
            v2.e0.c.i2(arguments.clickListener, componentRenderer, item, null, false, 12, null)
        }
        binding.btnMyList.setOnClickListener {
            // Tracking receives the state after the toggle, while the presenter call below
            // receives the state before it.
            trackMyListAction(!isFavourite, heroData.id)
            sendClickEvent(item, heroData, binding.btnMyList.text.toString())
            v2.e0.c.m3(itemFavouritePresenter, isFavourite, heroData.id, false, 4, null)
        }
    }

    /**
     * Videos feed videoDescriptionData, whose observer calls setVideoDescription; collections,
     * shows and channels feed secondaryTitleData, whose observer calls setSecondaryTitle. Other
     * card types change nothing.
     */
    private fun setDescription(data: CardData) {
        val viewModel = heroViewModel ?: return
        if (data is VideoCardData) {
            viewModel.videoDescriptionData.m(data)
        } else if (data is CollectionCardData || data is ShowCardData || data is ChannelCardData) {
            viewModel.secondaryTitleData.m(data)
        }
    }

    /**
     * Full-screen mode shows the wide gradient and hides the tile gradient and tile image with
     * INVISIBLE, which keeps their layout space. The network logo needs both full-screen mode and
     * the item's showNetworkLogo flag.
     */
    private fun setFullScreenHeroVisibility(isFullScreen: Boolean) {
        binding.heroGradientView.visibility = if (isFullScreen) View.VISIBLE else View.GONE
        binding.tileHeroGradientView.visibility = if (isFullScreen) View.INVISIBLE else View.VISIBLE
        binding.imageTileHeroBanner.visibility = if (isFullScreen) View.INVISIBLE else View.VISIBLE
        binding.networkLogo.visibility =
            if (isFullScreen && heroData?.showNetworkLogo == true) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Driven by the railCardData observer. The container is hidden first and shown again by the
     * railDataLoaded observer. Shows and videos go to watchableCardData and all other cards go to
     * collectionCardData; both observers end in setRailDataToHero.
     */
    private fun setRailCardData(data: CardData) {
        binding.containerHero.visibility = View.INVISIBLE
        val viewModel = heroViewModel ?: return
        if (data !is ShowCardData && data !is VideoCardData) {
            viewModel.collectionCardData.m(data)
        } else {
            viewModel.watchableCardData.m(data)
        }
    }

    /**
     * Builds the collapsed tile preview for a rail card: description, tile image, title, collapsed
     * logo sizing, and the smaller network logo offset. The content availability row is shown only
     * for shows.
     */
    private fun setRailDataToHero(data: CardData) {
        setDescription(data)
        binding.imageTileHeroBanner.bind(ImageModel(data.imageUrl, placeholder = R.drawable.transparent_background))
        setTitle(data)
        setLogoDimensions(
            R.dimen.margin_bottom_collapsed,
            R.dimen.width_logo_collapsed,
            R.dimen.height_show_title_image_min
        )
        setNetworkLogoTopMargin(
            binding.root.context?.resources?.getDimensionPixelSize(R.dimen.hero_network_logo_margin_top) ?: 0
        )
        setFullScreenHeroVisibility(false)
        binding.tvContentAvailability.visibility = if (data.type == ItemType.Show) View.VISIBLE else View.GONE
        binding.tvContentAvailabilityIcon.visibility = if (data.type == ItemType.Show) View.VISIBLE else View.GONE
        if (data.type == ItemType.Show) {
            // The cast relies on every card with type Show being a ShowCardData.
            val showData = data as ShowCardData
            setContentAvailability(showData.contentAvailability)
            if (v2.e0.c.A1(showData.contentAvailability)) {
                binding.textSecondaryTitle.text = ""
                binding.textSecondaryTitle.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Text comes from the view model, and a null result becomes an empty string. The margin update
     * reads the visibility set just above, so it must come last.
     */
    private fun setSecondaryTitle(data: CardData) {
        val secondaryTitle = heroViewModel?.getSecondaryTitle(data)
        binding.textSecondaryTitle.text = secondaryTitle ?: ""
        binding.textSecondaryTitle.visibility = if (v2.e0.c.C1(secondaryTitle)) View.VISIBLE else View.INVISIBLE
        updateSecondaryTitleMargin()
    }

    /**
     * Only collections and channels feed titleData; its observer sets the secondary title.
     */
    private fun setTitle(data: CardData) {
        val viewModel = heroViewModel ?: return
        if (data is CollectionCardData || data is ChannelCardData) {
            viewModel.titleData.m(data)
        }
    }

    /**
     * Chooses the text in order: description when useDescription is set, otherwise subtitle when
     * useSubtitle is set, otherwise text built from the card. If that text is empty, the secondary
     * title is hidden and its text is shown as the description instead. Example: useDescription
     * false, useSubtitle true and subtitle "" move the view model's secondary title into the
     * description area.
     */
    private fun setVideoDescription(data: VideoCardData) {
        var description = when {
            data.useDescription -> data.description
            data.useSubtitle -> data.subtitle
            else -> data.getVideoDescription(context)
        }
        if (description.isNullOrEmpty()) {
            binding.textSecondaryTitle.visibility = View.INVISIBLE
            binding.textSecondaryTitle.text = ""
            description = heroViewModel?.getSecondaryTitle(data)
        } else {
            setSecondaryTitle(data)
        }
        binding.textHeroDescription.apply {
            text = description
            visibility = if (v2.e0.c.C1(description)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Acts only on a state change: expanding an expanded hero or collapsing a collapsed one does
     * nothing.
     */
    fun expandHero(expand: Boolean) {
        val viewModel = heroViewModel ?: return
        if (expand && !viewModel.isExpanded) {
            viewModel.expandEvent.m(null)
        } else if (!expand && viewModel.isExpanded) {
            viewModel.collapseEvent.m(null)
        }
    }

    /**
     * Switches to the full-screen layout for a featured item. The banner image and the hero
     * container start INVISIBLE and are revealed by the heroDataLoaded observer once setShowLogo
     * has finished with the logo, so the logo and image appear together.
     */
    fun bindHeroData(heroData: HeroData) {
        this.heroData = heroData
        with(binding) {
            imageHeroBanner.bind(ImageModel(heroData.imageUrl, placeholder = R.drawable.transparent_background))
            v2.e0.c.V2(uhdBadge, uhdBadgeFallback, heroData.videoQuality, true)
            textHeroDescription.visibility =
                if (v2.e0.c.C1(heroData.details.description.trim())) View.VISIBLE else View.GONE
            textHeroDescription.bind(TextModel(heroData.details.description))
        }
        binding.imageHeroBanner.visibility = View.INVISIBLE
        binding.containerHero.visibility = View.INVISIBLE
        val details = heroData.details
        setShowLogo(heroData, details.title, details.logoUrl)
        // The logo image is bound only when a URL is present, but the view is made visible
        // whenever showNetworkLogo is set.
        if (heroData.showNetworkLogo) {
            heroData.networkLogoUrl?.let { binding.networkLogo.bind(ImageModel(it)) }
            binding.networkLogo.visibility = View.VISIBLE
        }
        when (heroData.type) {
            // Shows get a secondary title and a My List icon matching the favourite flag, with
            // null treated as not favourite.
            ItemType.Show -> {
                binding.textSecondaryTitle.apply {
                    if (v2.e0.c.C1(heroData.secondaryTitle)) {
                        text = heroData.secondaryTitle
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.INVISIBLE
                    }
                }
                setMyListButtonDrawable(heroData.isFavourite ?: false)
            }
            // Videos put the description in the secondary title slot and the video metadata in the
            // description slot.
            ItemType.Video -> {
                binding.textSecondaryTitle.apply {
                    val description = heroData.details.description.trim()
                    visibility = if (description.isEmpty()) View.INVISIBLE else View.VISIBLE
                    bind(TextModel(heroData.details.description))
                }
                binding.textHeroDescription.apply {
                    text = heroData.getVideoMetadata(context)
                    visibility = if (heroData.type == ItemType.Video) View.VISIBLE else View.GONE
                }
                binding.btnMyList.visibility = View.GONE
            }
            else -> {
                binding.textSecondaryTitle.visibility = View.INVISIBLE
                binding.textSecondaryTitle.text = ""
            }
        }
        binding.ctaButtonContainer.visibility = View.VISIBLE
        binding.btnMyList.visibility = if (heroData.type == ItemType.Show) View.VISIBLE else View.GONE
        // Runs after the visibility lines above; setActionButton inside it can hide the action
        // button again when the item has no CTA text.
        setCallToAction(heroData)
        val actionButton = binding.btnHeroAction
        actionButton.setOnKeyListener(createButtonKeyListener(true, actionButton))
        val myListButton = binding.btnMyList
        myListButton.setOnKeyListener(createButtonKeyListener(false, myListButton))
        // Expanded logo sizing; setRailDataToHero applies the collapsed set.
        setLogoDimensions(
            R.dimen.margin_bottom_line_indicator,
            R.dimen.min_width_title,
            R.dimen.height_show_title_image
        )
        setNetworkLogoTopMargin(
            binding.root.context?.resources?.getDimensionPixelSize(R.dimen.hero_expand_network_logo_margin_top) ?: 0
        )
        setFullScreenHeroVisibility(true)
        updateSecondaryTitleMargin()
        // Runs last because a visible availability label hides the badges and secondary title that
        // were set above.
        setContentAvailability(heroData.contentAvailability)
    }

    /**
     * Only ACTION_DOWN is handled, and returning true consumes the key. DOWN collapses the hero
     * and is consumed. UP is consumed only while the recycler is slid up, which keeps focus on the
     * button. LEFT is never consumed, but on the action button it first records that the menu was
     * opened from the CTA. RIGHT is consumed only on the My List button while it has focus.
     */
    private fun createButtonKeyListener(isActionButton: Boolean, button: View) =
        View.OnKeyListener { _, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN) {
                return@OnKeyListener false
            }
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    expandHero(false)
                    true
                }
                KeyEvent.KEYCODE_DPAD_UP -> isRecyclerTranslated()
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (isActionButton) {
                        setMenuExpandFromCTA(true)
                    }
                    false
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> !isActionButton && button.hasFocus()
                else -> false
            }
        }

    /** Whether the sticky component of the hosting screen has focus, or null when it can't be found. */
    fun isStickyLayoutFocused(): Boolean? {
        // Returns null when the context is not an Activity or no StickyComponentView is found, so
        // callers compare against false rather than negating.
        val activity = context as? Activity
        val stickyView = activity?.let { v2.e0.c.V0(it) }
            ?.findViewById<ViewGroup>(R.id.stickyLayout)
            ?.let { v2.e0.c.h0(it, StickyComponentView::class.java) }
        return stickyView?.hasFocus()
    }

    /**
     * True if either button is VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    fun hasVisibleButtons(): Boolean =
        binding.btnHeroAction.visibility == View.VISIBLE || binding.btnMyList.visibility == View.VISIBLE

    /**
     * A null availability clears the label text and passes an empty icon URL. When the label ends
     * up visible, the UHD badges and secondary title are hidden and the label and icon are moved
     * under the description.
     */
    fun setContentAvailability(contentAvailability: ContentAvailability?) {
        binding.tvContentAvailability.text = contentAvailability?.text ?: ""
        v2.e0.c.H2(binding.tvContentAvailabilityIcon, contentAvailability?.iconUrl ?: "", null, null, false, null, 30)
        binding.tvContentAvailability.visibility =
            if (v2.e0.c.A1(contentAvailability)) View.VISIBLE else View.GONE
        binding.tvContentAvailabilityIcon.visibility =
            if (v2.e0.c.A1(contentAvailability)) View.VISIBLE else View.GONE
        if (binding.tvContentAvailability.visibility == View.VISIBLE) {
            with(binding) {
                uhdResumeBadgeFallback.visibility = View.GONE
                uhdResumeBadge.visibility = View.GONE
                uhdBadgeFallback.visibility = View.GONE
                uhdBadge.visibility = View.GONE
                textSecondaryTitle.visibility = View.GONE
            }
            // Place the availability label and icon right below the description.
            val containerHero: ConstraintLayout = findViewById(R.id.container_hero)
            val constraintSet = v2.g.c.d()
            constraintSet.c(containerHero)
            constraintSet.d(R.id.tv_contentAvailability, 3, R.id.textHeroDescription, 4)
            constraintSet.d(R.id.tv_contentAvailabilityIcon, 3, R.id.textHeroDescription, 4)
            constraintSet.b(containerHero, true)
            containerHero.setConstraintSet(null)
            containerHero.requestLayout()
        }
    }

    /**
     * Applies the grid_12 bottom spacing only when the secondary title is VISIBLE; INVISIBLE and
     * GONE both get 0.
     */
    fun updateSecondaryTitleMargin() {
        if (binding.textSecondaryTitle.visibility == View.VISIBLE) {
            binding.textSecondaryTitle.setBottomMargin(resources.getDimensionPixelSize(R.dimen.grid_12))
        } else {
            binding.textSecondaryTitle.setBottomMargin(0)
        }
    }

    /**
     * data is handed unchanged to postHeroData, so its runtime type decides which loaded signal
     * reveals the container. With a logo, binding is posted to the image view, and both load
     * success and load failure lead to postHeroData; failure also shows the text title as a
     * fallback. Without a logo, postHeroData is posted on the container. The visibility lines at
     * the end run right away, before any posted work.
     */
    fun setShowLogo(data: Any?, title: String?, logoUrl: String?) {
        val hasLogo = v2.e0.c.C1(logoUrl)
        if (hasLogo) {
            if (logoUrl != null) {
                val imageShowLogo = binding.imageShowLogo
                imageShowLogo.post {
                    imageShowLogo.bind(
                        ImageModel(
                            logoUrl,
                            placeholder = R.drawable.transparent_background,
                            onLoadFailed = {
                                binding.textHeroTitle.visibility = View.VISIBLE
                                postHeroData(data)
                            },
                            onLoadSuccess = { postHeroData(data) },
                            priority = f.e.a.f_2.IMMEDIATE
                        )
                    )
                }
            }
        } else {
            binding.containerHero.post { postHeroData(data) }
        }
        with(binding) {
            imageShowLogo.visibility = if (hasLogo) View.VISIBLE else View.GONE
            textHeroTitle.visibility = if (hasLogo) View.GONE else View.VISIBLE
            textHeroTitle.text = title
        }
    }

    /**
     * Videos show resume when the episode is watched, and watch now otherwise. Other types use
     * ctaTextRes, and an empty text hides the button.
     */
    fun setActionButton(heroData: HeroData) {
        val actionButton = binding.btnHeroAction
        actionButton.text = if (heroData.type == ItemType.Video) {
            if (heroData.isEpisodeWatched) {
                context.getString(R.string.resume_button)
            } else {
                context.getString(R.string.watch_now_button)
            }
        } else {
            heroData.ctaTextRes?.let { context.getString(it) } ?: ""
        }
        actionButton.visibility = if (actionButton.text.isNotEmpty()) View.VISIBLE else View.GONE
        // Videos get a play icon and the narrower grid_4 start padding, shared with the progress
        // bar; the bar shows heroData.progress only for watched episodes. Other types remove the
        // icon and use grid_16 padding.
        if (heroData.type == ItemType.Video) {
            actionButton.setStartDrawable(R.drawable.ic_play_icon_white, R.dimen.min_width)
            actionButton.setPadding(
                actionButton.resources.getDimensionPixelSize(R.dimen.grid_4),
                actionButton.paddingTop, actionButton.paddingRight, actionButton.paddingBottom
            )
            val progressView = binding.progressHomeVideo
            progressView.setPadding(
                actionButton.resources.getDimensionPixelSize(R.dimen.grid_4),
                progressView.paddingTop, progressView.paddingRight, progressView.paddingBottom
            )
            binding.progressHomeVideo.apply {
                progress = heroData.progress
                visibility = if (heroData.isEpisodeWatched) View.VISIBLE else View.GONE
            }
        } else {
            binding.progressHomeVideo.visibility = View.GONE
            actionButton.setCompoundDrawables(null, null, null, null)
            actionButton.setPadding(
                actionButton.resources.getDimensionPixelSize(R.dimen.grid_16),
                actionButton.paddingTop, actionButton.paddingRight, actionButton.paddingBottom
            )
        }
    }

    /**
     * Takes dimension resource IDs, not pixels. The container margin changes only when its params
     * are ConstraintLayout params.
     */
    fun setLogoDimensions(bottomMarginRes: Int, logoWidthRes: Int, logoMaxHeightRes: Int) {
        (binding.containerHero.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            val bottomMargin = context.resources.getDimensionPixelSize(bottomMarginRes)
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin)
        }
        binding.imageShowLogo.layoutParams?.width = context.resources.getDimensionPixelSize(logoWidthRes)
        binding.imageShowLogo.maxHeight = context.resources.getDimensionPixelSize(logoMaxHeightRes)
    }

    /**
     * Takes pixels and changes only the top margin, keeping the other three.
     */
    fun setNetworkLogoTopMargin(topMargin: Int) {
        (binding.networkLogo.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin)
        }
    }

    /**
     * Overwrites the event's message with the feature-not-available string before forwarding it,
     * so the forwarded event and the text shown afterwards carry the same message.
     */
    override fun onErrorEvent(errorEventDataModel: ErrorEventDataModel) {
        val string = context.getString(R.string.error_feature_not_available)
        errorEventDataModel.setMessage(string)
        errorEventInteractorViewModel.sendErrorEvent(errorEventDataModel)
        v2.e0.c.T2(context, string)
    }

    /**
     * The presenter holds this view only between attach and detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        itemFavouritePresenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        itemFavouritePresenter.detach()
    }

    /**
     * Passing false blocks My List clicks.
     */
    override fun setFavouriteClickable(clickable: Boolean) {
        binding.btnMyList.isClickable = clickable
    }

    /**
     * Must be called before bindHeroData and before any click or favourite callback.
     */
    fun setArgument(argument: Component.Arguments) {
        arguments = argument
    }

    fun setComponentRenderer(componentRenderer: ComponentRenderer) {
        this.componentRenderer = componentRenderer
    }

    fun setMenuExpandFromCTA(expandFromCTA: Boolean) {
        menuExpandFromCTA = expandFromCTA
    }

    /**
     * Calling it with no argument marks the menu as open.
     */
    fun setMenuOpened(isOpen: Boolean = true) {
        menuOpened = isOpen
    }

    /**
     * Shows a check icon for favourites and a plus icon otherwise, and stores the flag that the
     * next My List click will toggle.
     */
    fun setMyListButtonDrawable(isFavourite: Boolean) {
        binding.btnMyList.setStartDrawable(
            if (isFavourite) R.drawable.ic_check_white else R.drawable.ic_add_white,
            R.dimen.min_width
        )
        this.isFavourite = isFavourite
    }

    /**
     * Slides the page recycler up by value pixels over 500 ms, because the translation is negated.
     * Example: 200 moves it to -200f and, when the animation ends, posts focusTask to move focus
     * into the content; 0 returns it to its origin without moving focus. With no recycler, the
     * state is still recorded but nothing moves.
     */
    fun setRecyclerViewTranslateAnimation(value: Int) {
        if (!recyclerViewAnimating || translationY != value) {
            recyclerViewAnimating = true
            translationY = value
            val pageRecycler = pageRecycler
            if (pageRecycler != null) {
                ViewAnimations.translateY(
                    pageRecycler,
                    -value.toFloat(),
                    onEnd = {
                        if (value > 0) {
                            pageRecycler.post(focusTask)
                        }
                    },
                    duration = 500L
                )
            }
        }
    }

    /**
     * The store owner must also be a LifecycleOwner, or the casts throw. All three view models
     * come from that one owner, so they are shared with any other view that uses the same owner.
     * Only the expand and collapse observers are removed before being added again; each call adds
     * the other observers again.
     */
    fun setViewModelStoreLifecycleOwner(viewModelStoreLifecycleOwnerProvider: ViewModelStoreLifecycleOwnerProvider) {
        lifecycleOwner = viewModelStoreLifecycleOwnerProvider.lifecycleOwner
        heroViewModel = (viewModelStoreLifecycleOwnerProvider.viewModelStoreOwner as LifecycleOwner).getViewModel()
        errorEventInteractorViewModel =
            (viewModelStoreLifecycleOwnerProvider.viewModelStoreOwner as LifecycleOwner).getViewModel()
        clickEventInteractorViewModel =
            (viewModelStoreLifecycleOwnerProvider.viewModelStoreOwner as LifecycleOwner).getViewModel()

        heroViewModel?.expandEvent?.removeObservers(lifecycleOwner)
        heroViewModel?.collapseEvent?.removeObservers(lifecycleOwner)
        heroViewModel?.expandEvent?.observe(lifecycleOwner, Observer<Any?> { focusHeroAction() })
        heroViewModel?.collapseEvent?.observe(lifecycleOwner, Observer<Any?> { restoreRailFocus() })
        heroViewModel?.buttonVisibility?.observe(lifecycleOwner, Observer<Any?> { setButtonVisibility(it as Boolean) })
        heroViewModel?.railCardData?.observe(lifecycleOwner, Observer<Any?> { setRailCardData(it as CardData) })
        heroViewModel?.watchableCardData?.observe(lifecycleOwner, Observer<Any?> { setRailDataToHero(it as CardData) })
        heroViewModel?.collectionCardData?.observe(lifecycleOwner, Observer<Any?> { setRailDataToHero(it as CardData) })
        heroViewModel?.titleData?.observe(lifecycleOwner, Observer<Any?> { setSecondaryTitle(it as CardData) })
        heroViewModel?.videoDescriptionData?.observe(
            lifecycleOwner,
            Observer<Any?> { setVideoDescription(it as VideoCardData) }
        )
        heroViewModel?.secondaryTitleData?.observe(lifecycleOwner, Observer<Any?> { setSecondaryTitle(it as CardData) })
        // The featured-item signal reveals the banner image as well as the container; the rail
        // signal below reveals only the container, so the full-screen image stays hidden in tile
        // mode.
        heroViewModel?.heroDataLoaded?.observe(lifecycleOwner, Observer<Any?> {
            binding.containerHero.visibility = View.VISIBLE
            binding.imageHeroBanner.visibility = View.VISIBLE
        })
        heroViewModel?.railDataLoaded?.observe(lifecycleOwner, Observer<Any?> {
            binding.containerHero.visibility = View.VISIBLE
        })
    }

    /**
     * The optional refresh handler is invoked when present; the icon and stored favourite flag are
     * then updated to the new state.
     */
    override fun onFavouriteUpdated(isFavourite: Boolean) {
        v2.e0.c.k1(context, isFavourite)
        val refreshHandler = arguments.refreshHandler
        if (refreshHandler != null) {
            v2.e0.c.j2(refreshHandler, null, 1, null)
        }
        setMyListButtonDrawable(isFavourite)
    }

    override fun onSignInRequired() {
        v2.e0.c.S2(context, R.string.sign_in_my_list)
    }

    /**
     * No progress indicator is shown while a favourite change is pending.
     */
    override fun showFavouriteProgress(loading: Boolean) {
    }

    /**
     * Forwards unchanged to the presenter.
     */
    override fun updateFavourite(isFavourite: Boolean, id: String, notify: Boolean) {
        itemFavouritePresenter.updateFavourite(isFavourite, id, notify)
    }

    companion object
}
