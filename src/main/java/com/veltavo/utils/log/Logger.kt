/*
 * Wraps Timber so that every message goes out under a tag starting with VideoKit-, at the debug,
 * info, warning, verbose or error level that each method picks. When a DebugTree is planted, the
 * tag suffix is the calling class's simple name. Otherwise the suffix is the tag passed in.
 */
package com.veltavo.utils.log

import timber.log.Timber

object Logger {
    // Kotlin callers reach the object as Logger.instance, Java callers as Logger.INSTANCE.
    val instance: Logger get() = this

    fun logMessage(message: String?) {
        Timber.tag(buildTag()).d(message)
    }

    fun logThrowable(throwable: Throwable?) {
        Timber.tag(buildTag()).e(throwable)
    }

    fun logTagged(tag: String, string: String?) {
        Timber.tag(buildTag(tag)).d(string)
    }

    fun logTaggedThrowable(tag: String, throwable: Throwable?) {
        Timber.tag(buildTag(tag)).e(throwable)
    }

    fun logTaggedError(tag: String, throwable: Throwable?, tagMessage: String?) {
        Timber.tag(buildTag(tag)).e(throwable, tagMessage)
    }

    fun logTaggedEvent(tag: String, tagEvent: String?) {
        Timber.tag(buildTag(tag)).i(tagEvent)
    }

    fun logWarning(warning: String?) {
        Timber.tag(buildTag()).w(warning)
    }

    fun logTaggedVerbose(tag: String, tagMessage: String?) {
        Timber.tag(buildTag(tag)).v(tagMessage)
    }

    private fun buildTag(defaultTag: String = ""): String {
        // A Throwable is created on each call only when a DebugTree is planted; otherwise the
        // given tag is used.
        return if (Timber.forest().any { it is Timber.DebugTree }) {
            // The first frame outside Logger skips this method, any default-argument bridge and
            // the Logger method to reach the caller.
            val stackTrace = Throwable().stackTrace
            // Finds the first stack frame outside Logger and keeps the part of its class name
            // after the last dot, so a caller com.veltavo.utils.url.UrlOpener gives
            // VideoKit-UrlOpener.
            val index = stackTrace.indexOfFirst { it.className != Logger::class.java.name }
            if (index >= 0) {
                val fullClassName = stackTrace[index].className
                val className = fullClassName.substring(fullClassName.lastIndexOf('.') + 1)
                "VideoKit-$className"
            } else {
                "VideoKit-$defaultTag"
            }
        } else {
            "VideoKit-$defaultTag"
        }
    }
}
