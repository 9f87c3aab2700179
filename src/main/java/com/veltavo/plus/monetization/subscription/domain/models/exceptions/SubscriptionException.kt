/*
 * Exception that carries only a message string, with no cause or extra fields.
 */
package com.veltavo.plus.monetization.subscription.domain.models.exceptions

class SubscriptionException(message: String) : Exception(message)
