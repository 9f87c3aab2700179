/*
 * Pairs a generated first-party id with its creation time in milliseconds.
 */
package com.veltavo.adtech.nielsen.dcr.module

data class NielsenFirstPartyId(val id: String, val created: Long)
