/*
 * Room type converters that store a nullable list of strings as JSON array text and read it back.
 * Null stays null both ways, and malformed text makes decoding throw.
 */
package com.veltavo.plus.data.converters

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class StringListConverter {

    @TypeConverter
    fun encodeStringList(list: List<String>?): String? =
        list?.let { Json.encodeToString(ListSerializer(String.serializer()), it) }

    @TypeConverter
    fun decodeStringList(value: String?): List<String>? =
        value?.let { Json.decodeFromString(ListSerializer(String.serializer()), it) }
}
