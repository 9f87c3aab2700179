/*
 * Refreshes the bottom navigation by reading the menu for the current nav bar value, resolving it
 * into nav items, flagging the item that matches an alias, and storing the list back in the nav
 * bar repository. An error at any step, including an empty list, surfaces through the returned
 * Completable.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.core.models.data.LunaUnexpectedError as UnexpectedError
import com.veltavo.luna.core.models.domain.NavBarItem
import com.veltavo.luna.core.models.domain.NavBarRepository
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.templateengine.PageBuilder
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.navigation.domain.models.NavigationData
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class ConfigUseCase(
  private val sonicRepository: SonicRepository,
  private val lunaPreferences: NavBarRepository,
  private val pageMapper: PageBuilder
) {
  fun updateBottomNav(alias: String?): Completable {
    // Only the first menu emission is used, and a source that completes without emitting fails
    // with NoSuchElementException.
    return sonicRepository.getMenu(lunaPreferences.currentValue)
      .firstOrError()
      .flatMap { loadNavItems(it) }
      .map { markActiveNavItem(alias, it) }
      .ignoreElement()
  }

  @Deprecated(
    message = "Passing config alias via params is being removed",
    replaceWith = ReplaceWith("GetConfigUseCase.getConfig(alias)")
  )
  fun getBottomNavConfig(): Single<Config> =
    sonicRepository.fetchConfig()

  private fun loadNavItems(navigationData: List<NavigationData>) = rxSingle {
    pageMapper.resolveNavigations(navigationData)
  }

  private fun markActiveNavItem(
    alias: String?,
    bottomItemsList: List<NavBarItem>
  ) {
    // With alias "home" and items "home" and "search", only "home" ends up selected, while a null
    // alias leaves the existing flags untouched.
    if (alias != null) {
      bottomItemsList.forEach {
        it.isSelected = it.alias == alias
      }
    }
    // Throwing inside map fails the stream, so an empty list never reaches setRemoteNavBarItems.
    if (bottomItemsList.isEmpty()) {
      throw UnexpectedError("Empty navItemList from CMS", Throwable())
    }
    lunaPreferences.setRemoteNavBarItems(bottomItemsList)
  }
}
