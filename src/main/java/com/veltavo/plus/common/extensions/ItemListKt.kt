/*
 * Appends a video's olympicsSports after its sports into one list.
 */
package com.veltavo.plus.common.extensions

import com.veltavo.luna.core.models.data.TaxonomyNode
import com.veltavo.luna.core.models.data.Video

fun Video.getCombinedItems(): List<TaxonomyNode> {
    return sports + olympicsSports
}
