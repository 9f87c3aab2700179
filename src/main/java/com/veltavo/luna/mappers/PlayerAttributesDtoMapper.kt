/*
 * Converts stored player preferences into the API's SUserPlayerAttributesV2 shape by grouping the
 * flat fields into nested Audio and Text objects. PlayerAttributesMapper does the reverse.
 */
package com.veltavo.luna.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.playerattributes.data.api.models.PlayerUserAttributesStored
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2

class PlayerAttributesDtoMapper : Mapper<PlayerUserAttributesStored, SUserPlayerAttributesV2> {
    /**
     * Both nested objects are always built, so the result never has a null audio or text group,
     * even when every stored field is null.
     */
    override fun map(param: PlayerUserAttributesStored): SUserPlayerAttributesV2 =
        SUserPlayerAttributesV2(
            audio = SUserPlayerAttributesV2.Audio(
                language = param.audioLanguage
            ),
            text = SUserPlayerAttributesV2.Text(
                language = param.textLanguage,
                visible = param.textVisible,
                kind = param.textKind
            )
        )
}
