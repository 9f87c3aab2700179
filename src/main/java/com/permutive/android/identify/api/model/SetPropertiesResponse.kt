package com.permutive.android.identify.api.model

/** The properties the server holds for the alias after an update. */
data class SetPropertiesResponse(val properties: Map<String, Any>)
