package com.permutive.android.engine.model

/** The lookalike models the user matches, by model id, as the engine's environment takes them. */
data class LookalikeData(val models: Map<String, Any> = emptyMap())
