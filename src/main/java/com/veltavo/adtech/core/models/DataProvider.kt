package com.veltavo.adtech.core.models

import com.veltavo.adtech.common.CreativeRef

/**
 * Object containing additional data.
 */
interface DataProvider {
    /**
     * Retrieves additional data
     */
    val url: CreativeRef
}
