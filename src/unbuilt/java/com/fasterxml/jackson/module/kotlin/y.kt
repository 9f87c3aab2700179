/*
 * Deserializes a JSON integer into a UByte and throws an InputCoercionException when the
 * conversion chain on the parser yields null.
 */
package com.fasterxml.jackson.module.kotlin

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.exc.InputCoercionException
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.c0

@OptIn(ExperimentalUnsignedTypes::class)
object y : c0<UByte>(UByte::class.java) {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): UByte {
        return readUByte(p, ctxt)
    }

    /**
     * The error message quotes the number and the 0 - 255 range, and is tagged as a
     * VALUE_NUMBER_INT aimed at UByte.
     */
    private fun readUByte(p: JsonParser, ctxt: DeserializationContext): UByte = p.x1().a()
        ?: throw InputCoercionException(
            p,
            "Numeric value (${p.y1()}) out of range of UByte (0 - ${UByte.MAX_VALUE}).",
            JsonToken.VALUE_NUMBER_INT,
            UByte::class.java
        )
}
