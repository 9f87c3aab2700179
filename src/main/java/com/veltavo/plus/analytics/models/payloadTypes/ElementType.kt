package com.veltavo.plus.analytics.models.payloadTypes

/**
 * The element names reported in analytics, under the name most of their callers use.
 */
typealias ElementType = ElementType2
