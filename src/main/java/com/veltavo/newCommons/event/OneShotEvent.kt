/*
 * Wraps a value so that only the first read through contentIfNotHandled or handleContent gets it,
 * and later reads get null; peekContent ignores the flag.
 */
package com.veltavo.newCommons.event

class OneShotEvent<out T>(private val content: T) {
    private var handled = false

    val contentIfNotHandled: T?
        get() = if (handled) {
            null
        } else {
            handled = true
            content
        }

    fun peekContent() = content

    fun handleContent(onConsume: T.() -> Unit) {
        contentIfNotHandled?.also(onConsume)
    }

    fun isHandled() = handled
}
