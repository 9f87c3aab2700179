/*
 * Implements the player's SSAI timeline on top of the ad tech coordinator. Once setCoordinatorApi
 * is called, ad breaks from the coordinator's timeline stream are cached in a subject and used to
 * adjust player positions. The duration is read from the coordinator position.
 */
package com.veltavo.adtech.integrations.player

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.coordinator.Coordinator
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.getAdBreakTimeElapsed
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiTimeline
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.UninitializedPropertyAccessException
import timber.log.Timber

class PlayerTimeConverter : SsaiTimeline {
    /**
     * Holds only the latest ad break list and has no value until the first timeline emission.
     */
    private val adBreaks = BehaviorSubject.create<List<AdBreak>>()

    private lateinit var coordinatorApi: Coordinator
    /**
     * Returns an empty list rather than null before any timeline has arrived.
     */
    fun getAdBreaks(): List<AdBreak> {
        return adBreaks.value ?: emptyList()
    }

    fun setCoordinatorApi(coordinatorAdapterApi: Coordinator) {
        this.coordinatorApi = coordinatorAdapterApi
        coordinatorAdapterApi
            .timelineStream.map {
                it.adBreaks
            }
            .subscribe(adBreaks)
    }

    /**
     * Calling this before setCoordinatorApi reads the unset lateinit field; that exception is
     * caught and 0 is returned.
     */
    override fun getDuration(): Long {
        return try {
            coordinatorApi.position.toMilliseconds()
        } catch (e: UninitializedPropertyAccessException) {
            Timber.d("CoordinatorApi not set on PlayerTimeConverter")
            0L
        }
    }

    /**
     * Example: position 90000 becomes a 90 s StreamPosition, which is passed with the cached
     * breaks to getAdBreakTimeElapsed, and the result is converted back to milliseconds.
     */
    override fun getAdjustedPosition(position: Long): Long {
        return StreamPosition(
                position,
                TimeUnit.MILLISECONDS
            ).getAdBreakTimeElapsed(
            adBreaks = getAdBreaks()
        ).toMilliseconds()
    }
}
