/*
 * Pairs a consent category id with a yes/no flag, exposing the flag read-only through isConsented.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.interfaces.IConsent
import java.io.Serializable

public class Consent(override val categoryId: String, private val consented: Boolean) :
    IConsent, Serializable {

    override val isConsented: Boolean
        get() = consented
}
