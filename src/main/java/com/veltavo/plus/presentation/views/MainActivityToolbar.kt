/*
 * Extends the shared toolbar with TV navigation behaviour. Nav bar selections and page changes
 * reset scroll, hero banner and search state, send analytics, and update the title and logo. Most
 * collaborating views are looked up by id or tag in the activity's root view rather than owned
 * here, so each lookup yields null when that view is absent. D-pad key listeners on the main nav
 * items and the profile view move focus between menu, profile, hero banner, category tabs, search
 * and settings. onAttachedToWindow starts Rx subscriptions and coroutine jobs for auth, nav bar
 * state, profiles and logos, and onDetachedFromWindow cancels them.
 */
package com.veltavo.plus.presentation.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.domain.NavBarItem
import com.veltavo.luna.core.models.domain.RemoteNavBarItem
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.features.NavigationFeature
import com.veltavo.luna.features.navigation.NavigationTarget
import com.veltavo.luna.presentation.LunaBaseActivity
import com.veltavo.luna.presentation.LunaMainActivityToolbar
import com.veltavo.luna.presentation.interfaces.FlagCallback
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import com.veltavo.luna.tv.presentation.NavState
import com.veltavo.luna.utils.findViewOfType as findChildOfType
import com.veltavo.newCommons.activity.findRootView
import com.veltavo.newCommons.getActivity
import com.veltavo.playerview.isGreaterThanZero
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.ui.loadImageDirect
import com.veltavo.plus.common.ui.television.CustomVerticalGridView
import com.veltavo.plus.common.ui.television.ToolBarHidingVerticalGridView
import com.veltavo.plus.data.models.FeatureAvailability
import com.veltavo.plus.domain.model.LogoModel
import com.veltavo.plus.domain.model.ModelFlowSource
import com.veltavo.plus.extensions.getFragmentRootView
import com.veltavo.plus.mylist.presentation.controllers.MyListViewController
import com.veltavo.plus.presentation.activities.LaunchState
import com.veltavo.plus.presentation.activities.ProfileLauncherActivity
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment
import com.veltavo.plus.presentation.fragments.SearchDboardFragment
import com.veltavo.plus.presentation.fragments.SearchFragment
import com.veltavo.plus.presentation.fragments.SettingsFragment
import com.veltavo.plus.presentation.utils.ToolbarLogoImageHelper
import com.veltavo.plus.presentation.viewmodel.InteractiveHeroViewModel
import com.veltavo.plus.presentation.viewmodels.PageViewModel
import com.veltavo.plus.presentation.viewmodels.ProfileManagementViewModel
import com.veltavo.plus.presentation.viewmodels.SearchViewModel
import com.veltavo.plus.presentation.viewmodels.SearchViewModel2
import com.veltavo.plus.presentation.views.toolbar.ToolbarScrollController
import com.veltavo.plus.ui.components.models.TextAtomModel
import com.veltavo.plus.ui.components.utils.animateScale
import com.veltavo.plus.ui.components.utils.animateScaleWithListener
import com.veltavo.plus.ui.components.views.atom.AtomText
import com.veltavo.plus.ui.components.views.component.category.CategoriesWidget
import com.veltavo.plus.ui.components.views.component.hero.PrimaryHeroBannerView
import com.veltavo.plus.view.bitmap.loaders.BitmapLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Locale

/**
 * Construction needs an activity whose root view already has a view-tree ViewModelStoreOwner,
 * because the view-model delegates below run their owner lookup while the instance is being built.
 * The view models themselves are created lazily on first use.
 */
class MainActivityToolbar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LunaMainActivityToolbar(context, attributeSet, defStyleAttr), KoinComponent {
    /**
     * Injected lazily; only used to observe the user's login state.
     */
    private val lunaSdk by inject<LunaSdk>()
    /**
     * Alias of the last selected nav item, starting from the first targetPage. Cleared by
     * centre/enter on a menu item, and checked when the nav closes to decide whether to refocus
     * search.
     */
    var selectedNavTitle = ""
    /**
     * Analytics name of the page last loaded with content; trackNavigation reports it once and
     * then resets it to null.
     */
    private var previousPage: String? = null
    /**
     * Alias of the previous selection. It is written at the end of onNavBarItemSelected so the
     * comparison inside that method still sees the old value.
     */
    private var previousNavTitle: String? = null
    /**
     * Recycler of the current page, replaced on every onPageChanged; used for scroll resets and
     * for reading the focused row position.
     */
    private var pageContent2: RecyclerView? = null
    /**
     * clear() on detach drops the subscriptions but leaves the container usable, so a later attach
     * can add new ones.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Coroutine jobs started while attached; detach cancels and empties this list.
     */
    private val attachedJobs = mutableListOf<Job>()
    /**
     * The two non-null assertions throw NullPointerException when there is no activity or root
     * owner. An owner that is neither ComponentActivity nor Fragment throws
     * IllegalArgumentException. The same resolution is repeated for each view-model property
     * below.
     */
    private val viewModel: PageViewModel by when (val owner = getActivity()!!.findRootView().findViewTreeViewModelStoreOwner()!!) {
        is ComponentActivity -> owner.viewModel<PageViewModel>()
        is Fragment -> owner.viewModel<PageViewModel>()
        else -> throw IllegalArgumentException()
    }
    /**
     * Hero view model of the currently visible page fragment. It stays null until a page change
     * finds a visible fragment, and keeps its old value when a later change finds none.
     */
    private var pageViewModel: InteractiveHeroViewModel? = null
    /**
     * Used only to reset the search bar when leaving search while the dboard feature session is
     * Enabled.
     */
    private val searchDboardViewModel: SearchViewModel2 by when (val owner = getActivity()!!.findRootView().findViewTreeViewModelStoreOwner()!!) {
        is ComponentActivity -> owner.viewModel<SearchViewModel2>()
        is Fragment -> owner.viewModel<SearchViewModel2>()
        else -> throw IllegalArgumentException()
    }
    /**
     * Used to submit an empty query when leaving search while the dboard feature is not Enabled.
     */
    private val searchViewModel: SearchViewModel by when (val owner = getActivity()!!.findRootView().findViewTreeViewModelStoreOwner()!!) {
        is ComponentActivity -> owner.viewModel<SearchViewModel>()
        is Fragment -> owner.viewModel<SearchViewModel>()
        else -> throw IllegalArgumentException()
    }
    /**
     * Attached to page content on each home event and detached when navigating to a toolbar link
     * or a tabbed-home path.
     */
    private val scrollableToolbarDelegate: ToolbarScrollController by lazy {
        ToolbarScrollController(
            this@MainActivityToolbar
        )
    }

