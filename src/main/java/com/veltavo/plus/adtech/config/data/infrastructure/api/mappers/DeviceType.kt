/*
 * Closed set of two singleton device types, allowing exhaustive when-expressions.
 */
package com.veltavo.plus.adtech.config.data.infrastructure.api.mappers

sealed class DeviceType {
    object DefaultType : DeviceType()
    object AttTvType : DeviceType()
}
