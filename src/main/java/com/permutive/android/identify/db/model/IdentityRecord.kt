package com.permutive.android.identify.db.model

/**
 * A stored alias: its tag, the identity, the properties set for it, its publish status and the
 * flag that marks its properties for publishing.
 */
data class IdentityRecord(
    val tag: String,
    val identity: String,
    val properties: Map<String, Any>,
    val status: String,
    val isPublished: Boolean
) {
    val id: String
        get() = identity
}
