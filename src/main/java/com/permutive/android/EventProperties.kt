package com.permutive.android

/**
 * The properties of one tracked event: text, whole and decimal numbers, or nested properties.
 */
class EventProperties private constructor(values: Map<String, Any>) : Map<String, Any> by values {

    class Builder {
        private val values = LinkedHashMap<String, Any>()

        fun with(key: String, value: String) = put(key, value)

        fun with(key: String, value: Int) = put(key, value)

        fun with(key: String, value: Float) = put(key, value)

        fun with(key: String, value: EventProperties) = put(key, value)

        fun build(): EventProperties = EventProperties(LinkedHashMap(values))

        private fun put(key: String, value: Any): Builder = apply { values[key] = value }
    }
}
