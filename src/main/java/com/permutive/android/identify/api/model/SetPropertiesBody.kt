package com.permutive.android.identify.api.model

/** The properties sent for one alias. */
data class SetPropertiesBody(val properties: Map<String, Any>)
