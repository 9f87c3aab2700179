/*
 * Carries a project id, seed and string context map, all non-null.
 */
package com.veltavo.sonicclient.model

data class SLabsDecisionsRequest(
    val projectId: String,
    val seed: String,
    val context: Map<String, String>
)
