/*
 * Turns a video's medal taxonomy nodes into network icon models. Only nodes named "isFinal" or
 * "isMedal" are kept, and each node's images go through LogoImageMapper to find a logo URL. A node
 * whose images give no URL is dropped rather than shown as an empty icon.
 */
package com.veltavo.plus.presentation.cards.mappers.icon

import androidx.annotation.VisibleForTesting
import com.veltavo.luna.core.models.data.TaxonomyNode
import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.components.presentation.models.icons.IconModel
import com.veltavo.plus.components.presentation.models.images.ImageLoaderState

class MedalIconMapper(
    @get:VisibleForTesting
    val logoImageMapper: LogoImageMapper
) : Mapper<List<TaxonomyNode>?, List<IconModel>> {

    private companion object {
        const val MEDAL_TYPE_LABEL_FINAL = "isFinal"
        const val MEDAL_TYPE_LABEL_MEDAL = "isMedal"
      }

    override fun map(input: List<TaxonomyNode>?): List<IconModel> {
        // A null input list returns an empty list.
        return input
            ?.filter { it.name == MEDAL_TYPE_LABEL_FINAL || it.name == MEDAL_TYPE_LABEL_MEDAL }
            ?.mapNotNull {
                logoImageMapper.map(it.images).fold({ null }, { src ->
                    IconModel(
                        image = ImageLoaderState.NetworkImageState(src)
                    )
                })
            }
            .orEmpty()
    }
}
