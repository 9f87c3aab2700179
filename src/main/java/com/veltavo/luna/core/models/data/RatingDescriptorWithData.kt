/*
 * Common system and code view shared by Pictorial and Textual descriptors.
 */
package com.veltavo.luna.core.models.data

public sealed interface RatingDescriptorWithData {
    public val system: String
    public val code: String
}
