/*
 * Converts a list of dynamic menu entities to and from a JSON array string using
 * kotlinx.serialization's default Json. A null input passes through as null in both directions.
 */
package com.veltavo.plus.config.data.persistence.converters;

import com.veltavo.plus.config.data.persistence.entities.DynamicMenuEntity;

import java.util.List;

import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

public final class DynamicMenuConverter {
    public final String toJson(List<DynamicMenuEntity> list) {
        if (list == null) {
            return null;
        }
        Json json = Json.Default;
        // The list serializer is rebuilt from the element type on every call, and an empty list
        // encodes as [].
        return json.encodeToString((kotlinx.serialization.KSerializer) BuiltinSerializersKt.ListSerializer(SerializersKt.serializer(Reflection.typeOf(DynamicMenuEntity.class))), list);
    }

    public final List<DynamicMenuEntity> fromJson(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        Json json = Json.Default;
        // With the default Json settings, malformed text or unknown keys make decodeFromString
        // throw rather than return null.
        return (List) json.decodeFromString(BuiltinSerializersKt.ListSerializer(SerializersKt.serializer(Reflection.typeOf(DynamicMenuEntity.class))), jsonString);
    }
}
