/*
 * Identity fixed to the "default" tag, with a public setter that forwards to updateIdentity.
 */
package com.permutive.android.identify

import com.permutive.android.identity.Identity

class DefaultIdentity : Identity(DEFAULT_TAG) {

    fun setIdentity(identity: String) {
        updateIdentity(identity)
    }

    companion object {
        const val DEFAULT_TAG = "default"
    }
}
