package com.veltavo.plus.ui.components.factories.contentgrid

import androidx.leanback.widget.SinglePresenterSelector

/**
 * Backed by a single [MyListAccountPresenter].
 */
internal class ContentGridPresenterSelector(presenter: MyListAccountPresenter) : SinglePresenterSelector(presenter)
