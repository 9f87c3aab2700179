package com.permutive.android.event.api.model

/** Where the device's IP address is, and its network (autonomous system), as the API reports them. */
data class GeoIspInformation(
    val continent: String?,
    val asNumber: Int?,
    val asOrganization: String?
)
