/*
 * Models a JSON:API currentPaymentStatus resource built on SBaseObject, holding status codes,
 * several failed-payment messages and retry details.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

import java.util.Date

/**
 * Unknown fields are ignored, and status and statusCode start empty rather than null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("currentPaymentStatus")
class SPaymentStatus : SBaseObject() {
    var status = ""
    var statusCode = ""
    var accountFailedPaymentMessage: String? = null
    var ctvFailedPaymentMessage: String? = null
    var failedPaymentTitle: String? = null
    var mobileFailedPaymentMessage: String? = null
    var modalFailedPaymentMessage: String? = null
    /**
     * Stays null unless a value is provided.
     */
    var nextRetryDate: Date? = null
    var paymentRetryCount: Int? = null
    var provider: String? = null
    var toastFailedPaymentMessage: String? = null
}
