/*
 * Decides whether a failed Sonic API call is retried, as an RxJava BiPredicate that receives the
 * attempt count and the error, clearing the cached user token before allowing a retry.
 */
package com.veltavo.luna.data

import com.veltavo.luna.data.login.PageCache
import com.veltavo.luna.mappers.ErrorMapper
import com.veltavo.sonicclient.model.RetrofitException
import com.veltavo.videoplayer.common.errors.AppError
import io.reactivex.functions.BiPredicate

class SonicRetryPredicate(
    private val loginPersistentDataSource: PageCache,
    private val sonicErrorMapper: ErrorMapper
) : BiPredicate<Int, Throwable> {

    override fun test(numberOfTries: Int, exception: Throwable): Boolean {
        return shouldRetry(numberOfTries, exception)
    }

    fun shouldRetry(numberOfTries: Int, throwable: Throwable): Boolean {
        // Any throwable that is not a RetrofitException yields null here and so is never retried.
        val decodedError = (throwable as? RetrofitException)?.let { sonicErrorMapper.mapRetrofitException(it) }
        // Only a segment error on the first attempt clears the stored token and is retried.
        val shouldTry = decodedError is AppError.SegmentError && numberOfTries <= 1

        // For a SegmentError, numberOfTries 1 clears the token and returns true, while
        // numberOfTries 2 returns false.
        if (shouldTry) {
            loginPersistentDataSource.clearUserToken()
        }

        val sonicLogger = timber.log.Timber
        sonicLogger.w("Sonic API call failed. Tried $numberOfTries times. [shouldRetry? $shouldTry]")

        return shouldTry
    }
}
