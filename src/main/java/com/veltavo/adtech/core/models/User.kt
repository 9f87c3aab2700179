/*
 * Identifies a user; email and userId may be absent, while both flags are required.
 */
package com.veltavo.adtech.core.models

data class User(
    val isSubscriber: Boolean,
    val ageRestriction: Boolean,
    val email: String?,
    val userId: String?,
)
