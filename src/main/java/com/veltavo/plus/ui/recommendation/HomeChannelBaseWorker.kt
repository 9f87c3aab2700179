/*
 * Base WorkManager job that refreshes home-screen recommendation content. doWork first makes sure
 * a Luna session is started, then syncChannels has HomeContentLoader load programs, waits for the
 * first ProgramData, passes it to the subclass's publishPrograms and records the refresh time in
 * DataPrefs. Any exception along that sync path makes the run return Result.failure, while
 * session-start errors are only logged. Dependencies are resolved lazily through Koin, so each is
 * fetched on first use.
 */
package com.veltavo.plus.ui.recommendation

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.SessionConfigManager
import com.veltavo.plus.data.DataPrefs
import com.veltavo.plus.ui.RecommendationWorkScheduler
import com.veltavo.plus.ui.delegate.HomeContentLoader
import com.veltavo.plus.ui.delegate.ProgramData
import com.veltavo.plus.utils.ApiEndpoints
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.TimeUnit

abstract class HomeChannelBaseWorker(context: Context, params: WorkerParameters) : Worker(context, params), KoinComponent {
    protected val dataRepository: DataPrefs by inject()
    private val delegate: HomeContentLoader by inject()
    private val settings: SessionConfigManager by inject()
    protected val channelHandler: RecommendationWorkScheduler by inject()
    private val luna: LunaLauncher by inject()
    private val workerContext: Context = context

    @Throws(IOException::class)
    protected abstract fun publishPrograms(context: Context, programData: ProgramData)

    @Throws(IOException::class)
    private fun syncChannels() {
        // Loading must be started before waiting on the observable. If nothing is emitted within
        // two minutes, the timeout error is thrown from blockingFirst and doWork turns it into a
        // failure.
        delegate.loadPrograms()
        val programData = delegate.programObservable.timeout(2, TimeUnit.MINUTES).blockingFirst()
        publishPrograms(workerContext, programData)
        // The refresh time is saved only after publishPrograms returns without throwing, so a
        // failed publish leaves the previous timestamp in place.
        dataRepository.saveRefreshTime(Calendar.getInstance().timeInMillis)
    }

    override fun doWork(): Result {
        var result: Result
        try {
            // Session setup runs first but never throws out of initializeLuna, so the sync is
            // attempted even when the session could not be started.
            initializeLuna(workerContext)
            syncChannels()
            result = Result.success()
        } catch (exception: Exception) {
            result = Result.failure()
        }

        return result
    }

    // Starts a session when Luna is not active yet
    private fun initializeLuna(context: Context) {
        try {
            if (!luna.isStateActive()) {
                // The session is configured and then started as one chained Completable. Errors
                // from that chain are only logged, and the sync continues whatever the chain's
                // outcome.
                settings.configureSession("go", ApiEndpoints.getProdBaseUrl(), "dplus_us", "artemis-firetv").andThen(settings.startSession()).subscribe({}, { Timber.e(it) })
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    companion object
}
