/*
 * Shows one content hero (artwork, title or logo, genres, rating, badges and a play button with an
 * optional My List button) and keeps it in step with view models found through the screen's
 * ViewModelStoreOwner. The host calls setArguments first, which resolves the view models, starts
 * the CTA resolution and subscribes to LiveData and flows. A ComponentRenderer must also arrive,
 * through setComponentRenderer or the renderer LiveData, before any bindHero call, because the
 * click handlers read its first item. Each bindHero fills the layout and then hands the model to
 * HeroCtaViewModel. That view model's CTA states come back through HeroStateCollector, and its
 * page events go through HeroEventCollector to an activity launch or to the item click listener.
 */
package com.veltavo.plus.ui.components.views.component.hero

import kotlinx.coroutines.launch
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView
import com.veltavo.plus.common.ui.loadImageSized
import com.veltavo.plus.databinding.InlineHeroBannerBinding
import com.veltavo.plus.extensions.getFragmentRootView
import com.veltavo.plus.global.identity.ui.GICatProxyActivity
import com.veltavo.plus.mylist.presentation.controllers.MyListActionController
import com.veltavo.plus.mylist.presentation.mappers.IsValidTemplateMapper
import com.veltavo.plus.mylist.presentation.models.InteractionType
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.events.PageEvent
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.interfaces.PresentationTracker
import com.veltavo.plus.presentation.presenter.FavoritePresenter
import com.veltavo.plus.presentation.viewmodel.HeroCtaViewModel
import com.veltavo.plus.presentation.viewmodel.InteractiveHeroViewModel
import com.veltavo.plus.presentation.viewmodel.ScopedViewModel
import com.veltavo.plus.presentation.viewmodel.model.CallToAction
import com.veltavo.plus.presentation.viewmodels.InlineHeroViewModel
import com.veltavo.plus.ui.components.models.ContentRatingModel
import com.veltavo.plus.ui.components.models.ImageAtomModel
import com.veltavo.plus.ui.components.models.TextAtomModel
import com.veltavo.plus.ui.components.models.extensions.buildTitle
import com.veltavo.plus.ui.components.models.extensions.hasSpecialType
import com.veltavo.plus.ui.components.utils.showMessage
import com.veltavo.plus.ui.components.utils.launchInLifecycle
import com.veltavo.plus.ui.components.utils.setRightPaddingIfTextPresent
import com.veltavo.plus.ui.components.utils.setStartDrawable
import com.veltavo.plus.ui.components.viewmodels.HeroTrackingViewModel
import com.veltavo.plus.ui.components.views.ContentTitleState
import com.veltavo.plus.ui.components.views.component.hero.badges.BadgeRenderer
import com.veltavo.plus.ui.components.views.component.hero.models.UhdBadgeModel
import kotlinx.coroutines.flow.FlowCollector
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The FavoritePresenter defaults to a new instance for each view; KoinComponent gives the injected
 * fields, and PresentationTracker is the callback interface that the presenter registered in
 * onAttachedToWindow talks to.
 */
