/*
 * Takes a BehaviorSubject of tabbed page container states at construction and declares no members.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageTabsContainer
import io.reactivex.subjects.BehaviorSubject

class TabbedComponentPageTypeUseCase(
    tabbedComponentPageType: BehaviorSubject<TabbedPageTabsContainer.State>
)
