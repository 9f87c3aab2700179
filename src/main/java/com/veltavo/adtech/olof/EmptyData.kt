/*
 * Serializable type used only for its serializer. Constructing one always throws.
 */
package com.veltavo.adtech.olof

import kotlinx.serialization.Serializable

@Serializable
internal class EmptyData {
    init {
        throw IllegalStateException("EmptyData is not intended to be instantiated")
    }
}
