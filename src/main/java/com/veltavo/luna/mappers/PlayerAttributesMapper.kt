/*
 * Flattens the API's nested player attributes into PlayerUserAttributesStored, the inverse of
 * PlayerAttributesDtoMapper.
 */
package com.veltavo.luna.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.playerattributes.data.api.models.PlayerUserAttributesStored
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2

class PlayerAttributesMapper : Mapper<SUserPlayerAttributesV2, PlayerUserAttributesStored> {
    /**
     * The ?. chains turn a missing group into nulls instead of throwing. For example, text = null
     * gives null textLanguage, textKind and textVisible.
     */
    override fun map(param: SUserPlayerAttributesV2): PlayerUserAttributesStored =
        PlayerUserAttributesStored(
            audioLanguage = param.audio?.language,
            textLanguage = param.text?.language,
            textKind = param.text?.kind,
            textVisible = param.text?.visible
        )
}
