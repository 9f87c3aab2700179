/*
 * Runs navigation for the app. At construction it sets page allowlist regexes on PageLoadRequest.
 * When a Config is applied, it registers route factories. It opens modal pages after turning
 * show-template targets into show-hook requests and resolving page aliases. Nav-bar state and tab
 * switches go out through two PublishSubjects, so subscribers only see events emitted after they
 * subscribe. Back handling is delegated to the injected BackTarget. Nav items are read from
 * NavBarRepository, and local and remote item descriptions turn into domain items through
 * MenuItemFactory.
 */
package com.veltavo.luna.features

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.fragment.app.Fragment
import com.veltavo.luna.R
import com.veltavo.luna.core.models.domain.LocalNavBarItem
import com.veltavo.luna.core.models.domain.NavBarItem
import com.veltavo.luna.core.models.domain.NavBarRepository
import com.veltavo.luna.core.models.domain.RemoteNavBarItem
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateType
import com.veltavo.luna.domain.usecases.ConfigUseCase
import com.veltavo.luna.tv.presentation.NavState.NavStateType as NavBarState
import com.veltavo.luna.features.navigation.NavigationRules
import com.veltavo.luna.features.navigation.back.BackTarget
import com.veltavo.luna.presentation.LunaModalActivity2
import com.veltavo.luna.templateengine.NavigationFactories
import io.reactivex.Completable
import io.reactivex.Observable

