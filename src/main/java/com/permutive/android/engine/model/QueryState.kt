package com.permutive.android.engine.model

/**
 * The state the query engine keeps for one query (a segment, keyed by its segment number). A query
 * is active while its result places the user in the segment.
 */
sealed class QueryState {
    abstract fun isActive(): Boolean

    /** A query's state in the engine that replays events: its script state and whether the user is in. */
    data class EventSyncQueryState(
        val state: Any?,
        val result: Boolean,
        val tags: List<String> = emptyList()
    ) : QueryState() {
        override fun isActive(): Boolean = result
    }

    /**
     * A query's state in the engine that syncs states: the script's checksum, tags, state, the
     * result per tag and when each tag activated.
     */
    data class StateSyncQueryState(
        private val checksum: String,
        private val tags: List<String>,
        private val state: Any?,
        private val result: Map<String, Any>,
        private val activations: Map<String, Any>
    ) : QueryState() {
        fun checksum(): String = checksum

        fun tags(): List<String> = tags

        fun state(): Any? = state

        fun result(): Map<String, Any> = result

        fun activations(): Map<String, Any> = activations

        override fun isActive(): Boolean = result.values.any { it == true }
    }
}
