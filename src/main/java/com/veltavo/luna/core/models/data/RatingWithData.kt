/*
 * Sealed contract exposing a rating's system and code strings together.
 */
package com.veltavo.luna.core.models.data

public sealed interface RatingWithData {
    public val system: String
    public val code: String
}
