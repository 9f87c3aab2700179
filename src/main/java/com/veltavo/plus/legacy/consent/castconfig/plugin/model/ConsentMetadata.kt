/*
 * Holds one user's consent string plus a flag for each consent category (essential, performance
 * measurement, personalisation, advertising, social media) and prints every field under a fixed
 * label.
 */
package com.veltavo.plus.legacy.consent.castconfig.plugin.model

data class ConsentMetadata(
    val consentString: String,
    val essential: Boolean,
    val measurePerformance: Boolean,
    val personalisation: Boolean,
    val advertising: Boolean,
    val socialMedia: Boolean
) {

    /**
     * Replaces the generated toString, listing all six fields in declaration order.
     */
    override fun toString() =
        "SonicUserConsentMetadata(" +
            "consentString=$consentString, " +
            "essential=$essential, " +
            "measurePerformance=$measurePerformance, " +
            "personalisation=$personalisation, " +
            "advertising=$advertising, " +
            "socialMedia=$socialMedia" +
            ")"

    companion object
}