class NavigationFeature(
    private val context: Context
    , private val lunaPreferences: NavBarRepository
    , private val onBackPressedCallbackManager: BackTarget
    , private val getConfiguration: ConfigUseCase
    , private val navigationAbstractFactory: NavigationFactories
    , private val useDefaultTab: Boolean
) : BaseFeature<NavigationFeature.Config>(), BackTarget by onBackPressedCallbackManager {

    interface MenuItemFactory {
        fun toDomainItem(): NavBarItem
    }

    init {
        // Init blocks and property initializers run in declaration order, so this runs before the
        // subjects below exist and must only rely on constructor values such as context.
        registerTemplateRegexes()
    }

    /**
     * imageBlob is a ByteArray, so the generated equals and hashCode compare it by reference, not
     * by content.
     */
    data class LocallyNavigateNavBarItems(
        val alias: String,
        val name: String,
        val title: String,
        val accessibilityTitle: String = "",
        val icon: String,
        val destination: Class<out Fragment>,
        val showToolbar: Boolean = true,
        val imageBlob: ByteArray,
        val shouldOpenAsDefault: Boolean = false,
    ) : MenuItemFactory {

        /**
         * showToolbar is not carried over, and icon becomes the domain item's image.
         */
        override fun toDomainItem(): LocalNavBarItem {
            return LocalNavBarItem(
                alias = alias,
                title = title,
                accessibilityTitle = accessibilityTitle,
                name = name,
                image = icon,
                destination = destination,
                imageBlob = imageBlob,
                shouldOpenAsDefault = shouldOpenAsDefault
            )
        }
    }

    data class RemotelyNavigateNavBarItems(
        val alias: String,
        val name: String,
        val title: String,
        val accessibilityTitle: String,
        val icon: String,
        val destinationPageUrl: String,
        val showToolbar: Boolean,
        val imageBlob: ByteArray
    ) : MenuItemFactory {

        /**
         * As with local items, showToolbar is not part of the domain item.
         */
        override fun toDomainItem(): RemoteNavBarItem {
            return RemoteNavBarItem(
                alias = alias,
                title = title,
                accessibilityTitle = accessibilityTitle,
                name = name,
                image = icon,
                destinationPageUrl = destinationPageUrl,
                imageBlob = imageBlob
            )
        }
    }

    data class Config(
        val navigationFactories: NavigationItems
    )

    /**
     * PublishSubject keeps no last value, so a late subscriber misses earlier tab switches.
     */
    private val tabSwitchSubject = io.reactivex.subjects.PublishSubject.create<MainNavigationTabSwitchParams>()
    private val navBarStateSubject = io.reactivex.subjects.PublishSubject.create<NavBarState>()
    val navBarStateObservable: Observable<NavBarState> get() = navBarStateSubject
    val tabSwitchObservable: Observable<MainNavigationTabSwitchParams> get() = tabSwitchSubject
    var navBarCallbacks: NavigationRules = DefaultNavigationCallbacks()

    fun getMenuItems(): List<NavBarItem> {
        return lunaPreferences.getRemoteNavBarItems()
    }

    fun applyConfig(config: Config) {
        // The base feature is initialized before any route is registered, and routes are
        // registered in list order.
        initialize(config)

        config.navigationFactories.routes.forEach {
            navigationAbstractFactory.register(it)
        }
    }

    fun registerTemplateRegexes() {
        PageLoadRequest.apply {
            // The regexes are assigned on PageLoadRequest itself rather than on this instance, so
            // every NavigationFeature constructed overwrites them. A null means the allowlist
            // array was empty.
            sourcePageRegex = buildRegexFromArray(resourceId = R.array.config_template_source_allowlist, feature = this@NavigationFeature)
            targetPageRegex = buildRegexFromArray(resourceId = R.array.config_template_target_allowlist, feature = this@NavigationFeature)
        }
    }

    fun openPage(pageLoadRequest: PageLoadRequest, context: Context? = null) {
        val modifiedPageLoadRequest: PageLoadRequest? = extractShowRequest(pageLoadRequest)
        // A show-template request takes precedence. Otherwise the original request is used
        // unchanged.
        val updatedRequest = modifiedPageLoadRequest ?: pageLoadRequest

        // Alias lookup runs on the copied request, whose targetPage is still the original path, so
        // a show path can also be aliased.
        LunaModalActivity2.launch(context ?: this.context, resolvePageAlias(updatedRequest), useDefaultTab)
    }

    fun resolvePageAlias(pageLoadRequest: PageLoadRequest): PageLoadRequest {
        // update the page address if page alias is used
        lunaPreferences.metadata[pageLoadRequest.targetPage]?.let {
            return pageLoadRequest.copy(targetPage = it)
        }
        return  pageLoadRequest
    }

    fun publishNavBarState(navBarState: NavBarState) {
        navBarStateSubject.onNext(navBarState)
    }

    // Turns a target page starting with the show template segment into a request for the show hook
    fun extractShowRequest(pageLoadRequest: PageLoadRequest): PageLoadRequest? {
        // Leading slashes are dropped before the first segment is compared, ignoring case, with
        // TemplateType.SHOW's string form. If that form is "SHOW", "//show/abc/123" yields hook
        // params ["123"], and "/show/" yields [""].
        return pageLoadRequest.targetPage.dropWhile { char -> char == '/' }.let { dropedTargetPage ->
            if (dropedTargetPage.substringBefore(delimiter = "/").equals(TemplateType.SHOW.toString(), ignoreCase = true)) {
                pageLoadRequest.copy(
                    pageLoadedHookType = TemplateType.SHOW,
                    pageLoadedHookParams = arrayListOf(pageLoadRequest.targetPage.substringAfterLast(delimiter = "/"))
                )
            } else null
        }
    }

    /**
     * Declares no members of its own and is the default until navBarCallbacks is replaced.
     */
    class DefaultNavigationCallbacks : NavigationRules

    fun setBottomMenu(menuBottom: String){
        // Stores the given bottom-menu value in the repository's currentValue.
        lunaPreferences.currentValue = menuBottom
    }

    fun loadConfigCompletable(alias: String? = null): Completable {
        return getConfiguration.updateBottomNav(alias)
    }

    fun switchTab(mainNavigationTabSwitchParams: MainNavigationTabSwitchParams) {
        tabSwitchSubject.onNext(mainNavigationTabSwitchParams)
    }

    companion object{
        // Joins the array entries into one alternation and places it into the pattern string resource
        fun buildRegexFromArray(@ArrayRes resourceId: Int, feature: NavigationFeature): Regex? {
            // Entries are joined unescaped, so regex symbols in them act as regex syntax. For
            // entries "a" and "b", "a|b" is formatted into the pattern string resource and
            // compiled case-insensitively. An empty array gives "", which yields null.
            return feature.context.resources.getStringArray(resourceId)
                .joinToString(separator = "|")
                .takeIf { it.isNotEmpty() }
                ?.let { feature.context.getString(R.string.config_template_allowlist_pattern, it) }
                ?.run { Regex(this, RegexOption.IGNORE_CASE) }
        }
    }
}
