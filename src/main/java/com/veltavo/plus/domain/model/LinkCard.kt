package com.veltavo.plus.domain.model

import com.veltavo.discoveryplus.androidtv.R

/**
 * Base class that represents different types of nav links that exist in the app.
 */
abstract class LinkCard(
    typeId: Int,
    layoutId: Int = R.layout.link_button_card
)
