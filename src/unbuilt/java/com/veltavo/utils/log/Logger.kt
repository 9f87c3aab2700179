package com.veltavo.utils.log

object Logger {
    fun logMessage(message: String?) {
        timber.log.a.a_4.x(buildTag()).a(message)
    }

    fun logThrowable(throwable: Throwable?) {
        timber.log.a.a_4.x(buildTag()).b(throwable)
    }

    fun logTagged(tag: String, string: String?) {
        timber.log.a.a_4.x(buildTag(tag)).d(string)
    }

    fun logTaggedThrowable(tag: String, throwable: Throwable?) {
        timber.log.a.a_4.x(buildTag(tag)).e(throwable)
    }

    fun logTaggedError(tag: String, throwable: Throwable?, tagMessage: String?) {
        timber.log.a.a_4.x(buildTag(tag)).f(throwable, tagMessage)
    }

    fun logTaggedEvent(tag: String, tagEvent: String?) {
        timber.log.a.a_4.x(buildTag(tag)).k(tagEvent)
    }

    fun logWarning(warning: String?) {
        timber.log.a.a_4.x(buildTag()).r(warning)
    }

    fun logTaggedVerbose(tag: String, tagMessage: String?) {
        timber.log.a.a_4.x(buildTag(tag)).s(tagMessage)
    }

    private fun buildTag(defaultTag: String = ""): String {
        // The caller's class name is read from the stack only when a tree of type a_2 is planted,
        // since walking the stack costs time. In every other case the tag is VideoKit- followed by
        // the given tag.
        return if (timber.log.a.a_4.v().any { it is timber.log.a.a_2 }) {
            // Frame 3 skips this method, its default-argument bridge and the Logger method to
            // reach the caller.
            val index = 3
            val stackTrace = Throwable().stackTrace
            if (stackTrace.size >= index) {
                val fullClassName = stackTrace[index].className
                // For example, com.x.Player becomes Player, which gives the tag VideoKit-Player.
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
