/*
 * Turns identity callbacks into alias storage updates: an identity for a tag is stored as Some, a
 * clear stores None for that tag, and errors go to the error reporter without touching storage.
 */
package com.permutive.android.identify

import arrow.core.None
import arrow.core.Some
import com.permutive.android.errorreporting.ErrorReporter
import com.permutive.android.identity.Identity

class AliasIdentityListener internal constructor(
    private val aliasStorage: AliasStorage,
    private val errorReporter: ErrorReporter
) : Identity.Listener {

    override fun onIdentity(tag: String, identity: String) {
        aliasStorage.updateIdentity(Some(identity), tag)
    }

    override fun onError(tag: String, throwable: Throwable) {
        errorReporter.report("Error in alias provider '$tag", throwable)
    }

    override fun onClear(tag: String) {
        // None marks the tag as having no identity.
        aliasStorage.updateIdentity(None, tag)
    }
}
