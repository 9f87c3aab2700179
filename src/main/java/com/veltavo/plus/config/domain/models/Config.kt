package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * The app's remote config: the page aliases and the custom config; a missing custom config is an empty one.
 */
@Serializable
data class Config(
    val aliasList: AliasListConfig? = null,
    val customConfig: CustomConfig = CustomConfig(),
)
