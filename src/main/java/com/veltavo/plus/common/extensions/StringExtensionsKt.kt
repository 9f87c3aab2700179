/*
 * Turns HTML into plain text and builds slugs by trimming, swapping each space for a hyphen, and
 * lowercasing.
 */
package com.veltavo.plus.common.extensions

import androidx.core.text.HtmlCompat

fun String.fromHtml(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

fun String.removePTags(): String = replace("<p>", "").replace("</p>", "")

fun String.spacesToHyphens() = replace(" ", "-")

fun String.toHyphenatedLowercase() = spacesToHyphens().lowercase()

fun String.trimAndHyphenate() = trim().spacesToHyphens()

/**
 * For example, " My Show " becomes "my-show".
 */
fun String.trimToLowercaseSlug(): String = trimAndHyphenate().lowercase()
