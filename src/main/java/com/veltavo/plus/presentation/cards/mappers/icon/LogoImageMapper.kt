/*
 * Picks the source of the first image whose kind is "logo" and whose source passes isValid,
 * wrapped in an Option.
 */
package com.veltavo.plus.presentation.cards.mappers.icon

import arrow.core.Option
import arrow.core.none
import arrow.core.toOption
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.utils.isValid
import com.veltavo.newCommons.interfaces.Mapper

class LogoImageMapper : Mapper<List<Image>?, Option<String>> {
    private companion object {
        const val LOGO_URL_PATH = "logo"
    }

    override fun map(input: List<Image>?): Option<String> {
        // A null list and a list with no matching image both yield none.
        return input?.let { images ->
            images
                .firstOrNull { image -> image.kind == LOGO_URL_PATH && image.src.isValid() }
                .toOption()
                .map { image -> image.src!! }
        } ?: none()
    }
}
