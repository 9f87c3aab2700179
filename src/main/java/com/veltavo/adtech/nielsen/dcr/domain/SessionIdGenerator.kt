package com.veltavo.adtech.nielsen.dcr.domain

/**
 * Generates session ids for Nielsen DCR.
 */
object SessionIdGenerator {

    private val ALPHABET = (('0'..'9') + ('A'..'Z') + ('a'..'z')).toCharArray()

    /**
     * Generates a session id, the returned string is defined as follows:
     *
     * A random alpha-numeric string of [length] characters (29 by default) with only the following characters:
     * ```
     * 0..9, A..Z, a..z
     * ```
     * The timestamp in epoch seconds is appended.
     *
     */
    fun generateId(timestampMillis: Long, length: Int = 29): String {
        val alphaNumerical = with(StringBuilder()) {
            for (i in 1..length) {
                // Math.random() is below 1.0, so the index stays within 0..61 for the 62-character
                // alphabet.
                val index = Math.random() * ALPHABET.size
                append(ALPHABET[index.toInt()])
            }
            toString()
        }

        val seconds = toSeconds(timestampMillis)
        // Example: 12345678 ms appends 12345. A length of zero or less yields only the seconds.
        return alphaNumerical + seconds
    }
}
