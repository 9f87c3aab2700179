/*
 * Room type converters that store a nullable string-to-string map as JSON object text and read it
 * back. Null stays null both ways, and text that is not a JSON object of strings makes decoding
 * throw.
 */
package com.veltavo.plus.data.converters

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class StringMapConverter {

    @TypeConverter
    fun encodeStringMap(map: Map<String, String>?): String? =
        map?.let { Json.encodeToString(MapSerializer(String.serializer(), String.serializer()), it) }

    @TypeConverter
    fun decodeStringMap(value: String?): Map<String, String>? =
        value?.let { Json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), it) }
}
