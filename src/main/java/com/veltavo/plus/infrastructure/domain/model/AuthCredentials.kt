package com.veltavo.plus.infrastructure.domain.model

/**
 * What a Google sign-in hands back: the ID token the backend signs in with, and the account's email.
 */
data class AuthCredentials(
    val token: String,
    val email: String,
)
