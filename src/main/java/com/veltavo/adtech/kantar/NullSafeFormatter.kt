package com.veltavo.adtech.kantar

import java.net.URLEncoder

/**
 * Encodes the names that the Kantar attribute providers put into stream paths: a missing name
 * gives an empty string, any other is URL-encoded (UTF-8), so it can't break the path.
 */
object NullSafeFormatter {
    fun formatString(input: String?): String = if (input == null) "" else URLEncoder.encode(input, "UTF-8")
}
