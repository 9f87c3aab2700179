package com.veltavo.plus.presentation.items.models

/**
 * Where a show can be watched, as its hero says it: the message and its icon's address.
 */
data class HeroAvailabilityMessage(val text: String?, val iconUrl: String)
