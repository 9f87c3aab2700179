/*
 * Log-sink attributes with a fixed product name and SDK name. The full attribute set comes from
 * the OLOF library defaults, built from these two values.
 */
package com.veltavo.adtech.olof

import com.veltavo.olof.LogConfig

class OlofProductInfo : LogConfig.LogAttributes {
    private val product = "adtech"
    private val sdkName = "adtech-sdk"
    override fun getName() = product
    override fun getValue() = sdkName
    override fun getAttributes() = LogConfig.LogAttributes.AttributesDefaults.defaultAttributes(this)
}
