package com.veltavo.adtech.olof

import com.veltavo.olof.LogConfig

/**
 * Fixed product and SDK names, attached to every configuration built by createOlofConfig.
 */
class OlofProductInfo : LogConfig.LogAttributes {
    override val product = "adtech"
    override val sdkName = "adtech-sdk"
}
