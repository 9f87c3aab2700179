package com.veltavo.sonicclient.model

/**
 * This class represents an aggregation of the SToken and SUser
 */
class STokenAndUserResponse(
        var token: SToken,
        var user: SUser
)
