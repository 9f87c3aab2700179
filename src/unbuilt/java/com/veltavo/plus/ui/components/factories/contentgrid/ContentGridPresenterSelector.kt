package com.veltavo.plus.ui.components.factories.contentgrid

import androidx.leanback.widget.b

/**
 * Backed by a single [MyListAccountPresenter].
 */
internal class ContentGridPresenterSelector(presenter: MyListAccountPresenter) : b(presenter)
