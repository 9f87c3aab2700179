package com.veltavo.plus.domain.model

import com.veltavo.discoveryplus.androidtv.R

/**
 * Sealed class that represents different types of nav links that exist in the app.
 */
sealed class LinkCard(
    typeId: Int,
    layoutId: Int = R.layout.link_button_card
)
