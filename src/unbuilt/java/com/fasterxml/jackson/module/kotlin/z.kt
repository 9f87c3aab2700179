/*
 * Serializes a UByte as a plain JSON number.
 */
package com.fasterxml.jackson.module.kotlin

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.j0

@OptIn(ExperimentalUnsignedTypes::class)
object z : j0<UByte>(UByte::class.java) {
    override fun serialize(value: UByte, gen: JsonGenerator, provider: SerializerProvider) {
        writeUByte(value, gen, provider)
    }

    /**
     * toShort keeps the unsigned value, so 200u is written as 200 rather than as the signed byte
     * -56.
     */
    private fun writeUByte(b: UByte, gen: JsonGenerator, provider: SerializerProvider) = gen.writeNumber(b.toShort())
}
