package com.veltavo.luna.utils

import java.util.Locale

/**
 * Empty entries are dropped, the region is stripped and Bokmål folds into "no". Example: ["nb_NO",
 * "no", ""] becomes ["no"].
 */
fun List<String>.normalizeLanguages(): List<String> = this
    .filter { it.isNotEmpty() }
    .map { it.replace("_", "-") }
    .let { it.map { it.let { Locale.forLanguageTag(it).language.lowercase(Locale.ENGLISH) } } }
    .let { it.map { when (it) {
        "nb" -> "no" // Normalize Norwegian Bokmål to Norwegian
        else -> it
    } } }
    .distinct()  // Remove duplicates after normalization
