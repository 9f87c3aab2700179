/*
 * Turns a ConfigValidator into JSON text via Jackson.
 */
package com.veltavo.adtech.playeroverlays.interactiveads.brightline.adapter

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * Builds a fresh ObjectMapper on each call; NON_NULL leaves null properties out.
 */
internal fun ConfigValidator.toJson(): String =
    ObjectMapper()
        .setSerializationInclusion(JsonInclude.Include.NON_NULL)
        .writeValueAsString(this)
