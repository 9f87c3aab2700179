/*
 * Closed set of badges a video card can show, so a when over them stays exhaustive.
 */
package com.veltavo.plus.presentation.cards.models.videocard

import arrow.core.Option
import com.veltavo.plus.components.presentation.models.images.ImageLoaderState
import kotlin.jvm.JvmInline

sealed interface VideoCardBadge {
    data class UhdVideoCardBadge(
        val uhdLabelImage: ImageLoaderState,
    ) : VideoCardBadge

    data class Custom(
        val label: String,
        val backgroundColor: Option<String>
    ) : VideoCardBadge

    object PlainVideoCardBadge : VideoCardBadge

    object NoVideoCardBadge : VideoCardBadge

    /**
     * When this value class is held as a VideoCardBadge it is boxed, so it stays unboxed only
     * where it is typed directly.
     */
    @JvmInline
    value class GenreVideoCardBadge(val type: String) : VideoCardBadge
}
