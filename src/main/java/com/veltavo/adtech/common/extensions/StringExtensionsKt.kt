/*
 * String helpers for null and blank checks and for computing an MD5 hex digest.
 */
package com.veltavo.adtech.common.extensions

import timber.log.Timber
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun String?.isNotNullOrEmpty() = !isNullOrEmpty()

fun String?.nullIfBlank(): String? = this.takeUnless(CharSequence?::isNullOrBlank)

fun String.md5(): String? {
    val digest = try {
        MessageDigest.getInstance("MD5")
    } catch (e: NoSuchAlgorithmException) {
        Timber.wtf("Error with creating message digest: ${e.message}")
        return null
    }

    // toByteArray encodes as UTF-8, so the digest covers the string's UTF-8 bytes.
    val bytes = digest.digest(this.toByteArray())
    val bigInt = BigInteger(1, bytes)
    // Padding to 32 characters restores the leading zeros that BigInteger drops.
    return bigInt.toString(16).padStart(32, '0')
}
