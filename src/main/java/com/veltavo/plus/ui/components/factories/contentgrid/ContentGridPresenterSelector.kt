/*
 * Returns the one injected MyListAccountPresenter for every item, null included, so every grid
 * entry uses that presenter.
 */
package com.veltavo.plus.ui.components.factories.contentgrid

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

/**
 * Backed by a single [MyListAccountPresenter].
 */
internal class ContentGridPresenterSelector(private val presenter: MyListAccountPresenter) : PresenterSelector() {
    override fun getPresenter(item: Any?): Presenter = presenter
}
