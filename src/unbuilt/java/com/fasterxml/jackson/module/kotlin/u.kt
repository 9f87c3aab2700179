/*
 * Deserializes a JSON array into a Kotlin Sequence by reading it fully as a List, then wrapping
 * that list with asSequence.
 */
package com.fasterxml.jackson.module.kotlin

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.c0
import kotlin.sequences.Sequence

object u : c0<Sequence<*>>(Sequence::class.java) {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Sequence<*> {
        return ctxt.readValue(p, List::class.java)
            .asSequence()
    }

}
