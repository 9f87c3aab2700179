package com.veltavo.plus.domain.model

import androidx.annotation.LayoutRes
import com.veltavo.discoveryplus.androidtv.R

/**
 * Common part for all the link item classes.
 */
abstract class LinkItem(
    title: String? = null,
    @LayoutRes layoutId: Int = R.layout.link_button_card,
    open val aliasName: String? = null,
    linkName: String?
)
