/*
 * Maps currency codes to country codes through a fixed, case-sensitive table.
 */
package com.veltavo.plus.currencycode

public class CurrencyRegionMapper {
    private val countryByCurrency = hashMapOf(
        "USD" to "US",
        "CAD" to "CA",
        "BRL" to "BR",
        "PHP" to "PH",
        "SEK" to "SE",
        "DKK" to "DK",
        "NOK" to "NO",
        "GBP" to "GB",
        "EUR" to ""
    )

    /**
     * EUR and any unlisted or differently cased code, such as "usd", return an empty string.
     */
    public fun getCountryCode(currencyCode: String): String = countryByCurrency[currencyCode].orEmpty()

    private companion object
}
