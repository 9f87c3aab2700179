package com.veltavo.adtech.nielsen.dcr.domain

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DomainConversions {
    private val HEX_DIGITS = "0123456789abcdef".toCharArray()

    fun toYesNo(flag: Boolean): YesNoFlag = if (flag) YesNoFlag.YES else YesNoFlag.NO

    fun toYNFlag(flag: Boolean): YnFlag = if (flag) YnFlag.Y else YnFlag.N

    /**
     * Truncates toward zero: 1999 ms gives 1, -1500 ms gives -1.
     */
    fun toSeconds(millis: Long): Long = millis / 1000

    /**
     * Zero maps to an empty string, so a zero value reads the same as an absent one.
     */
    fun longToStringOrEmpty(param: Long): String = if (param == 0L) "" else "$param"

    fun sha512Hex(resourceId: String): String {
        val digest = MessageDigest.getInstance("SHA-512")
        val hash = digest.digest(resourceId.toByteArray(Charsets.UTF_8))
        // Two lowercase hex digits per byte give 128 characters for the 64-byte digest.
        return hash.fold(StringBuilder(hash.size * 2)) { stringBuilder, byte ->
            val unsignedVal = byte.toInt() and 0xff
            stringBuilder.apply {
                append(HEX_DIGITS[unsignedVal shr 4])
                append(HEX_DIGITS[unsignedVal and 0x0f])
            }
        }.toString()
    }

    /**
     * GMT and Locale.US keep the output independent of device settings; a new formatter is made
     * per call.
     */
    fun formatGmtDate(date: Date): String =
        with(SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.US)) {
            timeZone = TimeZone.getTimeZone("GMT")
            format(date)
        }
}
