@file:JvmName("KeyboardResults")

package com.veltavo.plus.keyboard.data.keyboarddata.local

/**
 * A successful Result as the boxed object Kotlin callers of a suspend function expect; Java
 * can't name Result's box method.
 */
internal fun success(value: String): Any = Result.success(value)
