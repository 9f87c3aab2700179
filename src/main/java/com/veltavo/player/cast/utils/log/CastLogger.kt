/*
 * Sends cast log output through Timber with every tag prefixed "DiscoCast-"; the calls without a
 * tag parameter log under the bare prefix, while warn, error and wtf append the caller's tag.
 */
package com.veltavo.player.cast.utils.log

internal object CastLogger {

    fun debug(message: String?) {
        timber.log.Timber.tag(tagFor()).d(message)
    }

    fun warn(
        tag: String,
        throwable: Throwable?,
        message: String?,
    ) {
        timber.log.Timber.tag(tagFor(tag)).w(throwable, message)
    }

    fun error(
        tag: String,
        throwable: Throwable?,
    ) {
        // Only the throwable is logged here; there is no message parameter.
        timber.log.Timber.tag(tagFor(tag)).e(throwable)
    }

    fun wtf(
        tag: String,
        throwable: Throwable?,
        message: String?,
    ) {
        timber.log.Timber.tag(tagFor(tag)).wtf(throwable, message)
    }

    fun info(message: String?) {
        timber.log.Timber.tag(tagFor()).i(message)
    }

    fun debug(throwable: Throwable?) {
        timber.log.Timber.tag(tagFor()).d(throwable)
    }

    /**
     * With no argument this yields "DiscoCast-"; passing "Session" yields "DiscoCast-Session".
     */
    fun tagFor(tag: String = "") = "DiscoCast-$tag"
}
