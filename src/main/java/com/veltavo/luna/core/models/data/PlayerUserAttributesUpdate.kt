/*
 * Describes a partial change to player audio and text settings and converts it into the
 * SUserPlayerAttributesV2Update model.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SUserPlayerAttributesV2Update

data class PlayerUserAttributesUpdate @JvmOverloads constructor(
    val audio: Audio? = null,
    val text: Text? = null
) {
    data class Audio(val language: String? = null)
    data class Text(val language: String? = null, val visible: Boolean? = null, val kind: String? = null)

    /**
     * A null audio or text section stays null in the result, and a section that is present has its
     * fields copied unchanged.
     */
    fun toSonicUpdate(): SUserPlayerAttributesV2Update {
        return SUserPlayerAttributesV2Update(
            audio = this.audio?.let {
                SUserPlayerAttributesV2Update.Audio(it.language)
            },
            text = this.text?.let {
                SUserPlayerAttributesV2Update.Text(it.language, it.visible, it.kind)
            }
        )
    }
}
