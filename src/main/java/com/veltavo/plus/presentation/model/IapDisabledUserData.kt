package com.veltavo.plus.presentation.model

/**
 * @property [regionUrl] String variable for region url
 * @property [canSignIn] Boolean variable for user who can login
 **/
data class IapDisabledUserData(
    val regionUrl: String,
    val canSignIn: Boolean
) {

    /**
     * Same text as the generated data class toString, except the prefix is spelled with an
     * upper-case IAP.
     */
    override fun toString(): String {
        return "IAPDisabledUserData(regionUrl=$regionUrl, canSignIn=$canSignIn)"
    }
}
