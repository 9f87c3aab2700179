package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * A feature that is on when its section is present in the config.
 */
@Serializable
class Brightline
