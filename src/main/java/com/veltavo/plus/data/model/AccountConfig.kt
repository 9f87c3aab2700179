/*
 * Holds account titles, subscription messages, URLs and article aliases for kotlinx.serialization;
 * every field defaults to null, so a missing key decodes to null.
 */
package com.veltavo.plus.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AccountConfig(
    val title: String? = null,
    val url: String? = null,
    val loggedUserSubscriptionMessage: String? = null,
    val newUserSubscriptionMessage: String? = null,
    val manageProfilesUrl: String? = null,
    val helpArticleAlias: String? = null,
    val aboutArticleAlias: String? = null,
    val helpUrl: String? = null,
    val supportUrl: String? = null,
)
