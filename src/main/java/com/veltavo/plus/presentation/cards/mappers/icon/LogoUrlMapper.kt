package com.veltavo.plus.presentation.cards.mappers.icon

import com.veltavo.luna.core.models.data.Image

class LogoUrlMapper() {
    companion object {
        const val LOGO_URL_PATH = "logo_attribution"
        const val LOGO_URL_PATH_GRAYSCALE = "logo_grayscale"
    }

    /**
     * Only the first image of each kind is checked, so a second attribution image with a source is
     * never reached. Returns an empty string when neither kind yields a source.
     */
    fun findLogoUrl(images: List<Image>): String {
        // Falls back to the grayscale logo when no attribution logo has a source
        return images
            .firstOrNull { image -> image.kind.equals(LOGO_URL_PATH) }?.src
            ?: images
                .firstOrNull { image -> image.kind.equals(LOGO_URL_PATH_GRAYSCALE) }?.src
            ?: ""
    }
}
