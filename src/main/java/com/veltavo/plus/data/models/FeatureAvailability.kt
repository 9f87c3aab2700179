/*
 * Two-state result that tells callers whether a feature is switched on.
 */
package com.veltavo.plus.data.models

sealed class FeatureAvailability {
    object Enabled : FeatureAvailability()
    object Disabled : FeatureAvailability()
}
