/*
 * Maps a list of user terms meta items to a JSON array string and back with the default
 * kotlinx.serialization Json, returning null whenever the input is null.
 */
package com.veltavo.plus.config.data.persistence.converters;

import com.veltavo.plus.config.data.persistence.entities.UserTermsMetaItemEntity;

import java.util.List;

import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

public final class UserTermsMetaConverter {
    public final String toJson(List<UserTermsMetaItemEntity> list) {
        if (list == null) {
            return null;
        }
        Json json = Json.Default;
        // The serializer is looked up from the element type on every call, so an empty list
        // becomes [].
        return json.encodeToString((kotlinx.serialization.KSerializer) BuiltinSerializersKt.ListSerializer(SerializersKt.serializer(Reflection.typeOf(UserTermsMetaItemEntity.class))), list);
    }

    public final List<UserTermsMetaItemEntity> fromJson(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        Json json = Json.Default;
        // With the default Json settings, bad JSON or unexpected keys throw an exception instead
        // of producing null.
        return (List) json.decodeFromString(BuiltinSerializersKt.ListSerializer(SerializersKt.serializer(Reflection.typeOf(UserTermsMetaItemEntity.class))), jsonString);
    }
}
