/*
 * Feature switches; asyncCollections is off unless it is set.
 */
package com.veltavo.sonicclient.model

data class SonicFeatureConfig(var asyncCollections: Boolean = false)