@Suppress("TooManyFunctions", "LargeClass", "LongMethod", "ComplexMethod")
class InlineHeroBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    private val itemFavouritePresenter: FavoritePresenter = FavoritePresenter()
) : ConstraintLayout(context, attrs, defStyle),
    KoinComponent,
    PresentationTracker {

    /**
     * Inflated straight into this layout (attach = true), so every child view exists as soon as
     * the constructor finishes.
     */
    private val binding = InlineHeroBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Resolved from Koin lazily on first access; it owns the CTA state that HeroStateCollector
     * renders and the events that HeroEventCollector routes.
     */
    private val heroCtaViewModel: HeroCtaViewModel by inject()
    /**
     * Looked up once on first use and cached, null included: it stays null if there is no fragment
     * root view or no view with that id.
     */
    private val pageRecycler: RecyclerView? by lazy {
        getFragmentRootView()?.findViewById(R.id.pageRecycler)
    }

    /**
     * Only touched when a LaunchLunaPageEvent arrives, to record the first item before selection
     * is dispatched.
     */
    private val subscriptionDialogBackgroundImageState: ContentTitleState by inject()

    private val uhdHeroBadgeDelegate: BadgeRenderer by inject()
    private val favoriteToastController: MyListActionController by inject()
    val myListMapper: IsValidTemplateMapper by inject()

    /**
     * Set by setComponentRenderer or by the renderer LiveData; reading it earlier throws, and
     * setCallToAction and HeroEventCollector both read it.
     */
    private lateinit var componentRenderer: ComponentRenderer
    /**
     * Assigned in both setArguments and onArgumentsChanged; every tracking call goes through
     * whichever instance was set last.
     */
    private lateinit var viewModel: HeroTrackingViewModel
    private lateinit var inlineHeroViewModel: InlineHeroViewModel
    /**
     * Assigned in setArguments before observeLiveData runs, because collectFlows and the toast
     * helpers read this field rather than a parameter.
     */
    lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var arguments: ComponentTemplate.ViewArguments
    private lateinit var scopeViewModel: ScopedViewModel
    /**
     * Stays null until onArgumentsChanged runs, so onMyListFocusChanged does nothing before then.
     */
    private var mainViewModel: InteractiveHeroViewModel? = null
    /**
     * Mirrors the icon last chosen in setMyListButtonDrawable; onMyListClicked reads it as the
     * state before the toggle.
     */
    private var isInMyList: Boolean = false

    val contentAvailability: TextView
        get() = binding.contentAvailability

    val contentAvailabilityIcon: AppCompatImageWithAlphaView
        get() = binding.contentAvailabilityIcon

    /**
     * Captures the renderer's first item once per bind, so the click listeners keep that item
     * until the next bindHero even if the renderer changes in between.
     */
    private fun setCallToAction(inlineHeroViewModel: HeroModel) {
        val cta = binding.btnHeroAction

        setVideoProgress(inlineHeroViewModel)

        // With the arrow the start padding shrinks to grid_4 to leave room for the drawable;
        // without it the padding is grid_16, and top, right and bottom padding are kept as they
        // are.
        if (inlineHeroViewModel.ctaHasArrowIcon) {
            cta.setStartDrawable(R.drawable.ic_play_icon_white, R.dimen.min_width)
            cta.setPadding(
                cta.resources.getDimensionPixelSize(R.dimen.grid_4),
                cta.paddingTop, cta.paddingRight, cta.paddingBottom
            )
        } else {
            // Clears any drawable left over from an earlier bind of this same view.
            cta.setCompoundDrawables(null, null, null, null)
            cta.setPadding(
                cta.resources.getDimensionPixelSize(R.dimen.grid_16),
                cta.paddingTop, cta.paddingRight, cta.paddingBottom
            )
        }
        // Null when the renderer has no items; both handlers then skip tracking of the link click.
        val firstItem = componentRenderer.items.firstOrNull()
        cta.setOnClickListener { onPlayClicked(firstItem, inlineHeroViewModel, it) }
        binding.btnMyList.setOnClickListener { onMyListClicked(inlineHeroViewModel, firstItem, it) }
    }

    /**
     * imageTileHeroBanner uses isInvisible, so it is hidden but keeps its space in the layout,
     * unlike a GONE view.
     */
    private fun setImagesVisible(inlineHeroViewModel: HeroModel) {
        binding.heroGradientView.isVisible = true

        binding.imageTileHeroBanner.isInvisible = true

        binding.networkLogo.isVisible = inlineHeroViewModel.isNetworkLogoVisible
    }

    /**
     * The flag picks the check icon when true and the add icon when false, and also records it in
     * isInMyList for the next My List click.
     */
    private fun setMyListButtonDrawable(inlineHeroViewModel: Boolean) {
        binding.btnMyList.setStartDrawable(
            if (inlineHeroViewModel) R.drawable.ic_check_white else R.drawable.ic_add_white,
            R.dimen.min_width
        )
        isInMyList = inlineHeroViewModel
    }

    /**
     * Reads the lateinit arguments, lifecycleOwner and inlineHeroViewModel, so it fails if
     * setArguments has not run yet.
     */
    private fun setTvRating(heroModel: HeroModel) {
        binding.tvRating.apply {
            isVisible = false
            setOwners(
                this@InlineHeroBannerView.arguments.viewModelStoreOwner,
                this@InlineHeroBannerView.lifecycleOwner
            )
            bindModel(
                ContentRatingModel(
                    ratingsData = inlineHeroViewModel.ratingsFor(
                        heroModel
                    ),
                    type = heroModel.type,
                    showRating = true,
                    showDescriptors = true
                )
            )
        }
    }

    /**
     * The bar shows only when both the flag is set and the type is Video; for example a Show with
     * the flag set stays hidden. HeroStateCollector hides it again for any CTA state other than
     * Resume.
     */
    private fun setVideoProgress(inlineHeroViewModel: HeroModel) {
        val progressBar = binding.progressHomeVideo
        progressBar.progress = inlineHeroViewModel.videoViewedPercent
        progressBar.isVisible = inlineHeroViewModel.videoViewedBarIsVisible &&
                inlineHeroViewModel.type == CollectionType.Video
    }

    /**
     * Passes the first three flags on, in the same order, to showFavouriteToast.
     */
    @Suppress("FunctionParameterNaming", "LongParameterList")
    override fun trackEvent(
        isSubscribed: Boolean,
        requiresUserLoginDueToDG: Boolean,
        isAddedToList: Boolean,
        source: String,
        universalId: String
    ) {
        showFavouriteToast(isSubscribed, requiresUserLoginDueToDG, isAddedToList)
    }

    /**
     * Anything that is not a HeroModel is ignored without a message.
     */
    fun bindData(data: Any) {
        if (data is HeroModel) {
            bindHero(data)
        }
    }

    /**
     * Hands the toast to the controller on the owner's lifecycle scope, asks the page listener
     * (when one is set) to reload, then sets the My List icon from the first flag.
     */
    fun showFavouriteToast(
        requiresSubscriptionDueToDG: Boolean,
        needsLoginDueToDG: Boolean,
        isAddToList: Boolean
    ) {
        favoriteToastController.updateMyListState(
            context,
            requiresSubscriptionDueToDG,
            needsLoginDueToDG,
            isAddToList,
            "InlineHeroBannerView",
            lifecycleOwner.lifecycleScope
        )
        arguments.pageRequestListener?.onPageRequest(null)
        setMyListButtonDrawable(requiresSubscriptionDueToDG)
    }

    fun requestPlayFocus() {
        binding.btnHeroAction.requestFocus()
    }

    /**
     * The resolved state does not come back from this call; it arrives later through the ctaStates
     * flow collected in collectFlows.
     */
    fun refreshHeroCta() {
        heroCtaViewModel.launchCtaResolution()
    }

    /**
     * Both badge views are hidden first so badges from a previous bind do not stay visible; only
     * Show and Video types render a UHD badge, with the flag true only when the model's
     * uhdBadgeState is a Badge.UhdBadge (a null model gives false).
     */
    private fun bindBadges(
        type: CollectionType,
        alternateId: String,
        inlineHeroViewModel: HeroModel?
    ) {
        hideBadges()

        if (type is CollectionType.Show || type is CollectionType.Video) {
            uhdHeroBadgeDelegate.renderBadge(
                UhdBadgeModel(
                    binding.uhdBadge,
                    null,
                    binding.uhdBadgeFallback,
                    null,
                    alternateId,
                    inlineHeroViewModel?.uhdBadgeState is Badge.UhdBadge,
                    false
                )
            )
        }

        binding.textSecondaryTitle.setRightPaddingIfTextPresent()

        // Only the right padding changes, to grid_12; the other three sides keep their current
        // values.
        binding.tvRating.setPadding(
            binding.tvRating.paddingLeft,
            binding.tvRating.paddingTop,
            resources.getDimensionPixelSize(R.dimen.grid_12),
            binding.tvRating.paddingBottom
        )
    }

    private fun hideBadges() {
        with(binding) {
            uhdBadge.isVisible = false
            uhdBadgeFallback.isVisible = false
        }
    }

    /**
     * The steps fill image, logo, network logo, titles, rating, badges and CTA, then set
     * visibility and the focus listener. The model goes to HeroCtaViewModel last, so the states it
     * emits land on views that are already bound.
     */
    fun bindHero(inlineHeroViewModel: HeroModel) {
        binding.imageHeroBanner.loadImageSized(
            inlineHeroViewModel.tvImage,
            placeholder = R.drawable.transparent_background
        )
        binding.imageHeroBanner.isVisible = true
        binding.containerHero.isVisible = true
        bindLogo(inlineHeroViewModel.heroInfo.title, inlineHeroViewModel.heroInfo.titleLogo)
        binding.networkLogo.apply {
            // With no network logo URL the view keeps whatever it showed before; only its
            // visibility is reset, in setImagesVisible.
            inlineHeroViewModel.networkLogo?.let {
                bindData(
                    ImageAtomModel(
                        imageUrl = it,
                        contentDescription = inlineHeroViewModel.heroInfo.title,
                        placeHolder = R.drawable.transparent_background
                    )
                )
                contentDescription = inlineHeroViewModel.networkLogoName
            }
        }
        bindTitles(inlineHeroViewModel)
        setTvRating(inlineHeroViewModel)
        bindBadges(inlineHeroViewModel.type, inlineHeroViewModel.uhdLabelImages, inlineHeroViewModel)
        setCallToAction(inlineHeroViewModel)
        // Falls back to a margin of 0 when the context or resources are null.
        val topMargin = binding.root.context?.resources?.getDimensionPixelSize(
            R.dimen.hero_expand_network_logo_margin_top_inline_hero
        ) ?: 0
        setNetworkLogoTopMargin(topMargin)

        setImagesVisible(inlineHeroViewModel)
        // Focus on the play button (not the My List button) calls onMyListFocusChanged, which
        // marks the hero as not collapsed.
        binding.btnHeroAction.setOnFocusChangeListener { v, hasFocus -> onMyListFocusChanged(v, hasFocus) }
        heroCtaViewModel.onHeroModelChanged(inlineHeroViewModel)
    }

    /**
     * The error message is overwritten with the localized string before tracking, so the tracked
     * event and the toast carry the same text.
     */
    override fun onEventTracked(errorEvent: ErrorEvent) {
        val toastMessage = context.getString(R.string.error_feature_not_available)
        errorEvent.errorMessage = toastMessage
        viewModel.trackError(errorEvent)
        favoriteToastController.showMyListToast(
            context,
            toastMessage,
            "InlineHeroBannerView",
            lifecycleOwner.lifecycleScope
        )
    }

    /**
     * Each call starts another pair of collectors, and setArguments leads here through
     * observeLiveData. The events collector runs in lifecycleScope, which is cancelled when the
     * owner is destroyed.
     */
    fun collectFlows() {
        lifecycleOwner.launchInLifecycle {
            heroCtaViewModel.ctaStates.collect(HeroStateCollector())
        }

        lifecycleOwner.lifecycleScope.launch {
            heroCtaViewModel.events.collect(HeroEventCollector())
        }
    }

    /**
     * The observers use the parameter, while collectFlows uses the lifecycleOwner field;
     * setArguments passes the same owner to both.
     */
    fun observeLiveData(lifecycleOwner: LifecycleOwner) {
        inlineHeroViewModel.visibilityState.observe(lifecycleOwner, ::onFavouriteChanged)
        inlineHeroViewModel.componentRendererEvent.observe(lifecycleOwner, ::onComponentRendererChanged)
        inlineHeroViewModel.componentTemplateEvent.observe(lifecycleOwner, ::onArgumentsChanged)
        inlineHeroViewModel.heroEvent.observe(lifecycleOwner, ::onHeroModelChanged)
        inlineHeroViewModel.visibilityEvent.observe(lifecycleOwner, ::onGenresVisibilityChanged)
        collectFlows()
    }

    override fun onDismissed() {
        context.showMessage(R.string.sign_in_my_list)
    }

    /**
     * When the type matches none of the branches, the call only logs, and texts from an earlier
     * bind stay on screen. The My List visibility set here can be overridden later, because
     * HeroStateCollector sets it again for every CTA state.
     */
    fun bindTitles(inlineHeroViewModel: HeroModel) {
        val logo = inlineHeroViewModel.secondaryTitle
        val contentDescription = inlineHeroViewModel.heroInfo.subtitle
        when (inlineHeroViewModel.type) {
            // Genres show only when secondaryTitle is null or empty; for example secondaryTitle
            // "x" hides the genres even though their text is set.
            CollectionType.Show -> with(binding) {
                val subtitle = inlineHeroViewModel.genresState.genres
                textSecondaryTitle.text = subtitle
                textSecondaryTitle.contentDescription = subtitle
                textSecondaryTitle.isVisible = logo.isNullOrEmpty()
                textHeroDetail.text = contentDescription
                textHeroDetail.contentDescription = contentDescription
                textHeroDetail.isVisible = contentDescription.isNotEmpty()
                setMyListButtonDrawable(inlineHeroViewModel.isFavorite)
            }
            CollectionType.Video -> with(binding) {
                // Blank subtitles such as "  " count as empty here because of trim(); the detail
                // line shows only for models where hasSpecialType() is true.
                textSecondaryTitle.isVisible = contentDescription.trim().isNotEmpty()
                textSecondaryTitle.contentDescription = contentDescription
                textSecondaryTitle.bindData(TextAtomModel(contentDescription))
                val detail = inlineHeroViewModel.buildTitle(textHeroDetail.context)
                textHeroDetail.text = detail
                textHeroDetail.contentDescription = detail
                textHeroDetail.isVisible = inlineHeroViewModel.hasSpecialType()
                btnMyList.isVisible = false
            }
            CollectionType.Channel -> with(binding) {
                // The tune-in text is shown only when it is non-empty; the detail line uses the
                // subtitle, as in the Show branch.
                val headline = inlineHeroViewModel.tuneInInfo
                textSecondaryTitle.text = headline
                textSecondaryTitle.contentDescription = headline
                textSecondaryTitle.isVisible = !headline.isNullOrEmpty()
                textHeroDetail.text = contentDescription
                textHeroDetail.contentDescription = contentDescription
                textHeroDetail.isVisible = contentDescription.isNotEmpty()
                btnMyList.isVisible = false
            }
            CollectionType.Link -> bindTitleOnly(inlineHeroViewModel)
            else -> {
                Timber.d("Unable to bind ${inlineHeroViewModel.type}")
            }
        }
    }

    fun bindLogo(contentDescription: String, logoUrl: String?) {
        // The logo is loaded only when a URL is present. When it finishes loading, the text title
        // is hidden, so only the logo shows.
        if (!logoUrl.isNullOrEmpty()) {
            binding.imageShowLogo.apply {
                this.contentDescription = contentDescription
                bindData(
                    ImageAtomModel(
                        imageUrl = logoUrl,
                        contentDescription = contentDescription,
                        placeHolder = R.drawable.transparent_background,
                        onImageLoadSuccess = {
                            binding.textHeroTitle.isVisible = false
                        },
                        priority = Priority.IMMEDIATE
                    )
                )
            }
        }

        // Visibility depends only on whether a URL is present: for example logoUrl "" shows the
        // text title and hides the image. The title text is always set, so it is ready whenever it
        // becomes visible.
        binding.imageShowLogo.isVisible = !logoUrl.isNullOrEmpty()
        binding.textHeroTitle.isVisible = logoUrl.isNullOrEmpty()
        binding.textHeroTitle.text = contentDescription
        binding.textHeroTitle.contentDescription = contentDescription
    }

    /**
     * Sets the genres text, but its visibility follows whether secondaryTitle is non-empty, the
     * opposite of the Show branch.
     */
    private fun bindTitleOnly(inlineHeroViewModel: HeroModel) {
        with(binding) {
            val subtitle = inlineHeroViewModel.genresState.genres
            textSecondaryTitle.text = subtitle
            textSecondaryTitle.contentDescription = subtitle
            textSecondaryTitle.isVisible = !inlineHeroViewModel.secondaryTitle.isNullOrEmpty()

            val description = inlineHeroViewModel.heroInfo.subtitle
            textHeroDetail.text = description
            textHeroDetail.contentDescription = description
            textHeroDetail.isVisible = description.isNotEmpty()
            btnMyList.isVisible = false
        }
    }

    /**
     * Does nothing when the network logo's layout params are not ConstraintLayout.LayoutParams;
     * the other margins keep their current values.
     */
    fun setNetworkLogoTopMargin(topMargin: Int) {
        (binding.networkLogo.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.setMargins(
                it.leftMargin,
                topMargin,
                it.rightMargin,
                it.bottomMargin
            )
        }
    }

    @Suppress("ThrowsCount")
    fun setArguments(arguments: ComponentTemplate.ViewArguments) {
        this.arguments = arguments

        // The owner must be a ComponentActivity or a Fragment, otherwise this throws
        // IllegalArgumentException. Calling .value resolves each Koin view model at once, and it
        // is scoped to that owner, so views that share an owner share these instances.
        viewModel = when (val owner = arguments.viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<HeroTrackingViewModel>()
            is Fragment -> owner.viewModel<HeroTrackingViewModel>()
            else -> throw IllegalArgumentException()
        }.value
        scopeViewModel = when (val owner = arguments.viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<ScopedViewModel>()
            is Fragment -> owner.viewModel<ScopedViewModel>()
            else -> throw IllegalArgumentException()
        }.value
        inlineHeroViewModel = when (val owner = arguments.viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<InlineHeroViewModel>()
            is Fragment -> owner.viewModel<InlineHeroViewModel>()
            else -> throw IllegalArgumentException()
        }.value

        // CTA resolution runs in the scoped view model's scope, with the isOpenBrowseEnabled
        // resource flag read once here.
        heroCtaViewModel.startObserving(scopeViewModel.viewModelScope, context.resources.getBoolean(R.bool.isOpenBrowseEnabled))

        // Must be set before observeLiveData, because collectFlows reads this field.
        lifecycleOwner = arguments.lifecycleOwner
        observeLiveData(arguments.lifecycleOwner)
    }

    private fun onFavouriteChanged(isFavourite: Boolean) = setMyListButtonDrawable(isFavourite)

    private fun onComponentRendererChanged(componentRenderer: ComponentRenderer) {
        this.componentRenderer = componentRenderer
    }

    @Suppress("ThrowsCount")
    private fun onArgumentsChanged(arguments: ComponentTemplate.ViewArguments) {
        this.arguments = arguments
        viewModel = when (val owner = arguments.viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<HeroTrackingViewModel>()
            is Fragment -> owner.viewModel<HeroTrackingViewModel>()
            else -> throw IllegalArgumentException()
        }.value
        mainViewModel = when (val owner = arguments.viewModelStoreOwner) {
            is ComponentActivity -> owner.viewModel<InteractiveHeroViewModel>()
            is Fragment -> owner.viewModel<InteractiveHeroViewModel>()
            else -> throw IllegalArgumentException()
        }.value
    }

    private fun onHeroModelChanged(heroModel: HeroModel) = bindHero(heroModel)

    /**
     * The two areas are complementary: true shows the genres line and hides the availability text
     * and icon, and false does the opposite.
     */
    private fun onGenresVisibilityChanged(tvGenres: Boolean) {
        binding.textSecondaryTitle.isVisible = tvGenres
        binding.contentAvailability.isVisible = !tvGenres
        binding.contentAvailabilityIcon.isVisible = !tvGenres
    }

    private fun onPlayClicked(
        firstItem: CollectionItem?,
        inlineHeroViewModel: HeroModel,
        it: View?
    ) {
        // With no first item nothing happens; otherwise the click is tracked with the button's
        // current label, and the CTA is resolved again.
        firstItem?.let {
            viewModel.trackHeroLinkClick(firstItem, binding.btnHeroAction.text.toString(), inlineHeroViewModel)
            refreshHeroCta()
        }
    }

    private fun onMyListClicked(
        inlineHeroViewModel: HeroModel,
        firstItem: CollectionItem?,
        it: View
    ) {
        // The toggle is tracked with the target state (!isInMyList), while the presenter gets the
        // state before the click. The icon only changes later, through the presenter's callbacks
        // or the visibility LiveData.
        viewModel.trackShowFavoriteToggle(!isInMyList, inlineHeroViewModel.id)
        firstItem?.let {
            viewModel.trackHeroLinkClick(firstItem, binding.btnMyList.text.toString(), inlineHeroViewModel)
        }
        itemFavouritePresenter.updateFavorite(
            isInMyList,
            inlineHeroViewModel.id,
            false,
            false,
            InteractionType.CtaInteraction,
            inlineHeroViewModel.universalId
        )
    }

    @Suppress("TooGenericExceptionCaught")
    private fun onMyListFocusChanged(v: View?, hasFocus: Boolean) {
        // Only gaining focus acts. Exceptions from the view model are logged and not rethrown, so
        // a focus change cannot crash the view.
        if (hasFocus) {
            try {
                mainViewModel?.setHeroCollapsed(false)
            } catch (e: Exception) {
                Timber.e(e, "handle inlinehero exception")
            }
        }
    }

    fun setComponentRenderer(componentRenderer: ComponentRenderer) {
        this.componentRenderer = componentRenderer
    }

    /**
     * value is a dimension resource id, converted to pixels and truncated with toInt(). The page
     * recycler must be found and use ConstraintLayout params, otherwise the cast throws.
     */
    fun setTopMargin(value: Int) {
        val layoutParams = pageRecycler?.layoutParams as LayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin,
            context.resources.getDimension(value).toInt(),
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )
    }

    override fun onToggle(enabled: Boolean) {
        // Blocks or allows clicks on My List while the presenter toggles availability.
        binding.btnMyList.isClickable = enabled
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter's view is registered on every attach and cleared on every detach, so its
        // callbacks only reach this view while it is on screen.
        itemFavouritePresenter.setView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        itemFavouritePresenter.clear()
    }

    /**
     * Renders each resolved CTA: the label comes from the state's string resource, and the content
     * description joins label and accessibility text with a space. For example "Play" plus " "
     * plus the accessibility text.
     */
    private inner class HeroStateCollector : FlowCollector<CallToAction> {

        override suspend fun emit(state: CallToAction) {
            with(binding) {
                val ctaText = context.getString(state.textResId)
                btnHeroAction.text = ctaText
                btnHeroAction.contentDescription = ctaText + " " + state.accessibilityText
                // Only a Resume state keeps the progress bar as setVideoProgress left it; every
                // other state hides it.
                if (state !is CallToAction.Resume) {
                    progressHomeVideo.isVisible = false
                }

                btnMyList.contentDescription =
                    context.getString(R.string.add_to_my_list) + " " + state.accessibilityText
                // Runs for every state, so it can show the My List button again after bindTitles
                // hid it for Video, Channel or Link.
                btnMyList.isVisible = heroCtaViewModel.shouldShowMyList(isHeroExpanded = true)
            }
        }
    }

    /**
     * Routes page events by type; event types not listed here are ignored. The Luna branch reads
     * componentRenderer and arguments, so both must be set before such an event arrives.
     */
    private inner class HeroEventCollector : FlowCollector<PageEvent> {

        override suspend fun emit(event: PageEvent) {
            when {
                (event is PageEvent.ShowPricePlanEvent) ->
                    context.startActivity(
                        GICatProxyActivity.createAssetIntent(context, event.giAsset)
                    )

                (event is PageEvent.LaunchLunaPageEvent) -> {
                    // The first item, possibly null, is recorded before selection, and selection
                    // is only dispatched when a first item exists.
                    subscriptionDialogBackgroundImageState.updateTitle(componentRenderer.items.firstOrNull())

                    componentRenderer.items.firstOrNull()?.let { anime ->
                        arguments.itemClickListener.onItemSelected(
                            componentRenderer,
                            anime
                        )
                    }
                }

                (event is PageEvent.SecondPageEvent) ->
                    context.startActivity(
                        GICatProxyActivity.createIntent(context)
                    )

                (event is PageEvent.FirstPageEvent) ->
                    context.startActivity(
                        GICatProxyActivity.createIntent(context).putExtra("extra_action", 1)
                    )
            }
        }
    }

    companion object
}
