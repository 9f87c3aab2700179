/*
 * Serializable record of a user's subscriber and age-restriction flags plus an optional email and
 * user id.
 */
package com.veltavo.adtech.core.modules.remotelogging.models

import kotlinx.serialization.Serializable

@Serializable
data class LoggableUser(
    val isSubscriber: Boolean,
    val ageRestriction: Boolean,
    val email: String?,
    val userId: String?
)
