/*
 * Serializes a Kotlin Sequence by collecting it into a List and passing that list to the
 * provider's default serialization.
 */
package com.fasterxml.jackson.module.kotlin

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.j0
import kotlin.sequences.Sequence

object v : j0<Sequence<*>>(Sequence::class.java) {
    override fun serialize(value: Sequence<*>, gen: JsonGenerator, provider: SerializerProvider) {
        return provider.defaultSerializeValue(value.toList(), gen)
    }
}
