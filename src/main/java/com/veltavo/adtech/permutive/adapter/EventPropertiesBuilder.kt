/*
 * Copies a string-keyed map into a Permutive EventProperties builder, turning each nested map into
 * nested properties built by recursion.
 */
package com.veltavo.adtech.permutive.adapter

import com.permutive.android.EventProperties

internal fun addProperties(
    builder: EventProperties.Builder,
    map: Map<String, Any>
): EventProperties.Builder = builder.apply {
    map.entries.forEach {
        // Only String, Int, Float and Map values are written; a value of any other type matches no
        // branch and is skipped.
        when (val value = it.value) {
            is Map<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                with(it.key, addProperties(EventProperties.Builder(), value as Map<String, Any>).build())
            }
            is String -> with(it.key, value)
            is Int -> with(it.key, value)
            is Float -> with(it.key, value)
        }
    }

}
