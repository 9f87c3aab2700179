/*
 * Wraps a raw filter string and parses it into a map of keys to values.
 */
package com.veltavo.luna.core.models.data

data class CollectionFilter(
        val parameter: String
) {
    fun parseParameters(): Map<String,String> {
        val parsedParameters = hashMapOf<String,String>()
        // parameter format: "key1=value1,key2=value2"
        parameter.split(",").forEach {

            val keyValuePair = it.split("=")
            // Pieces without exactly one '=', such as "flag" or "a=b=c", are dropped. A repeated
            // key keeps its last value.
            if (keyValuePair.size == 2) parsedParameters.put(keyValuePair.first(), keyValuePair.last())
        }
        return parsedParameters
    }

    companion object {}
}
