package com.veltavo.luna.data.player

import com.veltavo.luna.core.models.data.PlayerUserAttributes
import com.veltavo.luna.utils.normalizeLanguages
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2

/**
 * The user's own language goes first and region languages follow, so with audio "de" and region
 * ["en","fr"] the list is ["de","en","fr"]; with no user language it is only the region list.
 */
class PlayerUserAttributesMapper {
    /**
     * Converts [SUserPlayerAttributesV2] to [PlayerUserAttributes].
     * There is a fallback to region languages in case audio or text langauge is missing from user attributes.
     */
    fun toPlayerUserAttributes(
        attributes: SUserPlayerAttributesV2,
        regionLanguages: List<String>
    ) = PlayerUserAttributes(
        preferredAudioLanguages = (listOfNotNull(attributes.audio?.language) + regionLanguages).normalizeLanguages(),
        preferredTextLanguages = (listOfNotNull(attributes.text?.language) + regionLanguages).normalizeLanguages(),
        preferredTextKind = attributes.text?.kind,
        textEnabled = attributes.text?.visible,
        regionLanguages = regionLanguages
    )
}
