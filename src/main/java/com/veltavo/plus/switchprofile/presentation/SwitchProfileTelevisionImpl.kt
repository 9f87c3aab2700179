/*
 * Supplies a TelevisionProfileSource whose eligibility check always returns false.
 */
package com.veltavo.plus.switchprofile.presentation

import com.veltavo.plus.profile.television.TelevisionProfileSource

class SwitchProfileTelevisionImpl : TelevisionProfileSource {
    override suspend fun checkEligibility() = false
}
