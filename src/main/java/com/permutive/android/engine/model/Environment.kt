package com.permutive.android.engine.model

/**
 * What the query scripts see besides events: the session and view, the third-party segments by
 * provider, and the lookalike models. A field left null stays undefined for the scripts.
 */
data class Environment(
    val sessionId: String? = null,
    val viewId: String? = null,
    val segments: Map<String, Any>? = null,
    val lookalikeModels: Map<String, Any>? = null
)