    /**
     * Set from the selected-profile stream; null means no profile, which empties the name and
     * image URL in updateProfileUi.
     */
    private var currentProfile: Profile? = null
    /**
     * Lets initNavTitles seed the nav titles exactly once.
     */
    private var isFirstLoad = true
    /**
     * Latest profile list. It decides the focused label (more than one profile gives the switch
     * text) and is passed to ProfileLauncherActivity.
     */
    private var profiles = listOf<Profile>()

    /**
     * Cached by lazy, including a null result, so a first access before the menu is in the
     * hierarchy leaves this null for the view's lifetime.
     */
    private val mainNavMenu: ViewGroup? by lazy {
        context.run {
            getActivity()?.findRootView()?.findViewWithTag(
                getString(
                    R.string.main_nav_menu
                )
            )
        }
    }

    /**
     * Re-evaluated on each read, so it follows whichever profile view is visible. The cast to View
     * throws if both lookups returned null.
     */
    private val profileView: View
        get() = (if (profileImageView?.isVisible == true) {
            profileImageView
        } else {
            profileImageViewFallBackText
        }) as View

    /**
     * Looked up once and cached, including a null result.
     */
    private val topBar: Toolbar? by lazy {
        getActivity()?.findRootView()?.findViewById(R.id.topbar)
    }

    /**
     * Null whenever topBar is null; handed to ToolbarLogoImageHelper.
     */
    private val logoView: ImageView? by lazy { topBar?.findViewById(R.id.toolbarLogo) }
    /**
     * Replaced on each page change that has a visible fragment; null when the new page has no view
     * with the hero banner id.
     */
    var heroBannerView: PrimaryHeroBannerView? = null
    /**
     * Route of the current page. A non-empty value is what allows focusMainNavMenu to act.
     */
    var targetPage: String? = null

    /**
     * Resolved fresh on every read from the view tagged as the search root. Null when that view is
     * missing or its fragment is not this type; findFragment throws if the tagged view has no
     * fragment.
     */
    private val searchFragment: SearchFragment?
        get() = getActivity()?.findRootView()
            ?.findViewWithTag<View>(context.getString(R.string.searchRootView))
            ?.findFragment<Fragment>()
            ?.let {
                it as? SearchFragment
            }

    /**
     * Same tag and lookup as searchFragment. Callers choose between the two by the dboard feature
     * session value.
     */
    private val searchDboardFragment: SearchDboardFragment?
        get() = getActivity()?.findRootView()
            ?.findViewWithTag<View>(context.getString(R.string.searchRootView))
            ?.findFragment<Fragment>()
            ?.let {
                it as? SearchDboardFragment
            }

    /**
     * Source of the nav bar open/close stream subscribed on attach.
     */
    private val navigationFeature: NavigationFeature by inject()
    /**
     * Given the lifecycle scope on attach and reset on detach.
     */
    private val toastController: MyListViewController by inject()
    private val profileViewModel: ProfileManagementViewModel by when (val owner = getActivity()!!.findRootView().findViewTreeViewModelStoreOwner()!!) {
        is ComponentActivity -> owner.viewModel<ProfileManagementViewModel>()
        is Fragment -> owner.viewModel<ProfileManagementViewModel>()
        else -> throw IllegalArgumentException()
    }

    /**
     * Lazy lookup from the activity root; null is cached if the view is not found on first access.
     */
    private val profileImageView: AppCompatImageView? by lazy {
        getActivity()?.findRootView()?.findViewById(R.id.profileImage)
    }

    /**
     * Shown in place of the profile image when the image fails to load.
     */
    private val profileImageViewFallBackText: AtomText? by lazy {
        getActivity()?.findRootView()?.findViewById(R.id.profileImageFallBackText)
    }

    /**
     * Shows the profile name, or the switch/manage label while the profile view has focus.
     */
    private val profileName: AtomText? by lazy {
        getActivity()?.findRootView()?.findViewById(R.id.profileName)
    }

    /**
     * Must be read before updateProfileUi installs its wrapper. The local copy taken there is read
     * first, so the lazy captures the listener set elsewhere rather than the wrapper itself, which
     * would then call itself.
     */
    private val profileImageFocusListener: View.OnFocusChangeListener? by lazy {
        profileImageView?.onFocusChangeListener
    }

    /**
     * Same capture-before-replace rule as profileImageFocusListener, for the fallback text view.
     */
    private val profileFallBackFocusListener: View.OnFocusChangeListener? by lazy {
        profileImageViewFallBackText?.onFocusChangeListener
    }

    /**
     * Built on first use. It gets the logo view, a BitmapLoader from Koin and the link lists, and
     * reports logo width changes back through viewModel.setToolbarLogoWidth.
     */
    private val toolbarLogoImageHelper: ToolbarLogoImageHelper by lazy {
        ToolbarLogoImageHelper(
            logoView,
            get<BitmapLoader>(),
            toolbarLinkIds,
            tvShowsLinkIds,
            onLogoSizeUpdated = viewModel::setToolbarLogoWidth
        )
    }

    /**
     * Supplies LogoModel updates; collected while attached and passed to updateLogo.
     */
    private val logoUpdatesProvider: ModelFlowSource by inject()

