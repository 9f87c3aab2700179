package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.interfaces.IExperiment
import java.io.Serializable
import java.util.Collections
import java.util.HashMap

/**
 * @constructor initializes experiedId, treatmentId and reward data object and assign it to instance variables
 * @param experimentId an unique id for the experiment that impacted this reward
 * @param treatmentId an unique id for the treatment/variation that was applied for this reward calculation
 * @param reward an integer representing the engagement point
 * @property context metadata relevant to the reward that can be used for filters and false data identification
 */
class Experiment constructor(
    private val experimentId: String,
    private val treatmentId: String,
    private val reward: Int
) : IExperiment, Serializable {

    /**
     * metadata relevant to the reward that can be used for filters and
     * false data identification
     *
     * example: "{\"deviceType\": \"ios\", \"version\": \"1.2.1\"}"
     * is a valid experiment context with two keys: deviceType and version
     */
    private var context: MutableMap<String, Any> = HashMap()

    /**
     * @param key a string containing any relevant information the developer wants
     *
     *
     * @param number a Number variable. It can hold any representation of a number, including
     * doubles, shorts, longs and integers
     *
     *
     * @return the object after updating context field
     */
    fun addToContext(key: String, number: Number): Experiment {
        // A later call with the same key replaces the earlier value, whatever its type.
        context[key] = number
        return this
    }

    /**
     * Gets the internal context Map
     *
     *
     * @return the newly created immutable Map
     */
    override fun getContext(): Map<String, Any> {
        // Returns a read-only view, not a copy, so later addToContext calls show through any map
        // already returned.
        return Collections.unmodifiableMap(context)
    }

    /**
     * @return the unique experiment id
     */
    override fun getExperimentId(): String {
        return experimentId
    }

    /**
     * @return the reward amount
     */
    override fun getReward(): Int {
        return reward
    }

    /**
     * @return the unique treatment/variation id
     */
    override fun getTreatmentId(): String {
        return treatmentId
    }

    /**
     * Sets the current context for this reward entry
     *
     *
     * @param context metadata relevant to the reward that can be used for filters and
     * false data identification
     *
     *
     *
     *
     * @return the object after updating context field
     */
    @Suppress("unused")
    fun setContext(context: MutableMap<String, Any>): Experiment {
        // Replaces the map by reference, so later addToContext calls also write into the caller's
        // map.
        this.context = context
        return this
    }

    /**
     * @param key a string containing any relevant information the developer wants
     *
     *
     * @param value a boolean variable
     *
     *
     * @return the object after updating context field
     */
    fun addToContext(key: String, value: Boolean): Experiment {
        context[key] = value
        return this
    }

    /**
     * @param key a string containing any relevant information the developer wants
     *
     *
     * @param list a [List] of items
     *
     *
     * @return the object after updating context field
     */
    fun addToContext(key: String, list: List<Any?>): Experiment {
        context[key] = list
        return this
    }

    /**
     * @param key a string containing any relevant information the developer wants
     *
     *
     * @param value an [Object] variable
     *
     *
     * @return the object after updating context field
     */
    fun addToContext(key: String, value: Any): Experiment {
        // Kotlin chooses the Number, Boolean or List overload when the static type matches and
        // falls back to this one otherwise, yet all of them store the value the same way.
        context[key] = value
        return this
    }
}
