/*
 * Defines the two beacon kinds, impression and complete, each holding only its creative URL. The
 * class is sealed, so a when over them can be exhaustive.
 */
package com.veltavo.adtech.pauseads.domain

import com.veltavo.adtech.common.CreativeRef
import com.veltavo.adtech.core.models.DataProvider

sealed class Beacon : DataProvider {

    data class Impression(
        override val url: CreativeRef
    ) : Beacon()

    data class Complete(
        override val url: CreativeRef
    ) : Beacon()
}
