/*
 * Hosts the script engines by exposing the given attribute updater, a single background scheduler,
 * and a factory that picks an engine implementation at random according to the rollout percentage.
 */
package com.permutive.android.rhinoengine

import com.permutive.android.engine.AttributeUpdater
import com.permutive.android.engine.EngineHost
import com.permutive.android.engine.QueryEngine
import com.squareup.moshi.Moshi
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import kotlin.random.Random

class RhinoEngineProvider(
    private val moshi: Moshi,
    private val engine: AttributeUpdater? = null
) : EngineHost {

    /**
     * The scheduler is created on first use and shared afterwards, and its one thread, named
     * Engine and requesting a 64 KiB stack, runs all work in order.
     */
    private val scheduler: Scheduler by lazy {
        Schedulers.from(
            Executors.newSingleThreadExecutor { command ->
                Thread(null, command, "Engine", 65536)
            }
        )
    }

    override val attributeUpdater: AttributeUpdater?
        get() = engine

    override val resultSingle: Scheduler
        get() = scheduler

    /**
     * A new draw happens on every call, so repeated calls can return different implementations.
     */
    override fun getEngine(percentageRollout: Int): QueryEngine {
        // nextInt(0, 100) yields 0..99, so a rollout of 0 never picks the optimised engine, 100 or
        // more always does, and 50 picks it 50 times in 100.
        return if (Random.nextInt(0, 100) < percentageRollout) {
            OptimisedRhinoEngineImplementation(attributeUpdater)
        } else {
            RhinoEngineImplementation(attributeUpdater, moshi)
        }
    }


    companion object
}
