/*
 * Supplies the enabled flag and consent value that PermutiveModule passes to its eligibility
 * check.
 */
package com.veltavo.adtech.permutive.module

import com.veltavo.adtech.common.models.AdPlatform

interface PermutiveConfigProvider {
    val consent: AdPlatform
    val isEnabled: Boolean
}
