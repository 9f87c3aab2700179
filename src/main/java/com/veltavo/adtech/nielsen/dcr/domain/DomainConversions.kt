/*
 * Top-level helpers that turn booleans, times, strings and dates into the text forms used by DCR
 * messages.
 */
package com.veltavo.adtech.nielsen.dcr.domain

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private val HEX_DIGITS = "0123456789abcdef".toCharArray()

    fun Boolean.toYesNoFlag(): YesNoFlag = if (this) YesNoFlag.YES else YesNoFlag.NO

    fun Boolean.toYnFlag(): YnFlag = if (this) YnFlag.Y else YnFlag.N

    /**
     * Integer division truncates, so 1999 ms gives 1 second.
     */
    fun toSeconds(millis: Long): Long = millis / 1000

    /**
     * Zero maps to an empty string, so an unset time goes out blank, while 42 becomes "42".
     */
    fun Long.toNielsenTime(): String = if (this == 0L) "" else "$this"

    fun String.encode(): String {
        val digest = MessageDigest.getInstance("SHA-512")
        val hash = digest.digest(toByteArray(Charsets.UTF_8))
        // SHA-512 yields 64 bytes, each written as two lowercase hex digits, for 128 characters;
        // masking with 0xff turns byte -1 into 255, which is written as "ff".
        return hash.fold(StringBuilder(hash.size * 2)) { stringBuilder, byte ->
            val unsignedVal = byte.toInt() and 0xff
            stringBuilder.apply {
                append(HEX_DIGITS[unsignedVal shr 4])
                append(HEX_DIGITS[unsignedVal and 0x0f])
            }
        }.toString()
    }

    /**
     * A new formatter is made on every call, so no SimpleDateFormat instance is shared between
     * threads; the output is in GMT, as an eight-digit date, a space, then 24-hour time.
     */
    fun Date.toNielsenDateString(): String =
        with(SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.US)) {
            timeZone = TimeZone.getTimeZone("GMT")
            format(this@toNielsenDateString)
        }
