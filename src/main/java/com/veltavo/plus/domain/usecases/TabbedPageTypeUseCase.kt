/*
 * Receives a BehaviorSubject of TabbedPageTabsContainer.State when built; the class has no body.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageTabsContainer
import io.reactivex.subjects.BehaviorSubject

class TabbedPageTypeUseCase(
    tabbedComponentPageType: BehaviorSubject<TabbedPageTabsContainer.State>
)
