/*
 * Serializable welcome-page texts and labels; unlike the other models, missing fields decode as
 * empty strings rather than null.
 */
package com.veltavo.plus.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WelcomePage(
    val welcomePageTitle: String = "",
    val signUpMessage: String = "",
    val footerLabel: String = "",
    val planPrice: String = "",
    val startTrailButtonLabel: String = "",
    val footerButtonLabel: String = ""
)
