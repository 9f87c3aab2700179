/*
 * Base worker for the Watch Next row. doWork asks HomeContentLoader to load watch-next data, then
 * subscribes to its observable so that each emitted WatchNextData is passed to the subclass's
 * onWatchNextData. The run counts as a success once loading and subscribing return without
 * throwing, and an exception from either gives a failure.
 */
package com.veltavo.plus.ui.recommendation

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.veltavo.plus.data.DataPrefs
import com.veltavo.plus.ui.WatchNextHelper
import com.veltavo.plus.ui.delegate.HomeContentLoader
import com.veltavo.plus.ui.delegate.WatchNextData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class HomeWatchNextBaseWorker(context: Context, params: WorkerParameters) : Worker(context, params), KoinComponent {
    private val delegate: HomeContentLoader by inject()
    protected val dataRepository: DataPrefs by inject()
    protected val channel: WatchNextHelper by inject()

    protected abstract fun onWatchNextData(data: WatchNextData)

    override fun doWork(): Result {
        var result: Result
        try {
            delegate.loadWatchNext()
            // doWork does not wait for an emission, so onWatchNextData may run after the result
            // has already been returned.
            delegate.watchNextObservable.subscribe { onWatchNextData(it) }
            result = Result.success()
        } catch (exception: Exception) {
            result = Result.failure()
        }

        return result
    }
}
