package com.veltavo.utils

/**
 * Returns the values as a list only when none of them is null, otherwise null.
 */
fun <T : Any> listIfNoNulls(vararg variables: T?): List<T>? =
    if (variables.all { it != null }) variables.filterNotNull() else null
