/*
 * Pairs an optional alias list with an optional custom config; either may be null.
 */
package com.veltavo.plus.config.data.api.models

data class SonicConfigStored(
    val aliasList: AliasListConfigStored?,
    val customConfig: CustomConfigStored?
)
