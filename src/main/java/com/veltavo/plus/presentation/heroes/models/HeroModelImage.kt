/*
 * Wraps an image source and its kind for hero display. Instances are built from a nullable Image
 * through create, which hands the kind mapping to parseKind. Equality and hashing use both fields.
 */
package com.veltavo.plus.presentation.heroes.models

import com.veltavo.luna.core.models.data.Image
import com.veltavo.plus.presentation.heroes.models.HeroImageKind.AlternateKind
import com.veltavo.plus.presentation.heroes.models.HeroImageKind.DefaultKind
import com.veltavo.plus.presentation.heroes.models.HeroImageKind.OtherKind

class HeroModelImage(val source: String = "", val kind: HeroImageKind = OtherKind) {
    companion object {
        /**
         * A null image or a null src gives an empty source.
         */
        fun create(image: Image?): HeroModelImage {
            return HeroModelImage(
                source = image?.src ?: "",
                kind = parseKind(image)
            )
        }

        /**
         * Matches case-sensitively, unlike HeroButtonStyle.fromId, so a kind of "Default" or a
         * null image falls to OtherKind.
         */
        fun parseKind(image: Image?): HeroImageKind {
            return when (image?.kind) {
                "default" -> DefaultKind
                "alternate" -> AlternateKind
                else -> OtherKind
            }
        }
    }

    /**
     * Kinds are singleton objects, so comparing them compares identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeroModelImage) return false

        if (source != other.source) return false
        if (kind != other.kind) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + kind.hashCode()
        return result
    }

    override fun toString(): String {
        return "HeroModelImage(src=$source, kind=$kind)"
    }
}