    /**
     * A null position (no focused row) does nothing. Position 0 sends focus to the nav menu, and
     * any other position smooth-scrolls to the top. For example, a back press on row 3 scrolls up,
     * and a second back press on row 0 focuses the menu.
     */
    fun scrollToTopOrFocusMenu(position: Int?) {
        position?.let {
            if (it == 0) {
                focusMainNavMenu()
            } else {
                pageContent2?.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * The session Result must equal success(Enabled) to focus the dboard view. Any failure or
     * other value takes the legacy path, which first clears menu focus and then focuses the search
     * text field.
     */
    private fun focusSearch() =
        if (viewModel.dboardFeatureConfigRepository.getSession() == Result.success(FeatureAvailability.Enabled)) {
            searchDboardFragment?.dboardView?.value?.requestFocus()
        } else {
            clearMainNavMenuFocus()
            searchFragment?.searchEditText?.requestFocus()
        }

    /**
     * Does nothing when pageContent is null. With a hero banner, resetHeroBanner resets the scroll
     * and the tab focus is posted so it runs after that reset. Without one, the content is
     * scrolled back and focus returns to the menu.
     */
    fun resetPageForCategories(categoriesWidget: CategoriesWidget) {
        pageContent?.let { contentView ->
            if (heroBannerView != null) {
                resetHeroBanner()
                categoriesWidget.post {
                    categoriesWidget.focusTabs()
                }
            } else {
                contentView.translationY = 0f
                contentView.smoothScrollToPosition(0)
                focusMainNavMenu()
            }
        }
    }

    /**
     * Returns true whenever targetPage is non-empty, even if the menu view was not found. The
     * focus request is posted so it runs after pending layout. Before any page change it returns
     * false and does nothing.
     */
    private fun focusMainNavMenu(): Boolean {
        val toolBarView = getActivity()?.findRootView()?.findViewWithTag<ViewGroup>(
            context.getString(R.string.main_nav_menu)
        )

        if (!targetPage.isNullOrEmpty()) {
            toolBarView?.let {
                it.post { it.requestFocus() }
            }

            return true
        }
        return false
    }

    /**
     * Does nothing without a banner. Visible buttons with menuExpandFromCTA focus the CTA once and
     * clear the flag. Visible buttons without it run expand and then collapse on the category
     * tabs. Hidden buttons clear category focus and focus the page content.
     */
    fun focusHeroBanner() {
        heroBannerView?.let { banner ->
            if (banner.areButtonsVisible()) {
                if (banner.menuExpandFromCTA) {
                    banner.binding.btnHeroAction.requestFocus()
                    banner.menuExpandFromCTA = false
                } else {
                    expandCategories()
                    collapseCategories()
                }
            } else {
                collapseCategories()
                pageContent?.let { tabsWidget ->
                    tabsWidget.requestFocus()
                }
            }
        }
    }

    /**
     * Clears focus from the CategoriesWidget inside the visible sticky top layout; a no-op when
     * either is missing.
     */
    private fun collapseCategories() {
        getVisibleStickyTopLayout()
            ?.let {
                it.findChildOfType(CategoriesWidget::class.java)
            }?.let {
                it.clearFocus()
            }
    }

    /**
     * Gives focus to the category tabs of the visible sticky top layout; a no-op when the widget
     * is not found.
     */
    private fun expandCategories() {
        getVisibleStickyTopLayout()
            ?.let {
                it.findChildOfType(CategoriesWidget::class.java)
            }?.let {
                it.focusTabs()
            }
    }

    /**
     * The scrim is visible only for BackTarget, which the nav-state mapping produces when the nav
     * bar is open.
     */
    private fun setPageScrimLayer(navBarState: NavigationTarget) {
        getActivity()?.findRootView()?.findViewById<View>(R.id.scrimLayer)
            ?.visibility = if (navBarState is NavigationTarget.BackTarget) View.VISIBLE else View.GONE
    }

    /**
     * Keeps exactly one of the image and the fallback text visible.
     */
    private fun setProfileImageUIVisibility(isFallbackImageVisible: Boolean) {
        profileImageView?.visibility = if (!isFallbackImageVisible) View.VISIBLE else View.GONE
        profileImageViewFallBackText?.visibility =
            if (!isFallbackImageVisible) View.GONE else View.VISIBLE
    }

    /**
     * Re-anchors the name's top to the bottom of whichever profile view is shown, so the name sits
     * under the visible one.
     */
    private fun setProfileNameConstraints(isFallbackImageVisible: Boolean) {
        val constraintLayout =
            getActivity()?.findRootView()?.findViewById<ConstraintLayout>(R.id.sideNavProfileContainer)
        ConstraintSet().let {
            it.clone(constraintLayout)
            it.connect(
                R.id.profileName, ConstraintSet.TOP, if (isFallbackImageVisible) R.id.profileImageFallBackText else R.id.profileImage,
                ConstraintSet.BOTTOM
            )
            it.applyTo(constraintLayout)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * Checked in order. First, a categories widget with page content: menu focus if the tabs are
     * focused, otherwise a page reset. Second, the shows page: scroll-or-menu by the focused row's
     * adapter position. Last, by current title: search refocuses search, more resets settings to
     * its main menu, and anything else focuses the menu.
     */
    private fun handleBackPress() {
        val categoryView = getVisibleStickyTopLayout()
            ?.let {
                it.findChildOfType(CategoriesWidget::class.java)
            }
        if (categoryView != null && pageContent != null) {
            if (categoryView.hasFocus()) {
                focusMainNavMenu()
            } else {
                resetPageForCategories(categoryView)
            }
        } else if (currentNavTitle == "app-shows-page-link") {
            scrollToTopOrFocusMenu(
                pageContent2?.focusedChild?.let { view ->
                    pageContent2?.getChildAdapterPosition(view)
                }
            )
        } else {
            // If the activity is missing, both branch values are null; the non-null title never
            // equals them, so the else branch runs.
            when (currentNavTitle) {
                getActivity()
                    ?.getString(R.string.search_menu_item) -> focusSearch()
                getActivity()?.getString(R.string.more_nav_item) -> {
                    val settingsFragment =
                        getActivity()?.findRootView()?.findViewWithTag<View>(context.getString(
                                R.string.accountRootView
                            ))
                            ?.let { settingsFragment ->
                                settingsFragment.findFragment<Fragment>()
                            } as? SettingsFragment
                    settingsFragment?.resetToMainMenu()
                }
                else -> focusMainNavMenu()
            }
        }
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread. isOff() on the login state
     * shows the sign-in item. An error is logged and ends this subscription.
     */
    private fun observeAuthState() {
        lunaSdk.authFeature.observeUserLoginState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    updateSignInVisibility(it.isOff())
                },
                {
                    Timber.e(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * Order matters. Titles are set before scroll and search resets, which read currentNavTitle.
     * Menu focus is cleared before the per-alias actions may move focus. previousNavTitle is
     * updated last.
     */
    override fun onNavBarItemSelected(navBarItem: NavBarItem) {
        (getActivity() as? FlagCallback)?.onFlagChanged(true)
        selectedNavTitle = navBarItem.alias
        currentNavTitle = navBarItem.alias
        resetPageScroll(isHeroBannerShown())
        if (viewModel.dboardFeatureConfigRepository.getSession() == Result.success(FeatureAvailability.Disabled)) {
            // currentNavTitle already holds the new alias here, so search result rows are reset
            // only when search itself is the item being selected.
            resetSearchResultsPosition()
        }

        // For a non-remote item the safe call gives null, and toString() turns it into "null",
        // which matches no tabbed-home path.
        val deepLink = (navBarItem as? RemoteNavBarItem)?.destinationPageUrl.toString()
        if (toolbarLinkIds.contains(navBarItem.alias) || tabbedHomePaths.contains(deepLink)) {
            scrollableToolbarDelegate.detach()
        }

        toolbarLogoImageHelper.onNavigate(context, navBarItem.alias, deepLink)
        trackNavigation(navBarItem)
        updateToolbarTitle(navBarItem)
        clearMainNavMenuFocus()
        // Aliases are compared with localized string resources; if the activity is missing, the
        // first two branches compare against null and the else branch runs.
        when (navBarItem.alias) {
            getActivity()
                ?.getString(R.string.search_menu_item) -> when {
                viewModel.dboardFeatureConfigRepository.getSession() == Result.success(FeatureAvailability.Enabled) ->
                    searchDboardFragment?.onSearchRequested(null, false)
                else -> searchFragment?.setSearchEditFocusable(true)
            }

            getActivity()?.getString(R.string.more_nav_item) -> {
                getActivity()
                    ?.findRootView()
                    ?.findViewWithTag<View>(context.getString(R.string.accountRootView))
                    ?.let { settingsFragment ->
                        settingsFragment.findFragment<Fragment>()
                    }
                    ?.let { it as? SettingsFragment }
                    ?.resetToMainMenu()
            }
            else -> {
                // Leaving search for another item clears the search state, through the dboard or
                // the legacy view model depending on the feature session.
                if (previousNavTitle == getActivity()
                        ?.getString(R.string.search_menu_item)
                ) {
                    when {
                        viewModel.dboardFeatureConfigRepository.getSession() == Result.success(FeatureAvailability.Enabled) ->
                            searchDboardViewModel.resetSearchBar()
                        else -> searchViewModel.submitQuery("")
                    }
                }
            }
        }
        previousNavTitle = navBarItem.alias
    }

    /**
     * Acts only while the search item is current. For each row container of a
     * CustomVerticalGridView, it takes the first child when it is a non-empty VerticalGridView,
     * finds a HorizontalGridView in that grid's first item, and moves it back to position 0.
     */
    private fun resetSearchResultsPosition() {
        if (currentNavTitle == getActivity()
                ?.getString(R.string.search_menu_item)
        ) {
            (pageContent2 as? CustomVerticalGridView)?.apply {
                for (i in 0 until childCount) {
                    (getChildAt(i) as? ViewGroup)?.let { parentContainer ->
                        val verticalGridView = parentContainer.takeIf { it.childCount != 0 }
                            ?.getChildAt(0) as? VerticalGridView
                        if (verticalGridView != null && verticalGridView.childCount != 0) {
                            verticalGridView[0].findChildOfType(HorizontalGridView::class.java)?.apply {
                                setSelectedPosition(0)
                                smoothScrollToPosition(0)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after the base handling. A visible page fragment refreshes the hero view model and
     * banner. The route, the nav titles on first load and the recycler are stored next. Analytics
     * and toolbar hiding happen only when a recycler is given. Main-layout focus, profiles and key
     * listeners are refreshed on every call.
     */
    override fun onPageChanged(navBarItem: ItemClick?, targetPage: String, recyclerView: RecyclerView?) {
        super.onPageChanged(navBarItem, targetPage, recyclerView)
        if (getVisibleFragment() != null) {
            val visibleFragment = getVisibleFragment()!!
            // The hero view model comes from the page fragment's own owner and is read at once
            // with .value; an owner of any other type throws IllegalArgumentException.
            pageViewModel = when (val owner = visibleFragment.getPageViewModelStoreOwner()) {
                is ComponentActivity -> owner.viewModel<InteractiveHeroViewModel>()
                is Fragment -> owner.viewModel<InteractiveHeroViewModel>()
                else -> throw IllegalArgumentException()
            }.value
            heroBannerView = (recyclerView?.getFragmentRootView())?.findViewById(
                R.id.hero_carousel_banner
            )
        }
        this.targetPage = targetPage
        initNavTitles()
        pageContent2 = recyclerView
        if (recyclerView != null) {
            // A route containing the HOME value in any case maps to it; other routes drop their
            // slashes, so "/my-list" becomes "my-list".
            previousPage = if (targetPage.contains(AnalyticsPage.HOME.value, true)) {
                AnalyticsPage.HOME.value
            } else {
                targetPage.replace("/", "")
            }
            // Unlike the check above, this match is case-sensitive.
            if (targetPage.contains(PageType.HOME.value)) {
                viewModel.trackPageView(AnalyticsPage.HOME.value)
            }
            // Reading the lazy property here makes its lookup run while the page's views are
            // present.
            topBar
            // Toolbar hiding is posted so it runs after the current layout pass.
            if (recyclerView is ToolBarHidingVerticalGridView) {
                post {
                    visibility = GONE
                }
            }
            viewModel.onPageChanged(targetPage)
        }
        disableMainLayoutFocus()
        // The profile list is emptied and then a pin/profile check is requested, which may
        // republish profiles through the observables set up on attach.
        resetProfiles()
        loadCurrentProfile()
        // Reinstalled on each page change when the menu has children; each item keeps only the
        // most recent OnKeyListener.
        setupMainNavMenuKeys()
    }

    /**
     * The back-button click is recorded even when shouldHandle is false. When handled, a menu with
     * a visible nav title label opens the exit dialog. A null result (menu not found) or false
     * goes to handleBackPress.
     */
    override fun handleBackPressed(shouldHandle: Boolean): Boolean {
        viewModel.triggerClickEvent(ElementType2.BACKBUTTON.value)
        val menu = getActivity()?.findRootView()?.findViewWithTag<ViewGroup>(
            context.getString(
                R.string.main_nav_menu
            )
        )
        if (shouldHandle) {
            when (isMainNavTitleVisible(menu)) {
                true -> showExitDialog()
                else -> handleBackPress()
            }
            return true
        }

        return false
    }

    /**
     * Null when the menu view is missing. True as soon as any child has a visible text view tagged
     * as the nav title, false if none has.
     */
    private fun isMainNavTitleVisible(group: ViewGroup?): Boolean? {
        val mainNavTitle = context.getString(R.string.main_nav_title)
        return group?.let {
            for (item in group.children) {
                val focusedData = item.findViewWithTag<AppCompatTextView>(mainNavTitle)
                if (focusedData?.visibility == View.VISIBLE) {
                    return true
                }
            }
            false
        }
    }

    // Menu item clicks are always consumed; the given listener is not used.
    override fun setOnMenuItemClickListener(listener: Toolbar.OnMenuItemClickListener?) {
        super.setOnMenuItemClickListener { true }
    }

    /**
     * Titles equal to My List or Account, ignoring case, show the title text and push the nav host
     * down by the toolbar top padding. Other titles remove that padding and make the text
     * INVISIBLE, which keeps its layout space. Left, right and bottom padding are preserved.
     */
    fun updateToolbarTitle(navBarItem: NavBarItem) {
        val toolbarTextView = getActivity()?.findRootView()?.findViewById<TextView>(R.id.toolbarTextView)
        when (navBarItem.title.lowercase(Locale.getDefault())) {
            getLowercaseString(R.string.my_list), getLowercaseString(R.string.account_title) -> {
                toolbarTextView?.let {
                    it.visibility = View.VISIBLE
                    it.text = navBarItem.title
                }
                getActivity()?.findRootView()
                    ?.findViewById<View>(R.id.lunaNavHostFragment)
                    ?.run {
                        val topPadding =
                            this@MainActivityToolbar.resources.getDimensionPixelSize(R.dimen.toolbar_height_top_padding)
                        setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
                    }
            }
            else -> {
                getActivity()?.findRootView()
                    ?.findViewById<View>(R.id.lunaNavHostFragment)
                    ?.run {
                        setPadding(paddingLeft, 0, paddingRight, paddingBottom)
                    }
                toolbarTextView?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Seeds selectedNavTitle from the first route and currentNavTitle from the lowercase home
     * string; later calls change nothing.
     */
    fun initNavTitles() {
        if (isFirstLoad) {
            selectedNavTitle = targetPage ?: ""
            currentNavTitle = getLowercaseString(R.string.home)
            isFirstLoad = false
        }
    }

    /**
     * Lowercases with the default locale. A missing activity yields "null", because toString() is
     * called on the null result.
     */
    fun getLowercaseString(stringRes: Int): String {
        return getActivity()?.getString(stringRes).toString().lowercase(Locale.getDefault())
    }

    /**
     * Posted, and focus is cleared only when the page recycler exists and has at least one child;
     * otherwise the menu keeps focus.
     */
    fun clearMainNavMenuFocus() {
        getActivity()
            ?.findRootView()
            ?.findViewWithTag<ViewGroup>(context.getString(R.string.main_nav_menu))
            ?.let { viewGroup ->
                viewGroup.post {
                    if (pageContent2?.childCount?.isGreaterThanZero() == true) {
                        viewGroup.clearFocus()
                    }
                }
            }
    }

    /**
     * Turns off both focus flags only when the layout is currently focusable, so repeat calls do
     * nothing.
     */
    fun disableMainLayoutFocus() {
        getActivity()?.findRootView()?.findViewById<ConstraintLayout>(R.id.mainLayout)?.let {
            if (it.isFocusable) {
                it.isFocusable = false
                it.isFocusableInTouchMode = false
            }
        }
    }

    /**
     * Links the first side-nav child's up navigation to whichever profile view is visible now; it
     * is called again after each image load result.
     */
    private fun setSideNavFocusUp() {
        val profileView = profileView
        getActivity()?.findRootView()?.findViewById<LinearLayout>(R.id.sideNavContainer)
            ?.children?.firstOrNull()?.nextFocusUpId = profileView.id
    }

    /**
     * Both flows call updateProfileUi on each emission. Their jobs are tracked so detach cancels
     * them. Without a lifecycle owner nothing is launched.
     */
    private fun observeProfileFlows() {
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            profileViewModel.getLinkingProfileUpdates()
                .collect { updateProfileUi() }
        }?.let { attachedJobs += it }
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            profileViewModel.getProfileChangeFlow()
                .collect { updateProfileUi() }
        }?.let { attachedJobs += it }
    }

    /**
     * Publishes an empty list; the profile list observable subscribed on attach then sets profiles
     * to empty.
     */
    fun resetProfiles() {
        profileViewModel.publishProfiles(listOf())
    }

    fun loadCurrentProfile() {
        profileViewModel.requestPinOrProfileCheck()
    }

    /**
     * Does nothing when the menu is missing or empty; per-item behaviour is installed by
     * setupMainNavItemKeys.
     */
    fun setupMainNavMenuKeys() {
        mainNavMenu?.let { menu: ViewGroup ->
            if (menu.childCount.isGreaterThanZero()) {
                menu.getChildAt(0).setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN) {
                        profileView.requestFocus()
                    }
                    return@setOnKeyListener false
                }
                setupMainNavItemKeys()
            }
        }
    }

    /**
     * Only key-down events trigger actions. Returning false leaves the event to default handling,
     * so centre/enter still performs the item click. With a single item, the i == 0 branch matches
     * first, so the last-item DOWN rule does not apply.
     */
    fun setupMainNavItemKeys() {
        mainNavMenu?.let { menu ->
            for (i in 0 until menu.childCount) {
                menu.getChildAt(i).setOnKeyListener { _, keyCode, event ->
                    when {
                        // First item: UP goes to the profile view, RIGHT leaves the menu toward
                        // the hero banner, and centre/enter clears the selected title.
                        i == 0 -> {
                            when {
                                keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN -> {
                                    profileView.requestFocus()
                                    true
                                }
                                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_DOWN -> {
                                    clearMainNavMenuFocus()
                                    if (isHeroBannerShown()) focusHeroBanner()
                                    true
                                }
                                keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN || keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN -> {
                                    clearSelectedNavTitle()
                                    false
                                }
                                else -> false
                            }
                        }
                        // On the last item, DOWN is always consumed so focus cannot leave the
                        // bottom of the menu; search gets focus only when the current title
                        // contains the search alias.
                        i == menu.childCount - 1 && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.action == KeyEvent.ACTION_DOWN -> {
                            if (currentNavTitle.contains(context.getString(R.string.search_menu_item))) {
                                focusSearch()
                            }
                            true
                        }
                        else -> {
                            when {
                                // RIGHT is resolved in order: hero banner, then sport categories,
                                // then the settings menu, then search. It is consumed even when
                                // none apply, so focus does not move by default.
                                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_DOWN -> {
                                    clearMainNavMenuFocus()
                                    if (isHeroBannerShown()) {
                                        focusHeroBanner()
                                        return@setOnKeyListener true
                                    }
                                    // Substring match on the alias, so any alias containing
                                    // "sport" opens the category tabs.
                                    if (currentNavTitle.contains("sport")) {
                                        expandCategories()
                                        return@setOnKeyListener true
                                    }
                                    if (currentNavTitle.contains(context.getString(R.string.more_nav_item))) {
                                        getActivity()?.findRootView()?.findViewWithTag<View>(
                                            context.getString(R.string.accountRootView)
                                        )
                                            ?.let { settingsFragment ->
                                                settingsFragment.findFragment<Fragment>()
                                            }
                                            ?.let { it as? SettingsFragment }
                                            ?.focusMenu()
                                        return@setOnKeyListener true
                                    }
                                    if (currentNavTitle.contains(context.getString(R.string.search_menu_item))) {
                                        focusSearch()
                                    }
                                    true
                                }
                                // Clears the selected title but returns false, so the item's own
                                // click handling still runs.
                                keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN ||
                                    keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN -> {
                                    clearSelectedNavTitle()
                                    false
                                }
                                else -> false
                            }
                        }
                    }
                }
            }
        }
    }

    private fun clearSelectedNavTitle() {
        selectedNavTitle = ""
    }

    /**
     * Installed on whichever profile view is visible at call time. DOWN focuses the menu, RIGHT
     * drops focus and goes to the hero banner if shown, UP is swallowed so focus stays, and other
     * keys pass through.
     */
    private fun setupProfileViewKeys() {
        profileView.setOnKeyListener { view, keyCode, event ->
            val downClause = keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.action == KeyEvent.ACTION_DOWN
            val rightClause = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_DOWN
            val upClause = keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN
            when {
                downClause -> {
                    mainNavMenu?.requestFocus()
                    true
                }
                rightClause -> {
                    view.clearFocus()
                    if (isHeroBannerShown()) focusHeroBanner()
                    true
                }
                upClause -> {
                    true
                }
                else -> false
            }
        }
    }

    /**
     * isShown is true only when the banner is attached and it and all its ancestors are visible.
     */
    private fun isHeroBannerShown(): Boolean {
        return heroBannerView?.isShown == true
    }

    /**
     * Skipped while the profile view has focus, leaving the focus scaling from
     * onProfileFocusChanged in place.
     */
    private fun animateProfileView(navBarState: NavigationTarget) {
        profileView.apply {
            if (!hasFocus()) {
                animateScale(
                    navBarState is NavigationTarget.BackTarget,
                    0.4f,
                    0.4f
                )
            }
        }
    }

    /**
     * Registers the logo state first, so the page-change call that follows can use it for this
     * alias.
     */
    private fun updateLogo(logo: LogoModel) {
        with(toolbarLogoImageHelper) {
            registerLogoStatus(logo)
            onPageChanged(this@MainActivityToolbar.context, logo.alias)
        }
    }

    /**
     * Shown only when the context is a LunaBaseActivity. The class name is used as the fragment
     * tag.
     */
    fun showExitDialog() {
        (context as? LunaBaseActivity)?.supportFragmentManager?.let {
            ConfirmationDialogFragment.newInstance(
                description = getActivity()?.getString(R.string.are_you_sure_you_want_to_exit),
                positiveButtonLabel = R.string.exit,
                negativeButtonLabel = R.string.cancel
            ).show(
                it,
                ConfirmationDialogFragment::class.java.name
            )
        }
    }

    /**
     * With a shown banner and hero availability true or unknown, the hero is collapsed and the
     * content expanded. With no shown banner, the page is marked as scrolled to top. In both cases
     * pageContent, if present, returns to zero offset and scrolls to position 0.
     */
    fun resetHeroBanner() {
        val heroBanner: PrimaryHeroBannerView? = heroBannerView
        if (heroBanner?.isShown == true) {
            if (pageViewModel?.heroAvailability?.value != false) {
                pageViewModel?.setHeroCollapsed(true)
                expandPageContent()
            }
        } else {
            pageViewModel?.setScrolledToTop(true)
        }
        pageContent?.apply {
            translationY = 0f
            smoothScrollToPosition(0)
        }
    }

    /**
     * The profile name is stored as the profile id text, or empty when there is no profile. The
     * fallback text replaces the image when loading fails; both paths wrap the view's first focus
     * listener rather than replacing it, so repeated updates do not stack wrappers.
     */
    private fun updateProfileUi() {
        when (currentProfile?.id) {
            null -> currentProfileName = ""
            else -> currentProfileName = (currentProfile?.id).toString()
        }
        profileName?.bindData(
            TextAtomModel(
                currentProfile?.name.orEmpty()
            )
        )
        // Nothing is loaded when the image view is missing. A null profile loads an empty URL, and
        // the result picks which view, constraints and key listener apply.
        profileImageView?.let { imageView ->
            imageView.loadImageDirect(
                currentProfile?.imageUrl.orEmpty(),
                onFailure = {
                    setProfileImageUIVisibility(true)
                    val onFocusChangedListener = profileFallBackFocusListener
                    profileImageViewFallBackText?.setOnFocusChangeListener { view, hasFocus ->
                        onProfileFocusChanged(view, hasFocus, currentProfile?.name.orEmpty())
                        // Delegates to the listener captured before this wrapper was installed, so
                        // focus handling set elsewhere still runs.
                        onFocusChangedListener?.onFocusChange(view, hasFocus)
                    }
                    profileImageViewFallBackText?.bindData(
                        TextAtomModel(
                            currentProfile?.name.orEmpty()
                        )
                    )
                    setProfileNameConstraints(true)
                    setSideNavFocusUp()
                    setupProfileViewKeys()
                },
                onSuccess = {
                    setProfileImageUIVisibility(false)
                    val onFocusChangedListener = profileImageFocusListener
                    profileImageView?.setOnFocusChangeListener { view, hasFocus ->
                        onProfileFocusChanged(view, hasFocus, currentProfile?.name.orEmpty())
                        // Same delegation as the fallback path, using the image view's captured
                        // listener.
                        onFocusChangedListener?.onFocusChange(view, hasFocus)
                    }
                    setProfileNameConstraints(false)
                    setSideNavFocusUp()
                    setupProfileViewKeys()
                }
            )
        }
    }

    /**
     * Focus uses grid_16 and no focus uses grid_8. A missing activity gives a top margin of 0. The
     * existing params object is changed in place.
     */
    private fun updateProfileNameMargin(hasFocus: Boolean) {
        val marginTopResId = when {
            hasFocus -> R.dimen.grid_16
            else -> R.dimen.grid_8
        }
        val topMarginInPx = getDimensionOrNull(marginTopResId)

        (profileName?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            setMargins(leftMargin, topMarginInPx?.toInt() ?: 0, rightMargin, bottomMargin)
        }
    }

    /**
     * While focused, two or more profiles show the switch-profile text and zero or one show
     * manage-profile; unfocused, the name is shown. The style is applied before the text is bound,
     * and the margin is updated last.
     */
    private fun updateProfileName(hasFocus: Boolean, name: String) {
        val profileNameText = when {
            hasFocus -> when {
                profiles.size > 1 -> context.getString(R.string.switch_profile)
                else -> context.getString(R.string.manage_profile)
            }
            else -> name
        }
        val styleResId = when {
            hasFocus -> R.style.SwitchProfileTextStyle
            else -> R.style.ProfileNameTextStyle
        }

        profileName?.let { TextViewCompat.setTextAppearance(it, styleResId) }

        profileName?.bindData(
            TextAtomModel(
                profileNameText
            )
        )
        updateProfileNameMargin(hasFocus)
    }

    /**
     * Null when the view is not attached to an activity.
     */
    private fun getDimensionOrNull(dimen: Int): Float? {
        return getActivity()?.resources?.getDimension(dimen)
    }

    /**
     * A menu item is toggled only when its title text exactly equals the sign-in string; the whole
     * item becomes visible or gone.
     */
    private fun updateSignInVisibility(isSignInVisible: Boolean) {
        val mainNavTitle = context.getString(R.string.main_nav_title)
        val signInText = context.getString(R.string.sign_in_title)

        getActivity()?.findRootView()
            ?.findViewWithTag<ViewGroup>(context.getString(R.string.main_nav_menu))?.let { group ->
                for (item in group.children) {
                    item.findViewWithTag<AppCompatTextView>(mainNavTitle)
                        ?.text.toString()
                        .let { text: String ->
                            if (text == signInText) {
                                item.visibility = when {
                                    isSignInVisible -> View.VISIBLE
                                    else -> View.GONE
                                }
                            }
                        }
                }
            }
    }

    /**
     * Marks the hero collapsed and gives pageContent the expanded top margin, editing its existing
     * ConstraintLayout params in place; other layout params types are left alone.
     */
    fun expandPageContent() {
        pageViewModel?.setHeroCollapsed(true)
        pageContent?.let { tabsWidget ->
            val layoutParams = (tabsWidget.layoutParams as? ConstraintLayout.LayoutParams)
            layoutParams?.let {
                val marginTopInPx = tabsWidget.context.resources.getDimensionPixelSize(
                    R.dimen.recyclerview_top_margin_expand
                )

                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    marginTopInPx,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
            }
        }
    }

    /**
     * pageContent2 always jumps to position 0 without animation. With the hero shown, the offset,
     * content margin, hero state, category tabs and the CTA flag are also reset.
     */
    private fun resetPageScroll(isHeroShown: Boolean) {
        pageContent2?.scrollToPosition(0)
        if (isHeroShown) {
            pageContent2?.apply {
                translationY = 0f
                expandPageContent()
                pageViewModel?.setHeroCollapsed(true)
            }
            getVisibleStickyTopLayout()?.let {
                it.findChildOfType(CategoriesWidget::class.java)
            }?.let {
                it.resetTabs()
            }
            heroBannerView?.menuExpandFromCTA = false
        }
    }

    /**
     * Fires only when the current screen name differs from the item title. Any pending
     * previousPage view is sent first, then the navigation click, then a view of the screen that
     * was current before navigating.
     */
    private fun trackNavigation(navBarItem: NavBarItem) {
        val currentPage = viewModel.getCurrentScreen().orEmpty()
        if (currentPage != navBarItem.title) {
            if (previousPage != null) {
                viewModel.trackPageView(previousPage.orEmpty())
                previousPage = null
            }
            viewModel.triggerClickEvent(
                name = navBarItem.title,
                element = PageType.NAVIGATION.value,
                linkText = navBarItem.title,
                locationContainer = navBarItem.title,
                targetScreen = (navBarItem as? RemoteNavBarItem)?.destinationPageUrl
            )
            viewModel.trackPageView(currentPage)
        }
    }

    /**
     * findFragment throws when pageContent has no owning fragment; a fragment that is not visible
     * gives null.
     */
    private fun getVisibleFragment(): LunaPageLoaderBaseFragment? {
        return pageContent
            ?.let { it.findFragment<LunaPageLoaderBaseFragment>() }
            ?.takeIf { it.isVisible }
    }

    /**
     * Uses the first fragment in the support FragmentManager whose view is visible, and returns
     * that view's sticky top layout or null.
     */
    private fun getVisibleStickyTopLayout(): LinearLayout? {
        return (getActivity() as? AppCompatActivity)
            ?.supportFragmentManager
            ?.fragments?.find { it.view?.isVisible == true }
            ?.view
            ?.findViewById(R.id.stickyTopLayout)
    }

    /**
     * The outline is hidden while the view scales to or from 1.37 and shown again when the
     * animation ends. The name label then switches to the focused or unfocused form.
     */
    private fun onProfileFocusChanged(v: View, hasFocus: Boolean, name: String) {
        val outline = getActivity()?.findRootView()?.findViewById<ImageView>(R.id.profileImageOutline)

        outline?.visibility = View.GONE
        v.animateScaleWithListener(
            hasFocus,
            1.37f,
            1.37f,
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) { outline?.visibility = View.VISIBLE }
            }
        )

        updateProfileName(hasFocus, name)
    }

    /**
     * The chosen view is focusable only while the nav is open, and the name is shown only when
     * that view is visible and the nav is open.
     */
    fun updateProfileFocusability(navBarState: NavigationTarget, isFallBack: Boolean) {
        val shouldFocus = navBarState is NavigationTarget.BackTarget
        val view = if (isFallBack) profileImageViewFallBackText else profileImageView

        view?.isFocusable = shouldFocus
        profileName?.isVisible = view?.isVisible == true && shouldFocus
    }

    /**
     * Subscriptions are added here and cleared on detach. The first profile animation uses
     * ExitTarget to match a closed nav bar before any state arrives.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        animateProfileView(NavigationTarget.ExitTarget)

        setupProfileViewKeys()

        observeAuthState()

        disposables.addAll(
            viewModel.homeEvents.subscribe {
                pageContent2?.let { contentView ->
                    scrollableToolbarDelegate.attach(
                        contentView,
                        targetPage?.contains(context.getString(R.string.browse)) == true ||
                            targetPage?.contains("/tabbed-home", true) == true
                    )
                }
            },
            navigationFeature.navBarStateObservable
                .map { if (it == NavState.NavStateType.OPEN) NavigationTarget.BackTarget else NavigationTarget.ExitTarget }
                .subscribe { navBarState ->
                    Handler().postDelayed({ animateProfileView(navBarState) }, 200L)
                    // Set on each emission onto whichever profile view is visible at that moment.
                    profileView.setOnClickListener { view ->
                        view.clearFocus()
                        ProfileLauncherActivity.start(context, LaunchState.Idle, profiles)
                    }
                    // The fallback flag is true whenever the image view is not visible, including
                    // when it was not found.
                    updateProfileFocusability(navBarState, !(profileImageView?.isVisible == true))
                    setPageScrimLayer(navBarState)
                    // When the nav closes, search is refocused if it is the selected item, and the
                    // hero banner is focused if shown.
                    if (navBarState is NavigationTarget.ExitTarget) {
                        if (selectedNavTitle.contains(context.getString(R.string.search_menu_item))) {
                            focusSearch()
                        }
                    }
                    if (navBarState is NavigationTarget.ExitTarget && isHeroBannerShown()) {
                        focusHeroBanner()
                    }
                },
            profileViewModel.getProfilesObservable()
                .subscribe { profileList ->
                    profiles = profileList
                },
            profileViewModel.getSelectedProfileObservable()
                .subscribe { profile ->
                    currentProfile = profile
                    // Each new selected profile refreshes name, image and fallback state.
                    updateProfileUi()
                },
            profileViewModel.getPinRequestObservable()
                .subscribe {
                    // A pin request hides the name and image; the next selected-profile emission
                    // rebuilds them through updateProfileUi.
                    profileName?.visibility = View.INVISIBLE
                    profileImageView?.visibility = View.INVISIBLE
                }
        )

        // Needs a view-tree lifecycle owner; without one, logo updates are not collected and the
        // toast controller gets no scope.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            attachedJobs += scope.launch {
                logoUpdatesProvider.observe().collect {
                    updateLogo(it)
                }
            }
            toastController.setScope(scope)
        }
        observeProfileFlows()
    }

    /**
     * Rx subscriptions and coroutine jobs stop first, then the page view model is cleared. The
     * toast reset is launched on the lifecycle scope and skipped if no owner is found.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
        attachedJobs.forEach { it.cancel() }
        attachedJobs.clear()
        viewModel.clearViewModel()
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            toastController.reset()
        }
    }

    companion object {
        /**
         * Shared across instances and written only by this class, from updateProfileUi.
         */
        var currentProfileName: String = ""
            private set
        /**
         * Shared and publicly writable. It holds a nav alias, or the lowercase home string after
         * the first page load.
         */
        var currentNavTitle: String = ""

        /**
         * Selecting any of these aliases detaches the scroll controller; the list is also passed
         * to the logo helper.
         */
        private val toolbarLinkIds = listOf(
            "search_nav_item",
            "app-shows-page-link",
            "app-shows-page-link-kids",
            "my-list-link",
            "more_nav_item"
        )

        /**
         * A deep link equal to one of these paths also detaches the scroll controller on
         * selection.
         */
        private val tabbedHomePaths = listOf("/tabbed-home")

        /**
         * Passed to the logo helper alongside the toolbar link ids.
         */
        private val tvShowsLinkIds = listOf(
            "tv-shows-link"
        )
    }
}
