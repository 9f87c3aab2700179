package com.veltavo.android.events.payloads.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Helper Util functions for Stream Position
 */
object VideoStreamPositionUtils {
    /**
     * Converts a double to a 2 decimal place double.
     *
     * @param value [Double] value to convert to 2 decimal places
     * @param formatter Formatter to use for the conversion
     *
     * @return A 2 decimal double, or the original value if the formatted text cannot be parsed
     */
    @JvmOverloads
    fun convertToTwoDecimal(value: Double, formatter: DecimalFormat = DecimalFormat("#.00", DecimalFormatSymbols(Locale.ROOT))): Double {
        return try {
            // "#.00" always keeps two fraction digits, so 3.456 becomes 3.46 and 0.5 becomes 0.50.
            formatter.format(value).toDouble()
        } catch (e: Exception) {
            value
        }
    }
}
