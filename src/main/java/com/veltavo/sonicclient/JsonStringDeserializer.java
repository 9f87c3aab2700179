/*
 * Jackson deserializer that turns any JSON value, objects and arrays included, into its raw JSON
 * text, so the field is kept as a String; for example, the value {"a":1} becomes the string
 * {"a":1}.
 */
package com.veltavo.sonicclient;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public final class JsonStringDeserializer extends JsonDeserializer<String> {
    @Override
    public String deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        String rawJson = null;
        // A null parser, or a codec that is not an ObjectMapper, yields null rather than an
        // exception.
        ObjectCodec codec = parser != null ? parser.getCodec() : null;
        // Re-serialises the current JSON subtree to its raw string form.
        if ((codec instanceof ObjectMapper) && codec != null) {
            rawJson = ((ObjectMapper) codec).writeValueAsString(codec.readTree(parser));
        }
        return rawJson;
    }
}
