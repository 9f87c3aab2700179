package com.permutive.android.identify

import arrow.core.Option

/** Keeps the user's aliases, one per tag: an identity (with its properties) stores it, none deletes it. */
interface AliasStorage {
    fun updateIdentity(identity: Option<String>, tag: String, properties: Map<String, Any> = emptyMap())
}
