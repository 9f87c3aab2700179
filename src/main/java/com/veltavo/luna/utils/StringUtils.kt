package com.veltavo.luna.utils

import android.util.Patterns

/**
 * Entries without "=" are skipped, and later duplicate keys overwrite earlier ones. Example:
 * "a=1,b,c=2" gives {a=1, c=2}.
 */
internal fun String?.parseMap()
        : Map<String, String> = if (isNullOrEmpty()) emptyMap() else this
    .split(",")
    .filter { it.contains("=") }
    .associate { it.split("=").run { get(0) to get(1) } }

internal fun String?.toIntOrDefault(default: Int) = this?.toIntOrNull() ?: default

internal fun String?.isNotEmpty() = isNullOrEmpty().not()
internal fun String?.isNotNullOrBlank(): Boolean = !isNullOrBlank()

internal fun isValidUrl(str: String): Boolean = Patterns.WEB_URL.matcher(str).matches()

/**
 * The string checks as the template engine, the mappers and the app's views call them.
 */
object StringUtils {
    fun isValid(str: String?): Boolean = str.isNotNullOrBlank()
    fun hasText(str: String?): Boolean = str.isNotNullOrBlank()
    fun hasValue(str: String?): Boolean = str.isNotEmpty()
    fun isNotNullOrEmpty(str: String?): Boolean = str.isNotEmpty()
    fun isNotNullOrBlank(str: String?): Boolean = str.isNotNullOrBlank()
    fun toIntOrDefault(str: String?, default: Int): Int = str.toIntOrDefault(default)
}

/** The same checks as the mappers and views call them on a string, or with one. */
fun String?.isValid(): Boolean = isNotNullOrBlank()
fun String?.hasText(): Boolean = isNotNullOrBlank()
fun hasContent(str: String?): Boolean = str.isNotNullOrBlank()
fun String?.isNotNullOrEmpty(): Boolean = isNotEmpty()
@JvmName("isNotNullOrEmptyOf")
fun isNotNullOrEmpty(str: String?): Boolean = str.isNotEmpty()
