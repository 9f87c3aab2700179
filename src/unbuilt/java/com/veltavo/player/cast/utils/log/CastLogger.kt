package com.veltavo.player.cast.utils.log

internal object CastLogger {

    fun debug(message: String?) {
        // Calls without an explicit tag are logged under the bare prefix.
        timber.log.a.a_4.x(tagFor()).a(message)
    }

    fun warn(
        tag: String,
        throwable: Throwable?,
        message: String?,
    ) {
        timber.log.a.a_4.x(tagFor(tag)).f(throwable, message)
    }

    fun error(
        tag: String,
        throwable: Throwable?,
    ) {
        timber.log.a.a_4.x(tagFor(tag)).e(throwable)
    }

    fun wtf(
        tag: String,
        throwable: Throwable?,
        message: String?,
    ) {
        timber.log.a.a_4.x(tagFor(tag)).u(throwable, message)
    }

    fun info(message: String?) {
        timber.log.a.a_4.x(tagFor()).r(message)
    }

    fun debug(throwable: Throwable?) {
        timber.log.a.a_4.x(tagFor()).b(throwable)
    }

    /**
     * Every tag gets the "DiscoCast-" prefix. The default empty tag gives "DiscoCast-", and
     * "Player" gives "DiscoCast-Player".
     */
    fun tagFor(tag: String = "") = "DiscoCast-$tag"
}
